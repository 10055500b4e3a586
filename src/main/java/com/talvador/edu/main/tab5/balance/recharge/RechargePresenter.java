/*
 * Drives the recharge screen. loadRechargeList fetches the available recharge options, and
 * createOrder asks the server to create a payment order for one option with a chosen pay type.
 * Both calls go through RechargeModel with the view's transformer and get back a raw response
 * string, whose code must be "0" for success.
 */
package com.talvador.edu.main.tab5.balance.recharge;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.RechargeEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class RechargePresenter extends RechargeContract.RechargePresenter {
    private RechargeModel model;
    private Context context;

    public RechargePresenter(Context context) {
        model = new RechargeModel();
        this.context = context;
    }

    @Override
    public void loadRechargeList() {
        // A view must be attached when this is called, since getTransformer is read from view
        // before any check.
        model.loadRechargeList(context, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (view != null) {
                    if (getCode(s).equals("0")) {
                        // The anonymous TypeToken keeps RechargeEntity as the element type through
                        // erasure, so getObject receives the full generic type. The result is then
                        // cast to raw BaseListEntity for the view.
                        BaseListEntity baseListEntity = (BaseListEntity) getObject(s, new TypeToken<BaseListEntity<RechargeEntity>>() {}.getType());
                        view.showRechargeList(baseListEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void createOrder(String id, String pay_type) {
        model.createOrder(context, id, pay_type, view.getTransformer(), new ObserverResponseListener<String>() {


            @Override
            public void onNext(String s) {
                // On code "0" the data part becomes a PayEntity for showPayInfo; any other code
                // has the server's own message shown as a short toast.
                if (view != null && getCode(s).equals("0")) {
                    Gson gson = new Gson();
                    PayEntity payEntity = gson.fromJson(getData(s), PayEntity.class);
                    view.showPayInfo(payEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Every request failure shows the same fixed payment-failure toast, whatever the
                // throwable.
                CustomToastUtils.showShortToast("支付失败");
            }
        });
    }
}
