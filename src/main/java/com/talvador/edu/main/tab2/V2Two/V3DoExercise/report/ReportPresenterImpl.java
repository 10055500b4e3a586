/*
 * Loads the report for a finished exercise. loadReport sends the paper id through PaperDataModel
 * using the attached view's transformer. A response whose code is "0" is parsed with Gson into a
 * V3DoExerciseReportEntity for the view; other codes and errors become toasts.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V3DoExerciseReportEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class ReportPresenterImpl extends ReportContract.ReportPresenter {

    private Context context;
    private PaperDataModel model = new PaperDataModel();

    public ReportPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * The view is asked for its transformer before the request starts, so loadReport needs an
     * attached ReportView.
     */
    @Override
    public void loadReport(String id) {
        model.fetchUserPaperData(context,id,view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                // If the view has detached, this test fails and the else branch shows the response
                // message as a toast, even for a code "0" response.
                if(view!=null&&getCode(response).equals("0")){
                    V3DoExerciseReportEntity report=new Gson().fromJson(getData(response), V3DoExerciseReportEntity.class);
                    view.showReport(report);
                }else{
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }
            @Override
            public void onError(Throwable e) {
                // toString covers throwables that carry no message.
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

}
