/*
 * Runs the school details requests through SchoolDetailsModel and turns each string response into
 * a view callback. Every listener reads the response code with the inherited getCode and treats
 * "0" as success. On success it parses the payload with Gson and passes the entity to the view
 * method of the same name; otherwise it reacts with a toast or an error state. The view field
 * comes from BasePresenter and is checked for null inside the callbacks, which run after the
 * request completes.
 */
package com.talvador.edu.main.tab3.school.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.SchoolDetailsEntity;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SchoolDetailsPresenter extends SchoolDetailsContract.Presenter {

    /**
     * Raw type, so the transformer from bindLifecycle and the listener are passed without generic
     * checks.
     */
    private SchoolDetailsModel model;
    private Context context;

    public SchoolDetailsPresenter(Context context) {
        this.model = new SchoolDetailsModel();
        this.context = context;
    }

    @Override
    public void school_get_school_data(String id) {
        // The view must already be attached, because bindLifecycle is read from view before the
        // request starts.
        model.school_get_school_data(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The view check and the code check share one condition, so a null view also takes
                // the else branch and shows the response message as a toast.
                if (view != null && getCode(response).equals("0")) {
                    SchoolDetailsEntity entity = new Gson().fromJson(getData(response), SchoolDetailsEntity.class);
                    view.school_get_school_data(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void school_get_school_data_v2(String id) {
        model.school_get_school_data_v2(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    SchoolDetailsEntity entity = new Gson().fromJson(getData(response), SchoolDetailsEntity.class);
                    view.school_get_school_data_v2(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                    // Unlike the first detail request, failures here call the view with null, so
                    // the view's v2 callback must accept a null entity.
                    if (view != null)
                        view.school_get_school_data_v2(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
                if (view != null)
                    view.school_get_school_data_v2(null);
            }
        });
    }

    @Override
    public void school_get_school_news_list(String schoolId, String pageNo) {
        model.school_get_school_news_list(context, schoolId, pageNo, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null)
                    if (getCode(response).equals("0")) {
                        // The TypeToken keeps the generic element type, so the list is parsed as
                        // SchoolInformationEntity items rather than untyped maps. The cast only
                        // restores the static type.
                        BaseListEntity<SchoolInformationEntity> entity = (BaseListEntity<SchoolInformationEntity>) getObject(response, new TypeToken<BaseListEntity<SchoolInformationEntity>>() {
                        }.getType());
                        view.school_get_school_news_list(entity);
                    } else {
                        // Error kind 2 is used both for a non-zero code here and for a JSON parse
                        // failure in onError; all other errors use kind 1.
                        view.showError(2);
                    }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null)
                    if (e instanceof JsonSyntaxException)
                        view.showError(2);
                    else
                        view.showError(1);
            }
        });
    }

    @Override
    public void school_get_school_collect(String schoolId) {
        model.school_get_school_collect(context, schoolId, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    view.school_get_school_collect(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            // Errors from this request show nothing and leave the view untouched, as in the first
            // detail request and the talk create request.
            @Override
            public void onError(Throwable e) {
            }

        });
    }

    @Override
    public void school_get_user_school_tallk_create(String schoolId) {
        model.school_get_user_school_tallk_create(context, schoolId, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // On success the returned NumEntity goes straight to the view; the presenter keeps
                // no state between calls.
                if (view != null && getCode(response).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    view.school_get_user_school_tallk_create(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }
}
