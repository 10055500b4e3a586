/*
 * Declares how the exercise report screen and its presenter talk: the view supplies a lifecycle
 * transformer and receives the parsed report, and the presenter takes a paper id to load it.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.V3DoExerciseReportEntity;

import io.reactivex.ObservableTransformer;

public interface V3DoExerciseReportContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void paper_xin_get_user_paper_data(V3DoExerciseReportEntity bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void paper_xin_get_user_paper_data(String id);
    }
}
