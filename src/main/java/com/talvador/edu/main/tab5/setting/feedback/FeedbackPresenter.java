/*
 * Sends the user's feedback text through FeedbackModel and handles the string reply. A result code
 * of "0" tells the view to show success; any other reply shows its message as a short toast.
 */
package com.talvador.edu.main.tab5.setting.feedback;

import android.content.Context;

import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.CustomToastUtils;

public class FeedbackPresenter extends FeedbackContract.FeedbackPresenter{
    private FeedbackModel model = new FeedbackModel();
    private Context context;

    public FeedbackPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void submit(String content) {
        model.requestFeedback(context, content, view.lifecycleTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Success needs both an attached view and code "0". If the view is null, even a
                // "0" reply goes to the toast branch.
                if (view != null && getCode(s).equals("0")) {
                    view.showSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
