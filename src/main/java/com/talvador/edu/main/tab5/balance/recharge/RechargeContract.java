/*
 * Pairs the recharge presenter, which loads preset amounts and creates payment orders, with a view
 * that receives the list and the payment data and supplies the lifecycle transformer for requests.
 */
package com.talvador.edu.main.tab5.balance.recharge;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.PayEntity;

import io.reactivex.ObservableTransformer;

public interface RechargeContract {
    
    abstract class RechargePresenter extends BasePresenter<RechargeView> {
        public abstract void loadRechargeList();
        
        public abstract void createOrder(String id, String payType);
    }
    
    interface RechargeView extends BaseView {
        void showRechargeList(BaseListEntity data);
        
        void showPayInfo(PayEntity data);
        
        <T> ObservableTransformer<T, T> getTransformer();
    }
    
}
