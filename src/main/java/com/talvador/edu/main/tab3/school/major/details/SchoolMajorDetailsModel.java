package com.talvador.edu.main.tab3.school.major.details;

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

public class SchoolMajorDetailsModel<T> extends NetworkRequest {

    /**
     * id and app_user_id are sent twice, once as pairs folded into the resolved URL and once as
     * separate arguments to getSchoolMajorData.
     */
    public void requestMajorData(Context context, String majorId, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> pairs = new ArrayList<>();
        pairs.add(new h_2("id", majorId));
        pairs.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getSchoolMajorData(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_major_data, pairs), majorId, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

}
