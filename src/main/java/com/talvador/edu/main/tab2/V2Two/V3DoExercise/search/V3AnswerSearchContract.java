/*
 * Declares the question search contract: the view provides the lifecycle transformer and receives
 * a list result, and the presenter takes a search title and a page number.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V3AnswerSearchContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void paper_xin_get_question_search(BaseListEntity list);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void paper_xin_get_question_search(String title, String page_no);
    }
}
