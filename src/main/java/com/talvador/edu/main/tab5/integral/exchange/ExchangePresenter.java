/*
 * Presenter that sends the entered points to ExchangeModel and turns the string response into
 * either the view's success callback or a toast.
 */
package com.talvador.edu.main.tab5.integral.exchange;

import android.content.Context;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.main.tab5.integral.exchange.ExchangeContract.ExchangePresenterBase;
import com.talvador.edu.utils.CustomToastUtils;

public class ExchangePresenter extends ExchangePresenterBase {

    private ExchangeModel model;
    private Context context;

    public ExchangePresenter(Context context) {
        this.model = new ExchangeModel();
        this.context = context;
    }

    @Override
    public void exchange(String integral) {
        model.exchangeIntegral(context, integral, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    view.onExchangeSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {
                // The exception message is preferred, with toString as the fallback when the
                // message is null.
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

}
