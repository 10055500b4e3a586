/*
 * Loads the purchase details for a course and creates an order for it through the model, reporting
 * each result to the attached view. Both requests pass the view's lifecycle transformer, and both
 * listeners check that the view is still attached before calling it. A response code of "0" is
 * treated as success.
 */
package com.talvador.edu.main.tab4.details.goBuy;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.GoBuyEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class GoBuyPresenter extends GoBuyContract.Presenter{

    private Context context;
    private GoBuyModel model = new GoBuyModel();

    public GoBuyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void course_get_course_buy(String course_id) {
        // bindLifecycle is taken from view before the request starts, so a view must be attached
        // when this is called.
        model.course_get_course_buy(context, course_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // If the view is detached or the code is not "0", the else branch shows the
                // response message as a toast instead.
                if (view != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    // Gson maps only the data part of the response onto GoBuyEntity.
                    GoBuyEntity details = gson.fromJson(getData(response), GoBuyEntity.class);
                    view.course_get_course_buy(details);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void course_get_course_order_create(String course_id) {
        model.course_get_course_order_create(context, course_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    // Code and message go to the view unchanged, whatever their values.
                    view.course_get_course_order_create(getCode(response),getMessage(response));
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
