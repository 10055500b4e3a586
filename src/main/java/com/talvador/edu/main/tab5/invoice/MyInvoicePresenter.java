package com.talvador.edu.main.tab5.invoice;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.MyInvoiceEntity;

public class MyInvoicePresenter extends MyInvoiceContract.Presenter {

    private Context mContext;
    private MyInvoiceModel model = new MyInvoiceModel();

    public MyInvoicePresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void user_get_invoice_list(String page_no) {
        // view is used here to get the transformer before the request starts, so this must only
        // be called while a view is attached.
        model.user_get_invoice_list(mContext,page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                // Drop the result if no view is attached when it arrives.
                if (view == null) {
                    return;
                }
                // Only code "0" counts as success; every other code is reported as showError(2),
                // the same as unparseable JSON.
                if (getCode(response).equals("0") ) {
                    BaseListEntity<MyInvoiceEntity> baseListEntity = (BaseListEntity<MyInvoiceEntity>) getObject(response,
                            new TypeToken<BaseListEntity<MyInvoiceEntity>>() {}.getType());
                    view.user_get_invoice_list(baseListEntity);
                } else {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JSON parse failure maps to error 2, like a non-"0" code; every other
                    // throwable maps to 1.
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
