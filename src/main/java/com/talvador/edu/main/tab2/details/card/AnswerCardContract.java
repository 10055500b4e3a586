/*
 * Pairs the three server operations the presenter offers with the view callbacks they lead to.
 * bindLifecycle supplies a transformer that ties each request to the page's lifecycle.
 */
package com.talvador.edu.main.tab2.details.card;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface AnswerCardContract {

    /**
     * submitPaper leads to openReport, submitUserPaper to openAnalysis, and loadGrade to
     * showTestResult.
     */
    abstract class AnswerCardPresenterBase extends BasePresenter<AnswerCardView> {
        public abstract void submitPaper(String id, String time);

        public abstract void submitUserPaper(String id, String time);

        public abstract void loadGrade(String id);
    }

    interface AnswerCardView extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void openReport();

        void openAnalysis();

        void showTestResult(NumEntity data);
    }

}
