package com.talvador.edu.main.tab5.setting.feedback;

import android.content.Context;

import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.ToastUtil;

public class FeedbackPresenter extends FeedbackContract.Presenter{
    private FeedbackModel model = new FeedbackModel();
    private Context context;

    public FeedbackPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void feekback_feekback_action(String content) {
        model.feekback_feekback_action(context, content, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Only code "0" with an attached view reaches the view. Any other result shows the
                // server message as a toast.
                if (mView != null && getCode(s).equals("0")) {
                    mView.feekback_feekback_action();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
