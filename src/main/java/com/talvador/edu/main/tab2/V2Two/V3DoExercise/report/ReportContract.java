/*
 * Pairs the report screen's presenter with its view. The presenter loads one report by id. The
 * view receives the parsed report and supplies the transformer that ties requests to its
 * lifecycle.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.V3DoExerciseReportEntity;

import io.reactivex.ObservableTransformer;

public interface ReportContract {

    abstract class ReportPresenter extends BasePresenter<ReportView> {

        public abstract void loadReport(String paperId);

    }

    interface ReportView extends BaseView {

        void showReport(V3DoExerciseReportEntity entity);

        <T> ObservableTransformer<T, T> getTransformer();

    }

}
