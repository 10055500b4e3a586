/*
 * Turns the model's string responses into entities for the report view. Each success callback
 * checks the response code, parses the data part with Gson and forwards it; otherwise it shows the
 * response message as a toast. Errors from either request become a toast with the exception
 * message or, when that is null, its toString.
 */
package com.talvador.edu.main.tab2.list.report;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.ReportEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class ReportPresenterImpl extends ReportContract.ReportPresenter {
    private ReportModel model;
    private Context context;

    public ReportPresenterImpl(Context context) {
        model = new ReportModel();
        this.context = context;
    }

    @Override
    public void createPaper(String paperType, String paperId) {
        // view.getTransformer() is read when the call is made, so a view must be attached by then.
        model.requestCreatePaper(context, paperType, paperId, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // Only code "0" counts as success; a detached view (view null) also falls to the
                // toast branch, so nothing is parsed.
                if (view != null && getCode(object).equals("0")) {
                    NumEntity data = new Gson().fromJson(getData(object), NumEntity.class);
                    view.startAnswer(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void loadReport(String id) {
        model.requestUserPaper(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // getData extracts the data part, which Gson maps onto ReportEntity;
                    // showReport ignores a null result.
                    ReportEntity data = new Gson().fromJson(getData(object), ReportEntity.class);
                    view.showReport(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }
}
