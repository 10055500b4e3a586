/*
 * Pairs the order-confirmation view and presenter. The presenter loads the settlement and creates
 * orders, and it answers through the view's two show methods.
 */
package com.talvador.edu.main.tab1.book.details.subOrder;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.SubOrderEntity;

import io.reactivex.ObservableTransformer;

public interface SubOrderContract {
    interface SubOrderView extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void showOrderDetail(SubOrderEntity data);
        void showPayInfo(PayEntity data);
    }

    abstract class SubOrderPresenter extends BasePresenter<SubOrderView> {
        public abstract void loadOrderSettle(String cart_id);
        /**
         * is_use_money and pay_type are strings, such as "1"/"0" and "1"/"2" from the activity.
         */
        public abstract void createOrder(String cart_id, String address_id, String remark, String is_use_money,String pay_type);
    }
}
