package com.talvador.edu.main.tab5.invoice;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the invoice list screen and its presenter; the view gets one parsed page per
 * request.
 */
public interface MyInvoiceContract {


    interface View extends BaseView {
        /**
         * Called only when the response code is "0"; any other code reaches the view as
         * showError(2).
         */
        void user_get_invoice_list(BaseListEntity baseList);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_invoice_list(String pageNo);
    }
}
