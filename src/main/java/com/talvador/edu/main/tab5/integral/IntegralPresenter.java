/*
 * Presenter that fetches one page of the points list through IntegralModel and hands the result to
 * the view. A response whose code is "0" has its data parsed with Gson into an IntegralEntity and
 * shown. Any other code, or a JsonSyntaxException reaching onError, shows error type 2, and every
 * other error shows type 1.
 */
package com.talvador.edu.main.tab5.integral;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.IntegralEntity;

public class IntegralPresenter extends IntegralContract.IntegralPresenter {

    private IntegralModel model;
    private Context context;

    public IntegralPresenter(Context context) {
        this.model = new IntegralModel();
        this.context = context;
    }

    @Override
    public void requestIntegralList(String type, String page) {
        // view.bindLifecycle() is read before any null check, so a view must be attached when this
        // is called.
        model.requestIntegralList(context, type, page, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    Gson gson = new Gson();
                    IntegralEntity entity = gson.fromJson(getData(s), IntegralEntity.class);
                    view.showIntegralList(entity);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    if (e instanceof JsonSyntaxException)
                        view.showError(2);
                    else
                        view.showError(1);
                }
            }
        });
    }

}
