package com.talvador.edu.main.tab5.invoice.addInvoice;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the new-invoice form and the presenter that submits it.
 */
public interface InvoiceAddContract {

    interface InvoiceAddView extends BaseView {
        <T> ObservableTransformer<T, T> createTransformer();

        /**
         * The invoice was accepted (code "0").
         */
        void onSubmitSuccess();
    }

    abstract class BaseInvoiceAddPresenter extends BasePresenter<InvoiceAddView> {
        /**
         * type is the invoice type, rise_type "1" for a person and "2" for a company; json holds the
         * orders picked on the amount screen.
         */
        public abstract void submitInvoice(String price, String type, String rise_type, String rise, String duty_paragraph,
                                           String email, String bank, String account, String address, String phone,
                                           String remark, String json);
    }
}
