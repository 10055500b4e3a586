/*
 * Fetches a user's paper report and creates a paper, parsing getData of each response with Gson
 * into ReportEntity or NumEntity. Unlike the list presenters, failures reach the user as a short
 * toast built from getMessage. The null-view check is folded into the success condition.
 */
package com.talvador.edu.main.tab2.list.report;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.ReportEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class ReportPresenter extends ReportContract.Presenter {

    private ReportModel model = new ReportModel();
    private Context context;

    public ReportPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void paper_get_user_paper_data(String id) {
        model.paper_get_user_paper_data(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String reponse) {
                // The view check and the code check share one condition. A detached view therefore
                // also lands in the else branch and shows a toast, even when the code is "0".
                if (null != view && getCode(reponse).equals("0")) {
                    ReportEntity data = new Gson().fromJson(getData(reponse), ReportEntity.class);
                    view.paper_get_user_paper_data(data);
                } else {
                    // The toast text comes from getMessage on the raw response, not from a local
                    // string.
                    CustomToastUtils.showShortToast(getMessage(reponse));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void paper_get_paper_create(String type, String paper_id) {
        model.paper_get_paper_create(context, type, paper_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String reponse) {
                // Same combined condition as in paper_get_user_paper_data. Here success yields a
                // NumEntity for paper_get_paper_create.
                if (null != view && getCode(reponse).equals("0")) {
                    NumEntity data = new Gson().fromJson(getData(reponse), NumEntity.class);
                    view.paper_get_paper_create(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(reponse));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
