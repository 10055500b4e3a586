/*
 * Defines the user screen's contract: the view displays a UserEntity and supplies the RxJava
 * transformer that requests run through, and the presenter loads the user info.
 */
package com.talvador.edu.main.tab5;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface UserContract {
    interface UserView extends BaseView{
        void showUserInfo(UserEntity userInfo);
        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class UserPresenter extends BasePresenter<UserView> {
        public abstract void loadUserInfo();
    }
}
