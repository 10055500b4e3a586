/*
 * Pairs the exchange screen with its presenter. The view receives the success callback and
 * supplies the lifecycle transformer, and the presenter takes the entered amount as a string.
 */
package com.talvador.edu.main.tab5.integral.exchange;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ExchangeContract {

    interface ExchangeView extends BaseView {

        void onExchangeSuccess();

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class ExchangePresenterBase extends BasePresenter<ExchangeView> {

        public abstract void exchange(String integral);

    }

}
