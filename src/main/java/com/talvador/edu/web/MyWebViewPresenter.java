/*
 * Drives the web screen's four server requests. Each method takes a lifecycle transformer from the
 * attached view and hands it, with a fresh listener, to MyWebViewModel. In onNext the reply's code
 * is checked: a code of "0" with a view present leads to the matching view callback, with the data
 * section parsed by Gson into BuyVipEntity or PayEntity where the callback needs one. Any other
 * case shows the reply's message as a short toast. The onError handlers are empty, so failed
 * requests produce neither callback nor toast from here.
 */
package com.talvador.edu.web;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BuyVipEntity;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

public class MyWebViewPresenter extends MyWebViewContract.Presenter {
    /**
     * Kept for the presenter's lifetime and passed to every model call.
     */
    private Context context;
    /**
     * Created once in the constructor and shared by all four requests.
     */
    private MyWebViewModel model;

    public MyWebViewPresenter(Context context) {
        this.context = context;
        model = new MyWebViewModel();
    }

    /**
     * view is dereferenced for bindLifecycle before the request starts; the later null check in
     * onNext only covers a view that is gone by the time the reply arrives.
     */
    @Override
    public void recharge_get_vip_list_v2() {
        //得到的是一个转换器
        ObservableTransformer observable = view.<MyWebViewContract.View>bindLifecycle();
        //订阅,响应,监听
        model.recharge_get_vip_list_v2(context, observable, new ObserverResponseListener<String>() {

            @Override
            public void onNext(String string) {
                // When view is null the else branch still runs, so a successful reply shows its
                // message as a toast.
                if (view != null && getCode(string).equals("0")) {
                    // Only the data section of the reply is mapped, and a new Gson instance is
                    // built for each reply.
                    BuyVipEntity buyVipEntity = new Gson().fromJson(getData(string), BuyVipEntity.class);
                    view.recharge_get_vip_list_v2(buyVipEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(string));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
    @Override
    public void recharge_recharge_vip(String id,String pay_type,String is_use_money) {
        //得到的是一个转换器
        ObservableTransformer observable = view.<MyWebViewContract.View>bindLifecycle();
        //订阅,响应,监听
        model.recharge_recharge_vip(context,id,pay_type,is_use_money, observable, new ObserverResponseListener<String>() {

            @Override
            public void onNext(String string) {
                // Example: a reply whose code is "1" skips the parse entirely and only toasts its
                // message.
                if (view != null && getCode(string).equals("0")) {
                    PayEntity payEntity = new Gson().fromJson(getData(string), PayEntity.class);
                    view.recharge_recharge_vip(payEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(string));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
    /**
     * use_money is forwarded as the model's is_use_money argument, keeping the id, money, pay type
     * order the model expects.
     */
    @Override
    public void order_order_pay(String id,String use_money,String pay_type) {
        //得到的是一个转换器
        ObservableTransformer observable = view.<MyWebViewContract.View>bindLifecycle();
        //订阅,响应,监听
        model.order_order_pay(context,id,use_money,pay_type, observable, new ObserverResponseListener<String>() {

            @Override
            public void onNext(String string) {
                if (view != null && getCode(string).equals("0")) {
                    // PayEntity is reused for this response, so both payment callbacks receive the
                    // same shape.
                    PayEntity payEntity = new Gson().fromJson(getData(string), PayEntity.class);
                    view.order_order_pay(payEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(string));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
    @Override
    public void user_message_all_open() {
        //得到的是一个转换器
        ObservableTransformer observable = view.<MyWebViewContract.View>bindLifecycle();
        //订阅,响应,监听
        model.user_message_all_open(context, observable, new ObserverResponseListener<String>() {

            @Override
            public void onNext(String string) {
                // Nothing is parsed on this path; success only fires the view callback, which
                // takes no arguments.
                if (view != null && getCode(string).equals("0")) {
                    view.user_message_all_open();
                } else {
                    CustomToastUtils.showShortToast(getMessage(string));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
