/*
 * Presenter that requests the consultation category list and submits a new consultation through
 * BuKeModel, then reports results to the attached view. Each response string is checked with
 * getCode. A code of "0" with a view present counts as success, and any other case shows
 * getMessage as a short toast. Both calls tie the request to the view's lifecycle through
 * bindLifecycle.
 */
package com.talvador.edu.main.tab4.buKe;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BuKeEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BuKePresenter extends BuKeContract.Presenter {

    private Context context;
    private BuKeModel model;

    public BuKePresenter(Context context) {
        model = new BuKeModel();
        this.context = context;
    }

    @Override
    public void consult_get_consult_category_list() {
        // view.bindLifecycle() is called before any null check, so this must only run while a
        // view is attached.
        model.consult_get_consult_category_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    // Only the data part of the response is parsed with Gson into a BuKeEntity
                    // before it goes to the view.
                    BuKeEntity entity = new Gson().fromJson(getData(response), BuKeEntity.class);
                    view.consult_get_consult_category_list(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            // A failed request shows its message as a toast.
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void consult_get_consult_create(String name, String phone, String type, String time, String area) {
        // The five form fields are passed to the model unchanged. On success the view is only
        // notified, and no data is parsed.
        model.consult_get_consult_create(context, name, phone, type, time, area, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    view.consult_get_consult_create();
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
