/*
 * Builds the profile screen's network calls. Each method packs its arguments into a name/value
 * list that is used only to resolve the endpoint URL. It then passes the same values again to the
 * matching ApiClient service method and hands that call to the inherited request helper, together
 * with the caller's observer and lifecycle transformer. The class keeps no state of its own. The
 * app user id is read from AppPreferences on every call that needs it, so the preferences instance
 * must exist before bindWechat, getUserData or updateUserData runs.
 */
package com.talvador.edu.main.tab5.person;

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

/**
 * The type parameter only types the transformer each method accepts; PersonPresenter creates this
 * class raw, without a type argument.
 */
public class PersonModel<T> extends NetworkRequest {

    /**
     * 上传图片
     */
    public void uploadFile(Context context, String fileContents, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // This list goes only into resolveUrl; the file contents travel to the service as a
        // separate argument.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("file_contents", fileContents));

        // The last three arguments are false, false and an empty string; bindWechat differs only
        // by passing true as the first of them.
        request(context,
                ApiClient.getService().uploadFileContents(ApiClient.resolveUrl(ApiClient.Endpoint.files_upload, list), fileContents),
                observerListener, transformer, false, false, "");
    }

    /**
     * 绑定微信
     */
    public void bindWechat(Context context, String unionid, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("unionid", unionid));
        // The user id is read once for the URL list and again for the service argument. Both reads
        // go through requireInstance, so the preferences instance must already exist.
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().bindUnionid(ApiClient.resolveUrl(ApiClient.Endpoint.user_do_band_wechat, list), unionid,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * 获取用户信息
     */
    public void getUserData(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_data, list),
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 更新用户信息
     */
    public void updateUserData(Context context, String portrait, String nickname, String sex, String email, String ratify_card, String gaokao_reg_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // All six profile fields plus the user id go into both the URL list and the service call,
        // in the same order. Fields the user did not edit are sent as whatever value the caller
        // passes.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("portrait", portrait));
        list.add(new BasicNameValuePair("nickname", nickname));
        list.add(new BasicNameValuePair("sex", sex));
        list.add(new BasicNameValuePair("email", email));
        list.add(new BasicNameValuePair("ratify_card", ratify_card));
        list.add(new BasicNameValuePair("gaokao_reg_no", gaokao_reg_no));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().updateUserInfo(ApiClient.resolveUrl(ApiClient.Endpoint.user_update_data, list), portrait, nickname, sex, email, ratify_card, gaokao_reg_no,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
