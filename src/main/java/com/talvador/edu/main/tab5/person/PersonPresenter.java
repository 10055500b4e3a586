/*
 * Drives the personal-info screen. Each public method starts one PersonModel request that is bound
 * to the view's lifecycle. When the response code is "0", its observer turns the reply into a view
 * callback: either a parsed entity or a state change. Any other code shows the server's message as
 * a toast. A failed request shows a fixed toast, except in loadUserInfo, which ignores the
 * failure. Each method reads view to get the lifecycle binding when it starts, so a view must be
 * attached then; the null checks inside onNext only guard the later reply.
 */
package com.talvador.edu.main.tab5.person;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class PersonPresenter extends PersonContract.PersonPresenter {

    /**
     * One model instance serves every request, and the stored context is passed along with each
     * call.
     */
    private PersonModel model;
    private Context context;

    public PersonPresenter(Context context) {
        model = new PersonModel();
        this.context = context;
    }

    /**
     * 上传头像
     */
    @Override
    public void uploadAvatar(String fileContents) {
        // view.bindLifecycle() supplies the transformer that ties this upload to the view's
        // lifecycle.
        model.uploadFile(context, fileContents, view.bindLifecycle(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // If view is null, the test fails and control falls to the else branch, so the
                // server message is toasted even when the code is "0".
                if (view != null && getCode(object).equals("0")) {

                    // getData extracts the payload part of the raw string, and Gson maps that onto
                    // UploadEntity before it reaches the view.
                    UploadEntity entity = new Gson().fromJson(getData(object), UploadEntity.class);
                    view.onUploadSuccess(entity);

                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError covers failures of the request itself. A non-zero code still arrives
                // through onNext and shows the server's own message there.
                CustomToastUtils.showShortToast("上传失败，请稍后重试");
            }
        });
    }

    /**
     * 绑定微信
     */
    @Override
    public void bindWechat(String unionid) {
        model.bindWechat(context, unionid, view.bindLifecycle(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {

                    // A successful bind carries nothing to parse; the view only switches to its
                    // bound state.
                    view.showWeChatBound();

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

    /**
     * 获取用户信息
     */
    @Override
    public void loadUserInfo() {
        model.getUserData(context, view.bindLifecycle(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {

                    UserEntity entity = new Gson().fromJson(getData(object), UserEntity.class);
                    view.showUserInfo(entity);

                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // A failed load leaves the screen unchanged and shows no message.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 更新用户信息
     */
    @Override
    public void updateUserInfo(String portrait, String nickname, String sex, String email, String ratify_card, String gaokao_reg_no) {
        model.updateUserData(context, portrait, nickname, sex, email, ratify_card, gaokao_reg_no, view.bindLifecycle(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // Loading is hidden on all three paths (success, server rejection and request
                // failure), so the indicator ends however the request ends.
                if (view != null && getCode(object).equals("0")) {

                    // On success the view is only told to stop loading; the user data is not
                    // reloaded here.
                    view.hideLoading();

                } else {
                    if (view != null) {
                        view.hideLoading();
                    }
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                }
                CustomToastUtils.showShortToast("保存失败，请稍后重试");
            }
        });
    }
}
