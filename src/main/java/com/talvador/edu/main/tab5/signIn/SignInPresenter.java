/*
 * Drives the sign-in screen. Each of its three methods asks SignInModel for a request, bound to
 * the view's lifecycle, and handles the string reply in an anonymous BaseObserver. A reply counts
 * as success only when the view is still attached and getCode returns "0". The data is then parsed
 * with Gson into SignInEntity or, for the day list, into a generic BaseListEntity of
 * SignInDaysEntity. The context given to the constructor is reused for every request.
 */
package com.talvador.edu.main.tab5.signIn;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.SignInDaysEntity;
import com.talvador.edu.entity.SignInEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SignInPresenter extends SignInContract.SignInPresenter {
    private SignInModel model;
    private Context context;

    public SignInPresenter(Context context) {
        model = new SignInModel();
    this.context = context;
}
    @Override
    public void signIn() {
        model.signIn(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String string) {
                // The view is checked first, so a detached view falls to the toast branch instead
                // of being called; that toast shows the server's own message.
                if (view != null && getCode(string).equals("0")) {
                    SignInEntity signInEntity = new Gson().fromJson(getData(string), SignInEntity.class);
                    view.onSignInSuccess(signInEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(string));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parsing error ends in a fixed toast and never reaches the view.
                CustomToastUtils.showShortToast("签到失败，请稍后重试");
            }
        });
    }


    @Override
    public void loadSignInInfo() {
        model.getSignExplain(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String string) {
                if (view != null && getCode(string).equals("0")) {
                    SignInEntity signInEntity = new Gson().fromJson(getData(string), SignInEntity.class);
                    view.showSignInInfo(signInEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(string));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("加载失败，请稍后重试");
            }
        });
    }

    @Override
    public void loadSignList(String date) {
        model.getSignList(context, date,view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String string) {
                // Only a "0" code with an attached view reaches the view here; any other code
                // produces no toast, unlike the two methods above.
                if (view != null) {
                    if (getCode(string).equals("0")) {
                        // The anonymous TypeToken keeps the generic element type, so getObject can
                        // build SignInDaysEntity items; the raw cast follows from getObject's
                        // return type.
                        BaseListEntity listEntity = (BaseListEntity) getObject(string, new TypeToken<BaseListEntity<SignInDaysEntity>>() {
                        }.getType());
                        view.showSignDays(listEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("加载失败，请稍后重试");
            }
        });
    }

}
