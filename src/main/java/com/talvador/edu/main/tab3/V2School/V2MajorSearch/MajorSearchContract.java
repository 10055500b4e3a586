/*
 * Declares the major-search contract: the view supplies a lifecycle transformer and renders one
 * result page, and the presenter, bound to that view, runs a paged search by major name.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MajorSearchContract {
    interface MajorSearchView extends BaseView {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showSearchResult(BaseListEntity data);
    }

    abstract class MajorSearchPresenter extends BasePresenter<MajorSearchView> {
        public abstract void search(String major_name, String page_no);
    }
}
