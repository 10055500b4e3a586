package com.talvador.edu.main.tab5.setting.feedback;

import android.content.Context;

import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.CustomToastUtils;

public class FeedbackPresenter extends FeedbackContract.Presenter{
    private FeedbackModel model = new FeedbackModel();
    private Context context;

    public FeedbackPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void feekback_feekback_action(String content) {
        model.feekback_feekback_action(context, content, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Only code "0" with an attached view reaches the view. Any other result shows the
                // server message as a toast.
                if (view != null && getCode(s).equals("0")) {
                    view.feekback_feekback_action();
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
