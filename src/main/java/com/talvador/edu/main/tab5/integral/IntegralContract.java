/*
 * Pairs the points-list view with its presenter. The presenter takes a record type and a page
 * number as strings, and the view gets the parsed IntegralEntity plus a lifecycle transformer for
 * the request.
 */
package com.talvador.edu.main.tab5.integral;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.IntegralEntity;

import io.reactivex.ObservableTransformer;

public interface IntegralContract {

    interface IntegralView extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void showIntegralList(IntegralEntity data);

    }

    abstract class IntegralPresenter extends BasePresenter<IntegralView> {

        public abstract void requestIntegralList(String type, String page_no);

    }
}
