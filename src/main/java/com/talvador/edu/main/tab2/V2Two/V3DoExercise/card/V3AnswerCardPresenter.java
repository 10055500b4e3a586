/*
 * Runs the answer card's two network calls through V3AnswerCardModel and turns each reply into a
 * "0" or "1" code for the view. A reply counts as success only when BaseObserver's getCode gives
 * "0". Any other code or an error sends "1" and shows a toast with the server message or the
 * exception message. Each callback checks view for null before calling it, but the toasts appear
 * either way.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.card;

import android.content.Context;
import android.text.TextUtils;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.CustomToastUtils;

public class V3AnswerCardPresenter extends V3AnswerCardContract.Presenter {
    private V3AnswerCardModel model = new V3AnswerCardModel();
    private Context context;

    public V3AnswerCardPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void updatePaper(String time, String user_paper_id, String json, String type, boolean is_jiaojuan) {
        // is_jiaojuan is not sent to the model; it is only passed back to the view in
        // onUpdateResult.
        model.updatePaper(context,time, user_paper_id, json,type, view.composeTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {

                if (view != null && TextUtils.equals(getCode(object), "0")) {
                    view.onUpdateResult("0",is_jiaojuan);
                } else {
                    if (view != null) {
                        view.onUpdateResult("1",is_jiaojuan);
                    }
                    // The toast carries the server's message for the failed update.
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onUpdateResult("1",is_jiaojuan);
                }
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void submitPaper(String time, String user_paper_id) {
        model.submitPaper(context,time, user_paper_id, view.composeTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null ) {
                    if (TextUtils.equals(getCode(object), "0")) {
                        // getCode is "0" on this branch, so the view receives "0".
                        view.onSubmitResult(getCode(object));
                    } else {
                        view.onSubmitResult("1");
                        CustomToastUtils.showShortToast(getMessage(object));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null ) {
                    view.onSubmitResult("1");
                }
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }
}
