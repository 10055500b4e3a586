/*
 * Declares the phone-change screen's contract: the presenter sends codes, verifies them and
 * submits the change. Each success is reported through one matching view method, and
 * getTransformer supplies the lifecycle binding for requests.
 */
package com.talvador.edu.main.tab5.person.changePhone;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangePhoneContract {

    interface View2 extends BaseView {

        /**
         * Fired after every successful send, whichever number it went to; the view must work out
         * which stage it belongs to.
         */
        void onCodeSent();
        void onVerifySuccess();
        void onPhoneChanged();

        <T> ObservableTransformer<T, T> getTransformer();

    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void sendCode(String phone);
        public abstract void verifyCode(String phone,String phoneCode);
        public abstract void changePhone(String phone,String phoneCode);

    }
}
