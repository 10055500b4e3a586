/*
 * Ties view and presenter together for test records: the activity uses showCategories, each
 * fragment uses showRecordPage, and both create an ExerciseRecordPresenter.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V3AnswerRecordContract {
    interface View2 extends BaseView {

        void showCategories(BaseListEntity list);

        <T> ObservableTransformer<T, T> bindLifecycle();

        void showRecordPage(BaseListEntity list);

    }

    abstract static class Presenter extends BasePresenter<View2> {

        /**
         * Every argument is text, the page number included.
         */
        public abstract void loadRecords(String timeId, String category_two_id, String category_three_id, String page);

        public abstract void refreshByType(String type);

    }
}
