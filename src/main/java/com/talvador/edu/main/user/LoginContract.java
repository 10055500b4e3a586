/*
 * Declares how the login screen and its presenter talk: the presenter exposes four request
 * methods, and the view gets each outcome through a matching callback and supplies the Rx
 * transformer that every request applies.
 */
package com.talvador.edu.main.user;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface LoginContract {

    interface LoginView extends BaseView {

        <T> ObservableTransformer<T, T> getTransformer();

        void onSendCodeSuccess(NumEntity data);

        void onLoginSuccess(UserEntity data);

        void onTokenLoginSuccess(UserEntity data);

        /**
         * Unlike the other callbacks, this one also receives failures: LoginPresenter passes the
         * response or error code together with a null user.
         */
        void onWxLoginResult(String errCode, UserEntity data);
    }

    abstract class BaseLoginPresenter extends BasePresenter<LoginView> {

        public abstract void sendSms(String phone);

        public abstract void login(String phone,String code,String unionid);

        public abstract void loginByAuthToken(String access_token);

        public abstract void wxLogin(String unionid);
    }
}
