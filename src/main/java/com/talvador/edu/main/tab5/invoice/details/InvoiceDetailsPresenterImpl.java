/*
 * Loads one invoice for the details screen by asking the model for it by id. A successful response
 * is parsed into MyInvoiceEntity with Gson and handed to the view; any other response's message is
 * shown as a toast.
 */
package com.talvador.edu.main.tab5.invoice.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.MyInvoiceEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class InvoiceDetailsPresenterImpl extends MyInvoiceDetailsContract.InvoiceDetailsPresenter {
    private InvoiceDetailsModel model;
    private Context context;

    public InvoiceDetailsPresenterImpl(Context context) {
        this.model = new InvoiceDetailsModel();
        this.context = context;
    }

    @Override
    public void loadInvoice(String id) {


        model.requestInvoice(context, id, this.view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String result) {
                // Success needs both an attached view and a response code of "0". A detached view
                // also lands in the toast branch, so the toast shows whatever message the response
                // carries.
                if (null != view && getCode(result).equals("0")) {
                    MyInvoiceEntity myInvoiceEntity = new Gson().fromJson(getData(result), MyInvoiceEntity.class);
                    view.showInvoiceData(myInvoiceEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(result));
                }
            }

            // Failed requests leave the screen as it is and show the error as a toast.
            @Override
            public void onError(Throwable ex) {
                CustomToastUtils.showShortToast(ex.getMessage() != null ? ex.getMessage() : ex.toString());
            }
        });
    }
}
