/*
 * Asks InviteModel for one page of the invite list and passes the parsed result to the view. The
 * response arrives as a JSON string. onNext checks its code and turns its data part into an
 * InviteEntity with Gson. onError reports the failure as a toast and through showError.
 */
package com.talvador.edu.main.tab5.invite;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.InviteEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class InvitePresenter extends InviteContract.InvitePresenterBase {

    private InviteModel model;
    private Context context;

    public InvitePresenter(Context context) {
        model = new InviteModel();
        this.context = context;
    }

    @Override
    public void requestList(String pageNumber) {
        // view.bindLifecycle() is called before the request starts, so a view must be attached
        // when requestList runs; onNext checks view for null again before it is used.
        model.requestInviteList(context, pageNumber, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (null != view && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    InviteEntity entity = gson.fromJson(getData(object), InviteEntity.class);
                    view.showInviteInfo(entity);
                }
            }

            // A failed request shows its message as a toast and ends the view's refresh or load-more.
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
                if (view != null) {
                    view.showError(1);
                }
            }
        });
    }
}
