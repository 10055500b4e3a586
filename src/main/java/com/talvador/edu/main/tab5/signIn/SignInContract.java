/*
 * Pairs the sign-in view and presenter contracts. The presenter loads the summary and the
 * signed-day list and performs the sign-in. It answers through the view's show methods and
 * onSignInSuccess. bindLifecycle gives the presenter a transformer that ties its requests to the
 * view's lifecycle.
 */
package com.talvador.edu.main.tab5.signIn;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.SignInEntity;

import io.reactivex.ObservableTransformer;

public interface SignInContract {

    interface SignInView extends BaseView {
        void showSignInInfo(SignInEntity data);

        void showSignDays(BaseListEntity datas);

        <T> ObservableTransformer<T, T> bindLifecycle();

        //签到成功后回调到视图
        void onSignInSuccess(SignInEntity data);
    }

    abstract class SignInPresenter extends BasePresenter<SignInView> {
        public abstract void loadSignInInfo();

        public abstract void loadSignList(String day);


        public abstract void signIn();
    }
}
