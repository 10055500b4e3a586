/*
 * Pairs the cart screen's view callbacks with the presenter requests that trigger them.
 * loadCartList leads to showCartList or showError, updateCartNum leads to onNumUpdated, and
 * deleteCartItem leads to onCartItemsRemoved with the same id string.
 */
package com.talvador.edu.main.tab1.book.details.cart;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface CartContract {

    interface CartView extends BaseView{

        /**
         * 显示结果
         */
        void showCartList(BaseListEntity data);

        <T>ObservableTransformer<T, T> provideTransformer();

        /**
         * BOOK CART CLEAR SUCCESS
         */
        void onCartItemsRemoved(String ids);

        /**
         * BOOK CART NUM UPDATE SUCCESS
         */
        void onNumUpdated(NumEntity entity, String type);
    }

    abstract class CartPresenter extends BasePresenter<CartView>{

        /**
         * @param type 1为加，2为减
         */
        abstract public void updateCartNum(String goods_id, String num, String is_buy, String type);

        /**
         * 从购物车删除
         */
        abstract public void deleteCartItem(String ids);

        /**
         * 获取购物车列表
         */
        abstract public void loadCartList(String page_no);
    }
}
