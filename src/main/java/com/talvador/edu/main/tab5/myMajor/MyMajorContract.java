/*
 * Defines the contract between the collected-majors screen and its presenter. The view receives a
 * parsed page or an error, and the presenter loads one page per call.
 */
package com.talvador.edu.main.tab5.myMajor;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyMajorContract {
    interface View2 extends BaseView {
        /**
         * Receives the parsed page. Its getData() holds the rows and the page info.
         */
        void showMajorList(BaseListEntity list);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<MyMajorContract.View2> {
        /**
         * pageNo is a decimal page number, starting at "1".
         */
        public abstract void loadPage(String pageNo);
    }
}
