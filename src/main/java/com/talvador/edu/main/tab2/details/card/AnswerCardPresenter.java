/*
 * Runs each answer-card request through the model with the view's lifecycle transformer. It treats
 * a response code of "0" as success and calls the matching view callback. Any other code, or a
 * detached view, shows the server's message as a toast. The two submit methods toast a
 * network-failure notice on error, while loadGrade ignores errors.
 */
package com.talvador.edu.main.tab2.details.card;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * 答题卡逻辑层
 */
public class AnswerCardPresenter extends AnswerCardContract.AnswerCardPresenterBase {
    private Context context;
    /**
     * Raw type, so the String observers below are passed without generic checks.
     */
    private AnswerCardModel model = new AnswerCardModel();

    public AnswerCardPresenter(Context context) {
        this.context = context;
    }

    // 获取试卷成绩
    @Override
    public void loadGrade(String id) {
        // bindLifecycle is called on view right away, so view must be attached before this method
        // runs.
        model.fetchGrade(context, id, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String value) {
                // When view is null, control falls to the else branch and the server message is
                // still toasted.
                if (view != null && getCode(value).equals("0")) {
                    // The data part is parsed into NumEntity; a null data string makes Gson return
                    // null, which showTestResult skips.
                    NumEntity testData = new Gson().fromJson(getData(value), NumEntity.class);
                    view.showTestResult(testData);
                } else {
                    CustomToastUtils.showShortToast(getMessage(value));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    // 提交试卷
    @Override
    public void submitPaper(String id, String time) {
        model.submitPaper(context, id, time, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String value) {
                // Same success check as loadGrade; only a code of "0" opens the report.
                if (view != null && getCode(value).equals("0")) {
                    view.openReport();
                } else {
                    CustomToastUtils.showShortToast(getMessage(value));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("提交失败，请检查网络后重试");
            }
        });
    }

    // 提交错题集试卷
    @Override
    public void submitUserPaper(String id, String time) {
        model.submitUserPaper(context, id, time, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String value) {
                // Success here leads to the analysis page instead of the report.
                if (view != null && getCode(value).equals("0")) {
                    view.openAnalysis();
                } else {
                    CustomToastUtils.showShortToast(getMessage(value));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("提交失败，请检查网络后重试");
            }
        });
    }

}
