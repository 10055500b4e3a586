/*
 * Sends the praise list request for one page. The page number, a page size of 20 and the current
 * user id are built into the resolved endpoint URL and also passed separately to listPage. The
 * result goes through the inherited request method to the given observer, within the given
 * lifecycle transformer.
 */
package com.talvador.edu.main.tab5.message.collect;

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

public class MessageCollectRequest<T> extends NetworkRequest {

    public void fetchPraiseList(Context context, String page,ObservableTransformer<T, T> composeTransformer,
                                BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page));
        // The page size "20" also appears in the listPage call below; change both together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String mUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_praise, params);

        // The trailing false, false, "" arguments match those used by the paged list calls of the
        // message center.
        request(context, ApiClient.getService()
                .listPage(mUrl, page,"20",AppPreferences.requireInstance().getAppUserId()),
                observerListener, composeTransformer, false, false, "");
    }
}
