/*
 * Loads one page of invoices through InvoiceModel and reports the outcome to the view. A response
 * with code "0" is parsed into a BaseListEntity of MyInvoiceEntity and shown. Any other code, and
 * a JSON syntax error, call showError(2); all other failures call showError(1).
 */
package com.talvador.edu.main.tab5.invoice;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.MyInvoiceEntity;

import java.lang.reflect.Type;

public class InvoicePresenter extends InvoiceContract.InvoiceContractPresenter {

    private InvoiceModel model = new InvoiceModel();
    private Context context;

    public InvoicePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadPage(String pageNumber) {
        // view is read when the request is made, so loadPage needs an attached view; the callbacks
        // check it for null again.
        model.fetchInvoices(context, pageNumber, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (null != view && getCode(object).equals("0")) {
                    // The TypeToken keeps the element type MyInvoiceEntity, which a plain class
                    // literal would lose to erasure.
                    Type listType = new TypeToken<BaseListEntity<MyInvoiceEntity>>() {
                    }.getType();
                    BaseListEntity entity = (BaseListEntity) getObject(object, listType);
                    view.showInvoiceList(entity);
                } else if (null != view) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view) {
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });

    }
}
