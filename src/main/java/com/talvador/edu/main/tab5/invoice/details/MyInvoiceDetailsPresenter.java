/*
 * Loads a single invoice by id and shows it. The model sends the request, and the listener parses
 * the data part of a code "0" response into a MyInvoiceEntity for the view. Otherwise it shows a
 * toast with the server message or the error text.
 */
package com.talvador.edu.main.tab5.invoice.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.MyInvoiceEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class MyInvoiceDetailsPresenter extends MyInvoiceDetailsContract.InvoiceDetailsPresenter {

    private Context mContext;
    private MyInvoiceDetailsModel model = new MyInvoiceDetailsModel();

    public MyInvoiceDetailsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void loadInvoice(String id) {
        // view must be attached on entry, since its transformer is taken before the request is
        // sent.
        model.user_get_invoice_data(mContext,id, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                // A detached view also takes the else branch, so the response message is still
                // toasted.
                if (view != null && getCode(response).equals("0") ) {
                    MyInvoiceEntity entity = new Gson().fromJson(getData(response), MyInvoiceEntity.class);
                    view.showInvoiceData(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to toString when the throwable has no message.
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

        });
    }

}
