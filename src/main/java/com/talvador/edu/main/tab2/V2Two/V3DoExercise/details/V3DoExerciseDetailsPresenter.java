/*
 * Connects the details view to V3DoExerciseDetailsModel. For the details and create requests, a
 * response with code "0" has its data part parsed with Gson into V3DoExerciseDetailsEntity or
 * NumEntity and delivered to the view. Other responses only toast the server message, and errors
 * produce no callback. Buy responses are passed to the view as their raw code and message.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3DoExerciseDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V3DoExerciseDetailsPresenter extends V3DoExerciseDetailsContract.Presenter {

    /**
     * Raw model instance, so the transformer types are unchecked.
     */
    private V3DoExerciseDetailsModel model = new V3DoExerciseDetailsModel();
    private Context context;

    public V3DoExerciseDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void paper_xin_get_paper_data(String id) {
        model.paper_xin_get_paper_data(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // A detached view falls to the else branch even on code "0", so the server message
                // is toasted.
                if (view != null && getCode(data).equals("0")) {
                    // Gson parses the string returned by getData, not the whole response.
                    V3DoExerciseDetailsEntity detailsEntity = new Gson().fromJson(getData(data), V3DoExerciseDetailsEntity.class);
                    view.paper_xin_get_paper_data(detailsEntity);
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
    public void paper_xin_get_paper_create(String type,
                                           String paper_id) {
        model.paper_xin_get_paper_create(context, type, paper_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (view != null && getCode(data).equals("0")) {
                    NumEntity numEntity = new Gson().fromJson(getData(data), NumEntity.class);
                    view.paper_xin_get_paper_create(numEntity);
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
    public void paper_xin_get_paper_buy(String id) {
        model.paper_xin_get_paper_buy(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // There is no code check here: every response, success or not, reaches the view
                // while it is attached.
                if (view != null) {
                    view.paper_xin_get_paper_buy(getCode(data), getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

        });
    }
}
