/*
 * Pairs the report screen's view callbacks with its presenter's two requests: loadReport answers
 * through showReport and createPaper through startAnswer, with getTransformer supplying the Rx
 * transformer for both.
 */
package com.talvador.edu.main.tab2.list.report;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.ReportEntity;

import io.reactivex.ObservableTransformer;

public interface ReportContract {
    interface ReportView extends BaseView {
        void startAnswer(NumEntity data);

        void showReport(ReportEntity reportEntity);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class ReportPresenter extends BasePresenter<ReportView> {
        public abstract void createPaper(String paperType, String id);

        public abstract void loadReport(String id);
    }
}
