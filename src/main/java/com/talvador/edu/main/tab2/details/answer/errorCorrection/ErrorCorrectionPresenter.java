/*
 * Connects the report screen to ErrorCorrectionModel. Each method passes the view's lifecycle
 * transformer and an observer that acts only while a view is attached. Loading types parses a
 * code-"0" response into a BaseListEntity of ErrorCorrectionEntity through a Gson TypeToken. A
 * code-"0" submit tells the view it succeeded. Other codes leave the screen unchanged, and request
 * errors show their message as a toast.
 */
package com.talvador.edu.main.tab2.details.answer.errorCorrection;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.ErrorCorrectionEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class ErrorCorrectionPresenter extends ErrorCorrectionContract.Presenter {

    private ErrorCorrectionModel model;
    private Context context;

    public ErrorCorrectionPresenter(Context context) {
        model = new ErrorCorrectionModel();
        this.context = context;
    }

    @Override
    public void submitErrorCorrection(String paper_detail_id, String type, String contents) {
        // view.bindLifecycle() is read before any null check, so the view must be attached when
        // this method is called.
        model.submitErrorCorrection(context, paper_detail_id, type, contents, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        view.showSubmitSuccess();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    CustomToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadErrorCorrectionTypes() {
        model.fetchErrorCorrectionTypes(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass keeps the full generic type at runtime,
                        // so getObject is told the list's element type and not just the raw
                        // BaseListEntity.
                        TypeToken<BaseListEntity<ErrorCorrectionEntity>> token = new TypeToken<BaseListEntity<ErrorCorrectionEntity>>() {
                        };
                        BaseListEntity result = (BaseListEntity) getObject(response, token.getType());
                        view.showErrorTypes(result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    CustomToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }
}
