/*
 * Sends the consultation form and loads the category list for the current user. Each method first
 * builds a name/value list that ApiClient.resolveUrl joins onto an endpoint URL. It then passes
 * that URL, with the same values as separate arguments, to an ApiClient service call. The
 * resulting observable goes to the inherited request together with the caller's lifecycle
 * transformer and observer. The user id is not passed in by callers; both methods read it from
 * AppPreferences each time they run.
 */
package com.talvador.edu.main.tab2.V2EditForm;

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

public class V2EditFormModel<T> extends NetworkRequest {



    /**
     * Each of the nine form values goes both into the link list and straight into
     * submitApplication, so a new field has to be added in both places.
     */
    public void submitConsult(Context context, String type, String name, String sex, String phone, String speciality, String school_direction, String supplementary_courses_type, String examination_type, String supplementary_courses_time, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        //使用link形式传递参数
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("type", type));
        paramsList.add(new BasicNameValuePair("name", name));
        paramsList.add(new BasicNameValuePair("sex", sex));
        paramsList.add(new BasicNameValuePair("phone", phone));
        paramsList.add(new BasicNameValuePair("speciality", speciality));
        paramsList.add(new BasicNameValuePair("school_direction", school_direction));
        paramsList.add(new BasicNameValuePair("supplementary_courses_type", supplementary_courses_type));
        paramsList.add(new BasicNameValuePair("examination_type", examination_type));
        paramsList.add(new BasicNameValuePair("supplementary_courses_time", supplementary_courses_time));
        // The user id comes from the stored preferences at call time, so a caller cannot submit on
        // behalf of another id. The value read here is read again for the service call below.
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));


        //将link拼接在url上
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.banner_create_consult_from, paramsList);

        //请求、订阅
        request(context, ApiClient.getService().submitApplication(url, type, name, sex, phone, speciality, school_direction, supplementary_courses_type, examination_type, supplementary_courses_time, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }

    /**
     * Only the user id is sent, both in the URL list and as the service argument, so the category
     * list depends on who is logged in.
     */
    public void loadCategories(Context context,  ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        //将link拼接在url上
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_category_list, paramsList);

        //请求、订阅
        request(context, ApiClient.getService().requestForUser(url, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

}
