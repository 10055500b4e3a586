/*
 * Loads a page of the user's orders filtered by is_invoice and passes the parsed list to the view.
 * The request is tied to the view's lifecycle transformer. The listener ignores results once the
 * view has detached, and turns failures into one of two error codes for the view.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.SelectInvoiceEntity;

public class SelectInvoicePresenter extends SelectInvoiceContract.Presenter {

    private Context mContext;
    private SelectInvoiceModel model = new SelectInvoiceModel();

    public SelectInvoicePresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void user_get_user_order_list(String is_invoice,String page_no) {
        // view must be attached on entry, because its bindLifecycle transformer is read before
        // the request is sent.
        model.user_get_user_order_list(mContext,is_invoice,page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (view == null) {
                    return;
                }
                // Only "0" counts as success; any other code reports showError(2).
                if (getCode(response).equals("0") ) {
                    // The TypeToken keeps the generic element type so getObject can build
                    // SelectInvoiceEntity items; the cast itself is unchecked.
                    BaseListEntity<SelectInvoiceEntity> baseListEntity = (BaseListEntity<SelectInvoiceEntity>) getObject(response,
                            new TypeToken<BaseListEntity<SelectInvoiceEntity>>() {}.getType());
                    view.user_get_user_order_list(baseListEntity);
                } else {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // JSON parse failures map to showError(2), the same code as a non-"0"
                    // response; every other throwable maps to showError(1).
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
