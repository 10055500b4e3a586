/*
 * Defines the contract for the cart screen. The presenter takes list, add and delete requests as
 * strings, and the view receives the parsed results plus a transformer that binds each request
 * stream to its lifecycle.
 */
package com.talvador.edu.main.tab1.book.details.cart;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface BookCartContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void goods_get_cart_list(BaseListEntity entity);

        /**
         * The type string comes back unchanged from the matching create request.
         */
        void goods_get_cart_create(NumEntity entity, String type);

        void goods_get_cart_delete(String id);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void goods_get_cart_list(String pageNo);

        public abstract void goods_get_cart_create(String goodsId, String num, String isBuy, String type);

        public abstract void goods_get_cart_delete(String id);
    }
}
