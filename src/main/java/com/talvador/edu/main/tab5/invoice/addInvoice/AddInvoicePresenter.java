/*
 * Sends an invoice request for the add-invoice screen. `submitInvoice` passes the form values and
 * the view's lifecycle transformer to the model, then reports the outcome. A success code calls
 * the view back, and any other response shows the server's message.
 */
package com.talvador.edu.main.tab5.invoice.addInvoice;

import android.content.Context;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.CustomToastUtils;

public class AddInvoicePresenter extends InvoiceAddContract.BaseInvoiceAddPresenter {
    private Context context;
    /**
     * One model per presenter, created with the presenter.
     */
    private InvoiceCreateModel model = new InvoiceCreateModel();

    public AddInvoicePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void submitInvoice(String price, String type, String rise_type, String rise, String duty_paragraph, String email, String bank, String account, String address, String phone, String remark, String json) {
        // The transformer is taken from the view at the moment of the call, so the request is tied
        // to the activity's lifecycle.
        model.requestCreateInvoice(context, price, type, rise_type, rise, duty_paragraph, email, bank, account, address, phone, remark, json, view.createTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // Success needs both an attached view and code "0". Every other case, including a
                // detached view, shows the response message as a toast.
                if (null != view && getCode(object).equals("0")) {
                    view.onSubmitSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // Request errors produce no toast and no view callback here.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
