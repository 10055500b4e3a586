/*
 * Backs the book order screen. It pages orders by status and runs the per-order actions cancel,
 * delete, confirm receipt and pay, each as one BookOrderModel request carrying the view's
 * transformer. Every reply is a raw string whose code must be "0" for success. List replies are
 * parsed into a BaseListEntity of BookOrderEntity, and pay replies into a PayEntity. Each action
 * reports success through its own view method. List failures reach the view as numbered errors,
 * while a rejected action shows the server's message as a toast.
 */
package com.talvador.edu.main.tab5.bookOrder;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BookOrderEntity;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BookOrderPresenter extends BookOrderContract.BookOrderPresenter {
    private BookOrderModel model;
    private Context context;

    public BookOrderPresenter(Context context) {
        this.model = new BookOrderModel();
        this.context = context;
    }

    @Override
    public void loadOrderList(String status, String pageNo) {
        // Every method here reads getTransformer from view before checking it, so a view must be
        // attached when a request starts.
        model.getOrderList(context, status, pageNo, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (view != null) {
                    if (getCode(s).equals("0")) {
                        // The anonymous TypeToken carries BookOrderEntity as the element type
                        // through erasure, so getObject receives the full generic type rather than
                        // a raw list.
                        BaseListEntity baseListEntity = (BaseListEntity) getObject(s, new TypeToken<BaseListEntity<BookOrderEntity>>() {
                        }.getType());
                        view.onOrderList(baseListEntity);
                    } else {
                        view.showError(2);
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    // A malformed body is reported with the same code 2 as a non-zero response
                    // code; every other throwable is reported as 1.
                    if (throwable instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    @Override
    public void cancelOrder(String id) {
        model.cancelOrder(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Cancel, delete and confirm call the view only on code "0"; any other code has
                // the server's message shown as a short toast instead of a showError call.
                if (view != null && getCode(s).equals("0")) {
                    view.onCancelSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            // For cancel, delete and confirm receipt, request failures produce no feedback from
            // this presenter.
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void deleteOrder(String id) {
        model.deleteOrder(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    view.onDeleteSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void confirmReceipt(String id) {
        model.confirmOrder(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    view.onReceiveSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void payOrder(String id, String is_use_money, String pay_type) {
        // is_use_money and pay_type are forwarded to the model as given, with no checks here.
        model.payOrder(context, id, is_use_money, pay_type, view.getTransformer(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String s) {
                // On code "0" the data part is parsed into a PayEntity for onPaySuccess; any other
                // code shows the server's message as a toast.
                if (view != null && getCode(s).equals("0")) {
                    Gson gson = new Gson();
                    PayEntity payEntity = gson.fromJson(getData(s), PayEntity.class);
                    view.onPaySuccess(payEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Every failure shows the same fixed payment-failure toast that RechargePresenter
                // uses for createOrder.
                CustomToastUtils.showShortToast("支付失败");
            }
        });
    }
}
