/*
 * Declares the contract for the circle screens: the presenter exposes four requests, and the view
 * receives each result through a matching callback and supplies the Rx transformer that the
 * presenter hands to every network call.
 */
package com.talvador.edu.main.tab1.circle;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface CircleContract {

    interface CircleView extends BaseView {
        void onCircleListLoaded(BaseListEntity entity);

        void onCategoriesLoaded(BaseListEntity entity);

        void onLikeResult(NumEntity result);

        void onFocusResult(NumEntity result);

        <T> ObservableTransformer<T, T> getRxTransformer();

    }

    abstract class CirclePresenter extends BasePresenter<CircleView> {
        /**
         * The page number travels as a string, matching the request parameters built from it.
         */
        public abstract void loadCircles(String category_id, String title,String page_no);

        public abstract void loadCategories();

        public abstract void toggleLike(String id);

        public abstract void toggleFocus(String id);
    }
}
