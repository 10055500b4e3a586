/*
 * Drives the error-correction screen. Each public method asks V3ErrorCorrectionModel for one
 * request, passing the attached view's lifecycle transformer and an anonymous listener. When a
 * response string arrives, the listener reads its code with the BasePresenter helpers. On "0" it
 * turns the payload into an entity or a plain signal for the view; on the other paths a toast
 * shows the server message, except in the type-list call. The model and context are created in the
 * constructor and shared by all three calls.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.ErrorCorrectionEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class V3ErrorCorrectionPresenter extends V3ErrorCorrectionContract.Presenter {
    /**
     * Raw type, so the generics of the transformer and listener are not checked when they are
     * passed to the model.
     */
    private V3ErrorCorrectionModel model;
    private Context context;

    public V3ErrorCorrectionPresenter(Context context) {
        this.model = new V3ErrorCorrectionModel();
        this.context = context;
    }

    /**
     * 纠错列表
     */
    @Override
    public void paper_paper_error_type_list() {
        // view.bindLifecycle() runs before the request starts. The view must be attached when
        // this is called, or this line throws before any null check.
        model.paper_paper_error_type_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                // A detached view or a non-"0" code makes this callback do nothing: no entity is
                // parsed and no toast is shown, unlike the other two calls.
                if (view != null) {
                    String code = getCode(object);
                    if (code.equals("0")) {
                        Type baseListEntityType = new TypeToken<BaseListEntity<ErrorCorrectionEntity>>() {
                        }.getType();
                        // getObject receives the full response string and the list type built
                        // above; its result is cast to the raw BaseListEntity.
                        BaseListEntity baseListEntity = (BaseListEntity) getObject(object, baseListEntityType);
                        view.paper_paper_error_type_list(baseListEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 纠错
     */
    @Override
    public void paper_paper_error_action_xin(String paper_id, String question_id, String type, String contents, String pic_url) {
        model.paper_paper_error_action_xin(context, paper_id, question_id, type, contents, pic_url, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                // The else branch also runs when the view has detached, so a successful response
                // can still produce a toast with the server message.
                if (view != null && TextUtils.equals(getCode(object), "0")) {
                    view.paper_paper_error_action_xin();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A throwable with a null or empty message shows nothing.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CustomToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }

    /**
     * 文件上传
     */
    @Override
    public void files_upload(String file_contents) {
        model.files_upload(context, file_contents, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    // Only the data part of the response, taken by getData, is parsed into
                    // UploadEntity, and the entity goes straight to the view.
                    UploadEntity uploadEntity = gson.fromJson(getData(object), UploadEntity.class);
                    view.files_upload(uploadEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CustomToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }
}
