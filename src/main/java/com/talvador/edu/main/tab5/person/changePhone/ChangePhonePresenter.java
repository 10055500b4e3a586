/*
 * Connects the phone-change view to ChangePhoneModel. Each action issues one request tied to
 * view.getTransformer(). When the reply code is "0", it calls the matching view callback:
 * onCodeSent, onVerifySuccess or onPhoneChanged. Other codes show the server message as a toast,
 * and failed requests show a fixed text. Numbers and codes pass through unchanged, and no stage is
 * tracked here; the view decides what a send means.
 */
package com.talvador.edu.main.tab5.person.changePhone;

import android.content.Context;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.CustomToastUtils;

public class ChangePhonePresenter extends ChangePhoneContract.Presenter {

    /**
     * One model instance serves all three actions, and the stored context is passed with each
     * request.
     */
    private ChangePhoneModel model;
    private Context context;

    public ChangePhonePresenter(Context context) {
        model = new ChangePhoneModel();
        this.context = context;

    }

    /**
     * 获取短信验证码
     */
    @Override
    public void sendCode(String phone) {
        // view is dereferenced as soon as this is called, so a view must be attached before
        // sendCode runs.
        model.sendSms(context, phone, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // If view is null, control falls to the else branch and toasts the server message
                // even for code "0".
                if (view != null && getCode(object).equals("0")) {

                    view.onCodeSent();

                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("发送失败，请稍后重试");
            }
        });
    }

    /**
     * 验证短信验证码
     */
    @Override
    public void verifyCode(String phone, String phoneCode) {
        model.verifyCode(context, phone, phoneCode, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // Success only notifies the view, which switches stage and closes its dialog
                // itself.
                if (view != null && getCode(object).equals("0")) {

                    view.onVerifySuccess();

                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("验证失败，请稍后重试");
            }
        });
    }

    /**
     * 修改手机号
     */
    @Override
    public void changePhone(String phone, String phoneCode) {
        // The presenter never stores the new number; the view saves it in onPhoneChanged.
        model.changePhone(context, phone, phoneCode, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {

                    view.onPhoneChanged();

                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("修改失败，请稍后重试");
            }
        });
    }
}
