package com.talvador.edu.main.tab1.search;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

/**
 * Pairs the search view with its presenter. Each load call reports back through the matching show
 * method, and failures go to showError.
 */
public interface SearchContract {

    public interface SearchView extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void showSearchCount(NumEntity entity);

        void showGoods(BaseListEntity entity);

        void showMoreGoods(BaseListEntity entity);
    }

    /**
     * The page_no and every filter are passed as strings, unchanged down to the request.
     */
    abstract class SearchBasePresenter extends BasePresenter<SearchContract.SearchView> {
        public abstract void loadSearchCount(String keyword);

        public abstract void loadGoods(String category_three_id, String course_id, String type, String goods_name, String page_no);

        public abstract void loadMoreGoods(String category_three_id, String course_id, String type, String goods_name, String page_no);
    }
}
