/*
 * Loads the settlement details for a set of cart items, then creates the order, handing the parsed
 * SubOrderEntity and PayEntity back to the view. Both replies are raw strings, accepted only when
 * their code is "0". Failures show a toast instead of calling the view.
 */
package com.talvador.edu.main.tab1.book.details.subOrder;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.SubOrderEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SubOrderPresenter extends SubOrderContract.Presenter {

    private SubOrderModel model = new SubOrderModel();
    private Context context;

    public SubOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void order_get_order_settle(String cartId) {
        // bindLifecycle is called on mView before the request, so the view must be attached here.
        model.order_get_order_settle(context, cartId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // A non-zero code is dropped here with no toast and no view callback.
                    if (getCode(response).equals("0")) {
                        SubOrderEntity entity = new Gson().fromJson(getData(response), SubOrderEntity.class);
                        mView.order_get_order_settle(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The toast does not depend on the view, so it appears even after the view has
                // detached.
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void order_get_order_create(String cartId, String addressId, String remark, String isUseMoney, String payType) {
        model.order_get_order_create(context, cartId, addressId, remark, isUseMoney, payType, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // When the view is gone, this falls to the else branch and the server message is
                // still toasted.
                if (mView != null && getCode(response).equals("0")) {
                    PayEntity entity = new Gson().fromJson(getData(response), PayEntity.class);
                    mView.order_get_order_create(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }
}
