/*
 * Turns one record-page request into a view callback: it asks BalanceModel for the page, binds the
 * request to the view's lifecycle, and parses the string response. Code "0" leads to a
 * BalanceEntity built with Gson and passed to showBalance. Any other code, or a thrown JSON syntax
 * error, leads to showError(2), and other failures to showError(1).
 */
package com.talvador.edu.main.tab5.balance;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BalanceEntity;

public class BalancePresenterImpl extends BalanceContract.ContractPresenter {
    private BalanceModel model;
    private Context context;

    public BalancePresenterImpl(Context context) {
        model = new BalanceModel();
        this.context = context;
    }

    @Override
    public void loadRecords(String type, String page_no) {
        // view.bindLifecycle() is read when the call is made, so loadRecords needs an attached
        // view.
        model.requestBalanceList(context, type, page_no,
                view.bindLifecycle(), new BaseObserver<String>() {
                    @Override
                    public void onNext(String o) {
                        // The view can be detached before the response arrives; in that case the
                        // result is dropped.
                        if (view != null) {
                            String code = getCode(o);
                            if (code.equals("0")) {
                                String data = getData(o);
                                Gson gson = new Gson();
                                // If the data string is null, Gson returns null, and showBalance
                                // then changes nothing.
                                BalanceEntity result = gson.fromJson(data, BalanceEntity.class);
                                view.showBalance(result);
                            } else {
                                view.showError(2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // A parse failure gets the same code as a server error (2), so the
                            // fragment shows emptyView rather than errorView.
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
