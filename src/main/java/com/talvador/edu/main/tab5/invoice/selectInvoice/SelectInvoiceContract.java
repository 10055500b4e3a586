/*
 * Defines the contract for a paged order list filtered by is_invoice: the presenter takes the
 * filter and page number, and the view receives the parsed list and supplies a lifecycle
 * transformer.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SelectInvoiceContract {


    interface View extends BaseView {
        void user_get_user_order_list(BaseListEntity baseList);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_user_order_list(String is_invoice,String page_no);
    }
}
