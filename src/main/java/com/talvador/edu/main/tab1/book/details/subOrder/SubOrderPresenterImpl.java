/*
 * Turns the two model requests into view updates. Each call passes the view's lifecycle
 * transformer and an observer that reads the response's code, data and message through
 * BaseObserver helpers. A code of "0" is success, and the data part is decoded with Gson into the
 * entity the view shows. Request errors become toasts of the exception message.
 */
package com.talvador.edu.main.tab1.book.details.subOrder;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.SubOrderEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SubOrderPresenterImpl extends SubOrderContract.SubOrderPresenter {
    /**
     * Raw type, so the transformer from the view is passed without type checks.
     */
    private SubOrderModel model = new SubOrderModel();
    private Context context;

    public SubOrderPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadOrderSettle(String cart_id) {
        // view is read at once for bindLifecycle, so it must be attached when this is called.
        model.requestOrderSettle(context, cart_id, view.bindLifecycle(),
                new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String object) {
                        // A non-zero code, or a view detached before the reply, is dropped without
                        // any message.
                        if (view != null && getCode(object).equals("0")) {
                            SubOrderEntity data = new Gson().fromJson(getData(object), SubOrderEntity.class);
                            view.showOrderDetail(data);
                        }
                    }
                });
    }

    @Override
    public void createOrder(String cart_id, String address_id, String remark, String is_use_money,String pay_type) {
        model.requestCreateOrder(context, cart_id, address_id,remark,is_use_money,pay_type, view.bindLifecycle(),
                new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String object) {
                        // The else branch also runs when the view has gone, so the server message
                        // is toasted even then.
                        if (view != null && getCode(object).equals("0")) {
                            // showPayInfo decides from this entity whether to pay with an SDK or
                            // finish at once.
                            PayEntity data = new Gson().fromJson(getData(object), PayEntity.class);
                            view.showPayInfo(data);
                        } else {
                            CustomToastUtils.showShortToast(getMessage(object));
                        }
                    }
                });
    }
}
