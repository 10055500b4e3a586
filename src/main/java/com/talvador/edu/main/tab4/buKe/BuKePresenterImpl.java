/*
 * Runs both form requests through BuKeModel and reads each String response with BaseObserver's
 * getCode, getData and getMessage helpers. A code of "0" means success. For categories, the data
 * is parsed with Gson into a BuKeEntity and given to the view; for a submission, onSubmitSuccess
 * is called. Any other code shows the server message in a toast, and a transport error shows the
 * exception message.
 */
package com.talvador.edu.main.tab4.buKe;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BuKeEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BuKePresenterImpl extends BuKeContract.BuKePresenter {
    private BuKeModel model;
    private Context context;

    public BuKePresenterImpl(Context context) {
        this.model = new BuKeModel<>();
        this.context = context;
    }

    @Override
    public void loadCategories() {
        // view.createTransformer() runs when the request starts, so the view must be attached at
        // that point.
        model.fetchCategories(context, view.createTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                // When view is null the code is never checked, and the else branch shows the toast
                // instead.
                if (view != null && getCode(response).equals("0")) {
                    BuKeEntity entity = new Gson().fromJson(getData(response), BuKeEntity.class);
                    view.showCategories(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void submitConsult(String name, String phone, String type, String time, String area) {
        // As with loading, the transformer comes from the view, so the request follows the
        // activity's lifecycle.
        model.postConsult(context, name, phone, type, time, area, view.createTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    view.onSubmitSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }
}
