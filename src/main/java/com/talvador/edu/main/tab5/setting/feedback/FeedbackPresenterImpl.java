/*
 * Connects the feedback view to FeedbackModel. submit sends the text under the view's lifecycle
 * transformer, then turns a reply code of "0" into showSuccess and any other reply into a toast of
 * the server's message.
 */
package com.talvador.edu.main.tab5.setting.feedback;

import android.content.Context;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.CustomToastUtils;

public class FeedbackPresenterImpl extends FeedbackContract.FeedbackPresenter {
    private Context context;
    private FeedbackModel model = new FeedbackModel();

    public FeedbackPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void submit(String content) {
        // view is dereferenced here to get the transformer, so submit must be called while a view
        // is attached.
        model.requestFeedback(context, content, view.lifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String it) {
                // If the view has gone by the time the reply arrives, even a code of "0" falls
                // through to the else branch, and the server's message is shown as a toast.
                if (view != null && getCode(it).equals("0")) {
                    view.showSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(it));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
