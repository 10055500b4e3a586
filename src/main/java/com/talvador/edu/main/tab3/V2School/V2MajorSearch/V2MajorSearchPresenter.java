/*
 * Runs a major search page request through the model and translates its outcome for the view. A
 * code of "0" becomes a typed BaseListEntity of V2MajorSearchEntity. A transport error, a JSON
 * parse error or a non-zero code each become a showError call.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.V2MajorSearchEntity;

import java.lang.reflect.Type;

/**
 * Maps search results and failures onto the view's callbacks and showError codes.
 */
public class V2MajorSearchPresenter extends V2MajorSearchContract.Presenter {

    private V2MajorSearchModel model;
    private Context context;

    public V2MajorSearchPresenter(Context context) {
        this.model = new V2MajorSearchModel();
        this.context = context;
    }

    @Override
    public void major_get_major_search_list_v2(String major_name, String page_no) {
        // view.bindLifecycle() is evaluated before the listener exists, so the view must be
        // attached when a search starts. page_no is passed through as a string without parsing.
        model.major_get_major_search_list_v2(context, major_name, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JsonSyntaxException maps to 2, the same code as a non-zero server code, so
                    // the view cannot tell the two apart. Every other throwable maps to 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }

            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    Type listType = new TypeToken<BaseListEntity<V2MajorSearchEntity>>() {
                    }.getType();
                    BaseListEntity<V2MajorSearchEntity> data = (BaseListEntity<V2MajorSearchEntity>) getObject(response, listType);
                    view.major_get_major_search_list_v2(data);
                } else if (view != null) {
                    view.showError(2);
                }
            }
        });
    }
}
