/*
 * Pairs the Mine view, which supplies a lifecycle transformer and receives a UserEntity, with a
 * presenter exposing the one request that loads it.
 */
package com.talvador.edu.main.tab5;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface MineContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_data(UserEntity value);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void user_get_data();
    }
}
