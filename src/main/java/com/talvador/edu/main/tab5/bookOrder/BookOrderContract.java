/*
 * Declares the contract between the book-order list screen and its presenter: the presenter runs
 * the order list, pay, delete, receipt and cancel requests, and reports each outcome back through
 * the view's callbacks.
 */
package com.talvador.edu.main.tab5.bookOrder;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.PayEntity;

import io.reactivex.ObservableTransformer;

public interface BookOrderContract {

    /**
     * The success callbacks below run only after a response whose code is "0"; other outcomes go
     * to showError or a toast.
     */
    interface BookOrderView extends BaseView {

        void onPaySuccess(PayEntity data);

        /**
         * 订单列表
         */
        void onOrderList(BaseListEntity data);

        void onDeleteSuccess();

        void onReceiveSuccess();

        void onCancelSuccess();


        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class BookOrderPresenter extends BasePresenter<BookOrderView> {

        /**
         * The implementation forwards all three strings unchanged as request parameters.
         */
        public abstract void payOrder(String id, String is_use_money, String pay_type);

        /**
         * 订单列表
         */
        public abstract void loadOrderList(String status, String page_no);

        public abstract void deleteOrder(String id);

        public abstract void confirmReceipt(String id);

        public abstract void cancelOrder(String id);
    }
}
