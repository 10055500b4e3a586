/*
 * Ties the test-record screen together: the presenter loads a page named as text, and the view
 * supplies a lifecycle transformer and receives the parsed records.
 */
package com.talvador.edu.main.tab5.testRecord;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface TestRecordContract {

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadRecords(String page);
    }

    interface View2 extends BaseView {
        <T> ObservableTransformer<T, T> getTransformer();

        void showRecords(BaseListEntity listEntity);

    }


}
