package com.talvador.edu.main.tab5.person;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

/**
 * Each request builds its parameters twice: as a name/value list for ApiClient.resolveUrl and as
 * arguments to the service method. Keep both in step when a field is added or renamed.
 */
public class PersonModel<T> extends NetworkRequest {

    /**
     * 上传图片
     */
    public void uploadFile(Context context, String file, h0_2<T, T> transformer, BaseObserver observerListener) {
        // The list names the field "file_contents", and the service method receives the same file
        // string.
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("file_contents", file));

        request(context,
                ApiClient.getService().uploadFile(ApiClient.resolveUrl(ApiClient.Endpoint.files_upload, list), file),
                observerListener, transformer, false, false, "");
    }

    /**
     * 绑定微信
     */
    public void bindWechat(Context context, String unionid, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("unionid", unionid));
        // The user id is read from AppPreferences on every call and is not cached in the model.
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().bindWechat(ApiClient.resolveUrl(ApiClient.Endpoint.user_do_band_wechat, list), unionid,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * 获取用户信息
     */
    public void getUserData(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().getUserData(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_data, list),
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 更新用户信息
     */
    public void updateUserData(Context context, String portrait, String nickname, String sex, String email, String ratify_card, String gaokao_reg_no, h0_2<T, T> transformer, BaseObserver observerListener) {
        // The list follows the service argument order, with the user id last in both.
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("portrait", portrait));
        list.add(new h_2("nickname", nickname));
        list.add(new h_2("sex", sex));
        list.add(new h_2("email", email));
        list.add(new h_2("ratify_card", ratify_card));
        list.add(new h_2("gaokao_reg_no", gaokao_reg_no));
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().updateUserData(ApiClient.resolveUrl(ApiClient.Endpoint.user_update_data, list), portrait, nickname, sex, email, ratify_card, gaokao_reg_no,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
