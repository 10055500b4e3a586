/*
 * Turns the view's three requests into model calls and routes the responses back. Each call wraps
 * the work in the view's lifecycle transformer and an observer. For details and paper creation, a
 * response code of "0" has its data section parsed with Gson into an entity for the view, and any
 * other code is shown as a toast of the server message. Purchase results skip that check and
 * forward the raw code and message so the view can choose. Network errors become a toast of the
 * exception message, or of its string form when the message is null.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3DoExerciseDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class DoExerciseDetailsPresenterImpl extends DoExerciseDetailsContract.DoExerciseDetailsPresenter {
    /**
     * One raw model instance serves all three calls; the context is held for the presenter's life
     * and passed to every request.
     */
    private DoExerciseDetailsModel model = new DoExerciseDetailsModel();
    private Context context;

    public DoExerciseDetailsPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadPaperDetail(String id) {
        // view.getTransformer() is called immediately, so the view must be attached when this
        // runs; the null check inside onNext covers a view that is gone by the time the response
        // arrives.
        model.fetchPaperData(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    V3DoExerciseDetailsEntity entity = new Gson().fromJson(getData(response), V3DoExerciseDetailsEntity.class);
                    view.showPaperDetail(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void createExamPaper(String type, String id) {
        model.createPaper(context, type, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    NumEntity numEntity = new Gson().fromJson(getData(response), NumEntity.class);
                    view.onCreateSuccess(numEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void purchasePaper(String id) {
        model.fetchPaperBuy(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    view.showPayResult(getCode(response), getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }
}
