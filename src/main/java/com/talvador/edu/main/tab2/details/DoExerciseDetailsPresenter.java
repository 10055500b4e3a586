/*
 * Sends three paper requests (fetch data, create, buy) through one model, each bound to the view's
 * lifecycle, and hands the string reply to the view. Fetch and create parse the reply's data with
 * Gson only when its code is "0"; buy passes code and message on unparsed.
 */
package com.talvador.edu.main.tab2.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.DoExerciseDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * Runs the details requests and forwards results to the attached view. A view must be attached
 * before any request, because bindLifecycle is called on view directly.
 */
public class DoExerciseDetailsPresenter extends DoExerciseDetailsContract.Presenter {

    private Context context;
    /**
     * Every request goes through this one model with the stored context.
     */
    private DoExerciseDetailsModel model = new DoExerciseDetailsModel();

    public DoExerciseDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void paper_get_paper_data(String id) {
        model.paper_get_paper_data(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // When the view is null this falls to the else branch too, so the reply's message
                // is still toasted with no view to update.
                if (view != null && getCode(data).equals("0")) {
                    Gson gson = new Gson();
                    DoExerciseDetailsEntity entity = gson.fromJson(getData(data), DoExerciseDetailsEntity.class);
                    view.paper_get_paper_data(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void paper_get_paper_create(String type, String id) {
        model.paper_get_paper_create(context, type, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // As with the data request, any code other than "0", or no view, toasts the
                // message instead of delivering a NumEntity.
                if (view != null && getCode(data).equals("0")) {
                    Gson gson = new Gson();
                    NumEntity entity = gson.fromJson(getData(data), NumEntity.class);
                    view.paper_get_paper_create(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void paper_get_paper_buy(String id) {
        model.paper_get_paper_buy(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // No code check here: the view gets the raw code and message and judges success
                // itself; with no view the reply is dropped without a toast.
                if(view != null){
                    view.paper_get_paper_buy(getCode(data), getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
