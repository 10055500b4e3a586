/*
 * Sends the three paper requests: load details, create an answer paper of a given type, and buy.
 * Each method builds a name-value list for ApiClient.resolveUrl and also passes the same values as
 * separate arguments to the service call. It then hands that call, the caller's observer and the
 * lifecycle transformer to NetworkRequest.request.
 */
package com.talvador.edu.main.tab2.details;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoExerciseDetailsModel<T> extends NetworkRequest {

	public void requestPaperData(Context context, String id, ObservableTransformer<T, T> transformer,
								 BaseObserver observerListener) {
		List<NameValuePair> paramList = new ArrayList<>();
		paramList.add(new BasicNameValuePair("id", id));
		// The user id is read from AppPreferences twice per call, once for the URL list and once
		// for the service arguments, so both reflect the value stored at request time.
		paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
		// Only this request passes true as the first flag to request; create and buy pass false.
		request(context, ApiClient.getService().requestById(
				ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_data, paramList),
				id, AppPreferences.requireInstance().getAppUserId()),
				observerListener, transformer, true, false, "");
	}

	public void requestCreatePaper(Context context, String type, String paper_id,
								   ObservableTransformer<T, T> transformer,
								   BaseObserver observerListener) {
		List<NameValuePair> paramList = new ArrayList<>();
		paramList.add(new BasicNameValuePair("type", type));
		paramList.add(new BasicNameValuePair("paper_id", paper_id));
		paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
		// type is the mode string the activity set, "1" for exam or "2" for practice, sent
		// alongside the paper id and user id.
		request(context, ApiClient.getService().requestByPaperType(
				ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_create, paramList),
				type, paper_id, AppPreferences.requireInstance().getAppUserId()),
				observerListener, transformer, false, false, "");
	}

	public void requestBuyPaper(Context context, String id, ObservableTransformer<T, T> transformer,
								BaseObserver observerListener) {
		List<NameValuePair> paramList = new ArrayList<>();
		paramList.add(new BasicNameValuePair("id", id));
		paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
		request(context, ApiClient.getService().requestById(
				ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_buy, paramList),
				id, AppPreferences.requireInstance().getAppUserId()),
				observerListener, transformer, false, false, "");
	}
}
