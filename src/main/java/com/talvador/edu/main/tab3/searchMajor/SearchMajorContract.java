/*
 * Pairs the major search screen with its presenter: the view receives the parsed result list and
 * supplies the Rx transformer used for each request, and the presenter searches by major name.
 */
package com.talvador.edu.main.tab3.searchMajor;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SearchMajorContract {
    interface SearchMajorView extends BaseView {

        void showMajorList(BaseListEntity data);

        /**
         * 请求使用的转换器
         */
        <T> ObservableTransformer<T, T> provideTransformer();
    }

    abstract class SearchMajorPresenter extends BasePresenter<SearchMajorView> {

        public abstract void searchMajor(String major_name);
    }
}
