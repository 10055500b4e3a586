/*
 * Drives the school tab. Each presenter method starts the matching SchoolTabModel request with the
 * view's lifecycle transformer and turns the String response into a view callback. Responses with
 * code "0" are parsed with Gson, either as a single SchoolTabTargetEntity or as a BaseListEntity
 * of CategoryEntity or SchoolTabTargetEntity. The view must be attached when a request starts,
 * because bindLifecycle is called on it right away. The user-target request is the only one that
 * forwards the response code to the view, and the talk update is the only one that shows a toast.
 */
package com.talvador.edu.main.tab3;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * Presenter for the school tab. Most callbacks return quietly if view is gone, and network errors
 * are not reported.
 */
public class SchoolTabPresenter extends SchoolTabContract.Presenter {

    /**
     * Raw type, so generic arguments to the model calls are unchecked.
     */
    private SchoolTabModel model = new SchoolTabModel();
    private Context context;

    public SchoolTabPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void school_get_user_school_target() {
        model.school_get_user_school_target(context, view.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // Only the result of getData(response), not the whole response, is parsed,
                        // and it becomes a single object rather than a list.
                        SchoolTabTargetEntity entity = new Gson().fromJson(getData(response), SchoolTabTargetEntity.class);
                        view.school_get_user_school_target(entity,getCode(response));
                    } else {
                        // A non-"0" code still reaches the view, with a null entity and the code,
                        // so the view callback must accept null.
                        view.school_get_user_school_target(null,getCode(response));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void school_get_user_school_tallk_update(String id, final String contents) {
        // contents is final so the callback can hand the same text back to the view on success.
        // The response body itself is never parsed here.
        model.school_get_user_school_tallk_update(context, id,contents, view.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    view.school_get_user_school_tallk_update(contents);
                } else {
                    // Shows the server message on a non-"0" code, and also runs whenever view is
                    // null.
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void school_get_school_category_list() {
        model.school_get_school_category_list(context, view.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // TypeToken keeps the CategoryEntity element type; a non-"0" code leaves
                        // the view untouched.
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        view.school_get_school_category_list(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void school_get_hot_school_list() {
        model.school_get_hot_school_list(context, view.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // Hot schools reuse SchoolTabTargetEntity as the list element type.
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<SchoolTabTargetEntity>>() {
                        }.getType());
                        view.school_get_hot_school_list(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
