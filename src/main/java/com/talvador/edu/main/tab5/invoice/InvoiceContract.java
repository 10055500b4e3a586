/*
 * Declares the presenter and view sides of the invoice list screen. The presenter loads a page by
 * its number, and the view supplies a lifecycle transformer for requests and shows the returned
 * list.
 */
package com.talvador.edu.main.tab5.invoice;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface InvoiceContract {
    abstract class InvoiceContractPresenter extends BasePresenter<InvoiceContractView> {
        public abstract void loadPage(String pageNumber);
    }

    interface InvoiceContractView extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void showInvoiceList(BaseListEntity data);
    }
}
