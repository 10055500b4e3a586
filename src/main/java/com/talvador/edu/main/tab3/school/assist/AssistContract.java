/*
 * Defines the view and presenter sides of the assist screens. Both the activity and its fragments
 * implement View2, and each builds its own AssistPresenter, using only the callbacks it needs.
 */
package com.talvador.edu.main.tab3.school.assist;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.AssistEntity;

import io.reactivex.ObservableTransformer;

public interface AssistContract {

    interface View2 extends BaseView {


        /**
         * Receives the raw BaseListEntity of categories; the activity reads CategoryEntity items
         * from it.
         */
        void showCategories(BaseListEntity bean);

        void showAssistList(AssistEntity bean);

        <T> ObservableTransformer<T, T> getTransformer();

    }

    abstract class Presenter extends BasePresenter<AssistContract.View2> {

        public abstract void loadCategories(String school_id);

        /**
         * page_no is a string and goes into the request parameters directly.
         */
        public abstract void loadAssistList(String category_id, String school_id, String page_no);
    }

}
