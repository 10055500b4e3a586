/*
 * Links the purchase view to GoBuyModel and turns raw string responses into view calls. Both
 * methods read view.lifecycleTransformer() when they are called, so a view must be attached at
 * that time. The data load parses the data part with Gson only when the code is "0" and otherwise
 * toasts the message. The order request forwards the code and message to the view unchanged, and
 * both error callbacks are empty.
 */
package com.talvador.edu.main.tab4.details.goBuy;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.GoBuyEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class GoBuyPresenterImpl extends GoBuyContract.GoBuyPresenter {
    /**
     * A raw GoBuyModel, so the transformer and observer types are not checked against each other
     * here.
     */
    private GoBuyModel model = new GoBuyModel();
    private Context context;

    public GoBuyPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void fetchGoBuyInfo(String id) {

        model.requestBuyInfo(context, id, view.lifecycleTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // Only the data part is parsed, and only after a "0" code, so GoBuyEntity fields
                // map onto the JSON inside that data part.
                if (view != null && GoBuyPresenterImpl.this.getCode(object).equals("0")) {
                    String data = GoBuyPresenterImpl.this.getData(object);
                    GoBuyEntity entity = new Gson().fromJson(data, GoBuyEntity.class);
                    view.onGoBuyDataLoaded(entity);
                } else {
                    // Any non-"0" code toasts the server message without notifying the view, so
                    // the list stays empty.
                    CustomToastUtils.showShortToast(GoBuyPresenterImpl.this.getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void createOrder(String ids) {
        model.requestCreateOrder(context, ids, view.lifecycleTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // The null check covers replies that arrive after the view has detached. Such
                // replies are dropped with no toast.
                if (view != null) {
                    view.onPayResult(
                            GoBuyPresenterImpl.this.getCode(object),
                            GoBuyPresenterImpl.this.getMessage(object)
                    );
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
