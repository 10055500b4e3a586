/*
 * Loads one page of balance records of a given type through BalanceModel and passes the outcome to
 * the attached view. The reply arrives as a raw string. A code of "0" has its data part parsed by
 * Gson into a BalanceEntity for showBalance. Any other code, or any request failure, becomes a
 * numbered showError call. Each callback checks view for null first, so a view detached before the
 * reply arrives receives nothing.
 */
package com.talvador.edu.main.tab5.balance;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BalanceEntity;

public class BalancePresenter extends BalanceContract.ContractPresenter {
    private BalanceModel model;
    private Context context;

    public BalancePresenter(Context context) {
        model = new BalanceModel();
        this.context = context;
    }

    @Override
    public void loadRecords(String type, String pageNo) {
        // bindLifecycle is read from view before any null check, so a view must be attached when
        // this runs.
        model.requestBalanceList(context, type, pageNo, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (view != null) {
                    if (getCode(s).equals("0")) {
                        Gson gson = new Gson();
                        BalanceEntity balanceEntity = gson.fromJson(getData(s), BalanceEntity.class);
                        view.showBalance(balanceEntity);
                    }else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    if (throwable instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        // Only a JSON syntax error shares code 2 with a non-zero response code;
                        // every other throwable is reported as 1.
                        view.showError(1);
                    }
                }
            }
        });
    }
}
