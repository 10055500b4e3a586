/*
 * Runs the screen's three requests through the model and turns each reply into a view call. A
 * reply arrives as a string, the base observer's getCode, getData and getMessage split it, and
 * Gson maps the data part onto an entity. Loading and creating reach the view only on code "0" and
 * show the message otherwise, while buying forwards every code to the view to interpret.
 */
package com.talvador.edu.main.tab2.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.DoExerciseDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class DoExerciseDetailsPresenterImpl extends DoExerciseDetailsContract.DoExerciseDetailsPresenter {
    private DoExerciseDetailsModel model;
    private Context context;

    public DoExerciseDetailsPresenterImpl(Context context) {
        model = new DoExerciseDetailsModel();
        this.context = context;
    }

    @Override
    public void loadPaperData(String id) {
        // view is dereferenced here to get the transformer, so it must be attached when any of
        // these methods is called; the callbacks check it again before use.
        model.requestPaperData(context, id, view.getRxTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
                // Transport failures show the exception's message, or its toString when the
                // message is null.
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // The data part is parsed only after code "0" is confirmed, so error replies
                    // never reach Gson.
                    DoExerciseDetailsEntity data = new Gson().fromJson(getData(object), DoExerciseDetailsEntity.class);
                    view.showDetails(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }

    @Override
    public void createPaper(String type, String paperId) {
        model.requestCreatePaper(context, type, paperId, view.getRxTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    NumEntity data = new Gson().fromJson(getData(object), NumEntity.class);
                    view.onPaperCreated(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }

    @Override
    public void buyPaper(String id) {
        model.requestBuyPaper(context, id, view.getRxTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onNext(String object) {
                // Unlike the other two, no code is checked here: "0", "3" and every other code go
                // to onPayResult together with the message.
                if (view != null) {
                    view.onPayResult(getCode(object), getMessage(object));
                }
            }
        });
    }
}
