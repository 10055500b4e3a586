/*
 * Connects the error-correction screen to the network model. Each request passes the view's
 * transformer and an observer that parses the JSON string reply. A code of "0" means success, and
 * the decoded data then goes to the matching view callback. Transport errors show their message as
 * a toast, or the throwable's text when there is no message. The view must be attached when a
 * request starts, because its transformer is read at once, and it is checked again when the reply
 * arrives.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.ErrorCorrectionEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class ErrorCorrectionPresenterImpl extends ErrorCorrectionContract.ErrorCorrectionPresenter {
    private Context context;
    /**
     * Raw type, so the model's T goes unchecked for all three calls.
     */
    private ErrorCorrectionModel model = new ErrorCorrectionModel();

    public ErrorCorrectionPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void uploadFile(String file_contents) {
        model.uploadFile(context, file_contents, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onNext(String object) {
                // A detached view and a non-zero code both end in a toast with the server's
                // message.
                if (view != null && getCode(object).equals("0")) {
                    // getData pulls out the reply's data part, which Gson maps to UploadEntity.
                    UploadEntity entity = new Gson().fromJson(getData(object), UploadEntity.class);
                    view.onUploadSuccess(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }

    @Override
    public void submitCorrection(String paper_id, String question_id, String type, String contents, String pic_url) {
        model.submitCorrection(context, paper_id, question_id, type, contents, pic_url, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onNext(String object) {
                // TextUtils.equals treats a null code as a failure instead of throwing.
                if (view != null && TextUtils.equals(getCode(object), "0")) {
                    view.onSubmitSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }

    @Override
    public void loadErrorTypes() {
        model.fetchErrorTypes(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onNext(String object) {
                // Non-zero codes are dropped without a toast here, so the type list stays as it
                // was.
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        // The anonymous TypeToken subclass keeps the element type
                        // ErrorCorrectionEntity, which a plain class literal would lose to
                        // erasure.
                        Type type = new TypeToken<BaseListEntity<ErrorCorrectionEntity>>() {
                        }.getType();
                        BaseListEntity obj = (BaseListEntity) getObject(object, type);
                        view.onTypesLoaded(obj);
                    }
                }
            }
        });
    }
}
