/*
 * Pairs a view, which receives parsed server results and supplies a lifecycle-bound transformer,
 * with a presenter that starts each of four requests; every presenter request has a view callback
 * of the same name.
 */
package com.talvador.edu.web;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.BuyVipEntity;
import com.talvador.edu.entity.PayEntity;

import io.reactivex.ObservableTransformer;

/**
 * MVP规范
 */
public interface MyWebViewContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void recharge_get_vip_list_v2(BuyVipEntity buyVipEntity);

        void recharge_recharge_vip(PayEntity payEntity);

        void order_order_pay(PayEntity payEntity);

        void user_message_all_open();
    }

    abstract class Presenter extends BasePresenter<MyWebViewContract.View> {
        public abstract void recharge_get_vip_list_v2();

        public abstract void recharge_recharge_vip(String id, String pay_type, String is_use_money);

        /**
         * Unlike recharge_recharge_vip, the money flag comes before the pay type here, so callers
         * must keep the id, money, pay type order.
         */
        public abstract void order_order_pay(String id, String use_money, String pay_type);

        public abstract void user_message_all_open();
    }
}
