/*
 * Defines the two sides of the feedback screen. The view reports success and supplies a lifecycle
 * transformer for requests; the presenter submits the feedback text.
 */
package com.talvador.edu.main.tab5.setting.feedback;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface FeedbackContract {
    interface FeedbackView extends BaseView {
        void showSuccess();

        <T> ObservableTransformer<T, T> lifecycleTransformer();
    }

    abstract class FeedbackPresenter extends BasePresenter<FeedbackView> {
        public abstract void submit(String content);
    }
}
