package com.talvador.edu.main.tab5.invite;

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

public class InviteModel<T> extends NetworkRequest {

    public void requestInviteList(Context ctx, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("page_no", page_no));
        // The page size of 20 must match the "20" passed to listPage below.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // page_no, page size and user id go both into the list for resolveUrl and directly to
        // listPage, so the two must stay in step.
        request(ctx, ApiClient.getService().listPage(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_invite_list, list),
                page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

}
