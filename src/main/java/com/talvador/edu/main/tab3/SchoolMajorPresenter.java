/*
 * Drives the major screen. Each presenter method asks SchoolMajorModel for a raw String response.
 * When the response code is "0", it parses the response with Gson into a BaseListEntity and hands
 * that to the matching view callback. The view's bindLifecycle is called as the request starts, so
 * view must not be null at that moment. Only the child-major list reports failures, through
 * showError.
 */
package com.talvador.edu.main.tab3;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.MajorEntity;

/**
 * Presenter for the major screen. Each callback checks view first, since a response can arrive
 * after the view has detached.
 */
public class SchoolMajorPresenter extends SchoolMajorContract.Presenter {

    /**
     * Raw type, so the generic transformer and listener types are not checked when passed to the
     * model.
     */
    private SchoolMajorModel model = new SchoolMajorModel();
    private Context context;

    public SchoolMajorPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void major_get_parent_major_list() {
        // Only a "0" code reaches the view. Other codes and any thrown error end without a view
        // call.
        model.major_get_parent_major_list(context, view.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass keeps the CategoryEntity element type,
                        // which a plain class literal would lose to erasure.
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        view.major_get_parent_major_list(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void major_get_major_list(String id) {
        model.major_get_major_list(context, id, view.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // Items here are MajorEntity, unlike the CategoryEntity items of the
                        // parent list.
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<MajorEntity>>() {
                        }.getType());
                        view.major_get_major_list(entity);
                    } else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // showError(2) is used both for a non-"0" code and for a JsonSyntaxException
                    // while parsing. Any other throwable gets showError(1).
                    if (e instanceof JsonSyntaxException) {//Json捕获
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

}
