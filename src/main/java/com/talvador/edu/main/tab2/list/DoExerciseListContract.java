/*
 * Pairs the exercise-list screen with its presenter. The presenter takes string ids and page
 * numbers, and the view gets back list entities along with a lifecycle transformer that the
 * presenter applies to requests.
 */
package com.talvador.edu.main.tab2.list;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface DoExerciseListContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void paper_get_paper_category_list(BaseListEntity data);

        void paper_get_paper_list(BaseListEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void paper_get_paper_category_list(String id);

        /**
         * All three values are passed on to the model as strings. The page size is not a parameter
         * here, because the model fixes it.
         */
        public abstract void paper_get_paper_list( String type_id , String category_id , String page_no);
    }
}
