/*
 * Fetches three major-related lists for a view: the major type list, the parent majors for a type,
 * and the majors under an id. Each public method hands the model the stored context, the view's
 * lifecycle transformer and a listener. The listener parses a response whose code is "0" into a
 * BaseListEntity through getObject with a TypeToken. Otherwise it passes null to the same view
 * method, so the view must treat null as a load that did not succeed.
 */
package com.talvador.edu.main.tab3.V2School.V2Major;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V2MajorEntity;

import java.lang.reflect.Type;

public class V2MajorPresenter extends V2MajorContract.Presenter {

    /**
     * Created in the constructor and shared by all three requests.
     */
    private V2MajorModel model;
    private Context context;

    public V2MajorPresenter(Context context) {
        this.model = new V2MajorModel();
        this.context = context;
    }

    @Override
    public void major_get_major_type_list() {
        // view is read here before any null check, so the view must be attached when this request
        // is started.
        model.major_get_major_type_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            // A failed request calls no view method at all, unlike a non-zero code, which delivers
            // null to the view.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                // The view check is evaluated first, so getCode is skipped once the view has gone.
                // For example, a response with code "1" and an attached view falls to the else
                // branch and yields null.
                if (view != null && getCode(response).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument, so the parse
                    // target carries the CategoryEntity element type.
                    Type listType = new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType();
                    BaseListEntity<CategoryEntity> data = (BaseListEntity<CategoryEntity>) getObject(response, listType);
                    view.major_get_major_type_list(data);
                } else {
                    if (view != null) {
                        view.major_get_major_type_list(null);
                    }
                }
            }
        });
    }

    @Override
    public void major_get_parent_major_list_v2(String type) {
        // type is forwarded unchanged to the model, and the response is handled like the type
        // list, with null on a non-zero code.
        model.major_get_parent_major_list_v2(context, type, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    Type listType = new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType();
                    BaseListEntity<CategoryEntity> data = (BaseListEntity<CategoryEntity>) getObject(response, listType);
                    view.major_get_parent_major_list_v2(data);
                } else {
                    if (view != null) {
                        view.major_get_parent_major_list_v2(null);
                    }
                }
            }
        });
    }

    @Override
    public void major_get_major_list_v2(String id) {
        model.major_get_major_list_v2(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    // Same flow as the two category calls, but the items are parsed as
                    // V2MajorEntity.
                    Type listType = new TypeToken<BaseListEntity<V2MajorEntity>>() {
                    }.getType();
                    BaseListEntity<V2MajorEntity> data = (BaseListEntity<V2MajorEntity>) getObject(response, listType);
                    view.major_get_major_list_v2(data);
                } else {
                    if (view != null) {
                        view.major_get_major_list_v2(null);
                    }
                }
            }
        });
    }
}
