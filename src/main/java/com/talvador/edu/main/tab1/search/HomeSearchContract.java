/*
 * Declares the contract between the home search screen and its presenter: each presenter method
 * starts one request and reports its result through the view method of the same name.
 */
package com.talvador.edu.main.tab1.search;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface HomeSearchContract {
    interface View extends BaseView {
        void banner_get_search_count(NumEntity object);
        void goods_get_goods_list_v2_v1(BaseListEntity object);
        void goods_get_goods_list_v2_v2(BaseListEntity object);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }
    abstract class Presenter extends BasePresenter<HomeSearchContract.View> {
        public abstract void banner_get_search_count(String keyword);
        public abstract void goods_get_goods_list_v2_v1(String category_three_id,String course_id,String type,String goods_name,String page_no);
        public abstract void goods_get_goods_list_v2_v2(String category_three_id,String course_id,String type,String goods_name,String page_no);

    }
}
