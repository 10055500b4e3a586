/*
 * Connects the recharge screen to RechargeModel. Each method asks the attached view for its
 * lifecycle transformer, sends the request, and on a "0" response code parses the body and passes
 * the result back to the view.
 */
package com.talvador.edu.main.tab5.balance.recharge;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.RechargeEntity;
import com.talvador.edu.main.tab5.balance.recharge.RechargeContract.RechargePresenter;
import com.talvador.edu.utils.CustomToastUtils;

public class RechargePresenterImpl extends RechargePresenter {

    private RechargeModel model;
    private Context context;

    /**
     * A new model is built per presenter; the context passed in is used for every request.
     */
    public RechargePresenterImpl(Context context) {
        model = new RechargeModel();
        this.context = context;
    }

    @Override
    public void loadRechargeList() {
        // view must be attached when this is called, because it is asked for the lifecycle
        // transformer. The list is shown only when the code is "0". Other codes and errors are
        // dropped without any message.
        model.loadRechargeList(context, view.getTransformer(),new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        BaseListEntity<RechargeEntity> entity = getObject(
                                object,
                                new TypeToken<BaseListEntity<RechargeEntity>>() {
                                }.getType());
                        view.showRechargeList(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void createOrder(String id,String payType) {
        // As with the list request, view must be attached here because getTransformer is called
        // before the request starts.
        model.createOrder(context, id,payType, view.getTransformer(),new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // When the code is not "0", or the view is already gone, the server's message is
                // shown as a toast instead.
                if (view != null && getCode(object).equals("0")) {
                    // getData extracts the data section, which is parsed into one PayEntity
                    // holding both the Alipay sign and the WeChat fields.
                    PayEntity entity = new Gson().fromJson(getData(object),PayEntity.class);
                    view.showPayInfo(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parsing error reports only a generic payment-failed toast.
                CustomToastUtils.showShortToast("支付失败");
            }
        });
    }

}
