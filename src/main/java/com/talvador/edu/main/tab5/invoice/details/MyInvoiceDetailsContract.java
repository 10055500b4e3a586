/*
 * Pairs the invoice details screen with its presenter. The view must show a loaded MyInvoiceEntity
 * and supply a lifecycle transformer, and the presenter must load an invoice by id.
 */
package com.talvador.edu.main.tab5.invoice.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.MyInvoiceEntity;

import io.reactivex.ObservableTransformer;

public interface MyInvoiceDetailsContract {


    interface InvoiceDetailsView extends BaseView {
        void showInvoiceData(MyInvoiceEntity data);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }


    abstract class InvoiceDetailsPresenter extends BasePresenter<InvoiceDetailsView> {
        public abstract void loadInvoice(String id);
    }
}
