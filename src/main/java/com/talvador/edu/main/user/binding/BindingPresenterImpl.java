/*
 * Runs the contract's two requests through a BindingModel and turns each JSON response string into
 * an entity for the view. The response is read with getCode, getData and getMessage from
 * BaseObserver. A code of "0" with a view still attached parses the data with Gson and calls the
 * view; any other case shows the server message as a toast. Request errors show a fixed message
 * instead.
 */
package com.talvador.edu.main.user.binding;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BindingPresenterImpl extends BindingContract.BindingPresenter {
    private BindingModel model;
    /**
     * Passed to the model with every request.
     */
    private Context context;

    public BindingPresenterImpl(Context context) {
        this.model = new BindingModel();
        this.context = context;
    }

    @Override
    public void sendCode(String phone) {
        // The transformer is taken from the view when the request starts, before the response
        // handler checks whether the view is null.
        model.requestSendSms(context, phone, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // If the view has been detached, even a "0" response falls to the else branch and
                // only shows the message as a toast.
                if (view != null && getCode(object).equals("0")) {
                    // Only the data part is parsed, into a NumEntity whose code the activity
                    // copies into the input field.
                    NumEntity entity = new Gson().fromJson(getData(object), NumEntity.class);
                    view.showCodeSent(entity);

                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("验证码发送失败，请稍后重试");
            }
        });
    }

    @Override
    public void bindPhone(String phone, String code, String unionid, String nickname, String portrait) {
        model.requestBind(context, phone, code, unionid, nickname, portrait, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // The data part becomes a UserEntity, and showBindResult ignores it if Gson
                    // returns null.
                    UserEntity entity = new Gson().fromJson(getData(object), UserEntity.class);
                    view.showBindResult(entity);

                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("绑定失败，请稍后重试");
            }
        });
    }
}
