/*
 * Carries out the order-screen actions by calling BookOrderModel with the view's lifecycle
 * transformer and an observer that reads each string response. A response whose code is "0" goes
 * to the matching view callback, first parsed into a PayEntity or a typed order list where needed.
 * Otherwise pay, delete, receipt and cancel toast the response message, while the list call
 * reports showError(2). The list call also maps failures: JSON syntax errors to showError(2), any
 * other error to showError(1).
 */
package com.talvador.edu.main.tab5.bookOrder;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BookOrderEntity;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BookOrderPresenterImpl extends BookOrderContract.BookOrderPresenter {
    private Context context;
    private BookOrderModel model;

    /**
     * The context is passed on to every model request, and one model serves all calls of this
     * presenter.
     */
    public BookOrderPresenterImpl(Context context) {
        model = new BookOrderModel();
        this.context = context;
    }

    @Override
    public void payOrder(String id, String is_use_money, String pay_type) {
        model.payOrder(context, id, is_use_money, pay_type, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // The view null check comes before the code check, so when no view is attached the
                // else branch shows the message toast.
                if (view != null && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    PayEntity data = gson.fromJson(getData(object), PayEntity.class);
                    view.onPaySuccess(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("支付失败");
            }
        });
    }

    @Override
    public void loadOrderList(String status, String page_no) {
        // view.getTransformer() is read when the request is made, so a view must be attached when
        // any action starts.
        model.getOrderList(context, status, page_no, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // The anonymous TypeToken keeps the generic type at runtime, so getObject
                    // yields BookOrderEntity rows.
                    BaseListEntity<BookOrderEntity> data = getObject(object, new TypeToken<BaseListEntity<BookOrderEntity>>() {
                    }.getType());
                    view.onOrderList(data);
                } else if (view != null) {
                    // A non-zero code on the list call reaches the view as showError(2), which the
                    // fragment shows as its empty view rather than its error view.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Malformed JSON is handled like an empty result (type 2); network and other
                    // errors get type 1, which shows the fragment's error view.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    @Override
    public void deleteOrder(String id) {
        model.deleteOrder(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // Success only notifies the view; the fragment then asks the hosting activity
                    // to refresh its pages.
                    view.onDeleteSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void confirmReceipt(String id) {
        model.confirmOrder(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    view.onReceiveSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void cancelOrder(String id) {
        model.cancelOrder(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    view.onCancelSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
