/*
 * Turns page requests into network calls through ZanListModel and passes each result to the view.
 * A response whose code is "0" is parsed into a list entity for showList. Any other code, or a
 * failed request, goes to showError.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myZan;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V2MyZanEntity;

public class V2MyZanPresenter extends V2MyZanContract.Presenter {
    private ZanListModel model;
    private Context context;

    public V2MyZanPresenter(Context context) {
        model = new ZanListModel();
        this.context = context;
    }


    @Override
    public void loadPage(String pageNo) {
        // bindLifecycle is read when the request starts, so view must be non-null at that point.
        model.fetchPraiseList(context, pageNo, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String o) {
                // The view may have been detached while the request was running, so each callback
                // checks it again before using it.
                if (view != null && getCode(o).equals("0")) {
                    BaseListEntity<V2MyZanEntity> result = getObject(o, new TypeToken<BaseListEntity<V2MyZanEntity>>() {
                    }.getType());
                    view.showList(result);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JSON parse failure gets the same error type, 2, as a response with a
                    // non-zero code; every other throwable gets 1.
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
