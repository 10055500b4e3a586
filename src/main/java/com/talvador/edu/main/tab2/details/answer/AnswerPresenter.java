/*
 * Drives the answer screen. Each of its four operations hands the request to an AnswerModel,
 * together with the view's lifecycle transformer and an observer that reads the response envelope.
 * A code of "0" counts as success. For the two load calls, the payload is parsed with Gson into an
 * AnswerEntity and given to the view; the two submit calls only signal the view. Any other code
 * shows the server message as a short toast, and a failed request shows its error text. The view
 * must be attached before any call, because view.bindLifecycle() is read while the request is
 * built.
 */
package com.talvador.edu.main.tab2.details.answer;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.AnswerEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class AnswerPresenter extends AnswerContract.AnswerPresenter {

    private AnswerModel model;
    private Context context;

    public AnswerPresenter(Context context) {
        this.model = new AnswerModel();
        this.context = context;
    }

    @Override
    public void loadPaper(String id) {
        model.fetchPaperList(context, id, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // If the view has been detached, this test fails and control drops to the else
                // branch, so the server message is still toasted.
                if (view != null && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    // getData pulls the payload out of the envelope before Gson maps it;
                    // loadMistakePaper parses the same way but sends the result to showAnswerList
                    // instead.
                    String data = getData(object);
                    AnswerEntity result = gson.fromJson(data, AnswerEntity.class);
                    view.showAnswerDetail(result);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to toString() because a throwable's message can be null, and the
                // toast would then have nothing to show.
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void submitAnswer(String options, String id, String time) {
        model.updatePaperAnswer(context, options, id, time, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // A successful normal submit asks the view to refresh, whereas the
                    // mistake-paper submit below reports success through onDataEmpty.
                    view.onDataRefreshed();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void loadMistakePaper(String id) {
        model.fetchMistakeList(context, id, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    String data = getData(object);
                    AnswerEntity result = gson.fromJson(data, AnswerEntity.class);
                    view.showAnswerList(result);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void submitMistakeAnswer(String options, String id, String time) {
        model.updateUserPaperAnswer(context, options, id, time, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    view.onDataEmpty();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

}
