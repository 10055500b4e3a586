/*
 * Pairs the search screen with its presenter. The presenter loads hot keywords and records
 * searches, and the view receives the results and supplies the lifecycle transformer that each
 * request is bound to.
 */
package com.talvador.edu.main.tab1.v2Home.v2HomeSearch;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.V2HomeSearchEntity;

import io.reactivex.ObservableTransformer;

public interface V2HomeSearchContract {

    abstract class V2HomeSearchPresenter extends BasePresenter<V2HomeSearchView> {
        /**
         * 热门推荐
         */
        public abstract void loadHotSearch();
        /**
         * 记录搜索
         */
        public abstract void recordSearch(String keywords);

    }

    interface V2HomeSearchView extends BaseView {

        /**
         * Called after the server answers a recorded search with a success code.
         */
        void onSearchRecorded();

        /**
         * 热门搜索返回
         */
        void onHotSearchLoaded(V2HomeSearchEntity data);

        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
