/*
 * Loads the current user's profile for the attached view. It asks UserModel for the user data,
 * using the view's transformer, and on a success response parses the data part of the response
 * into a UserEntity and passes it to the view.
 */
package com.talvador.edu.main.tab5;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.UserEntity;

public class MinePresenter extends UserContract.UserPresenter {
    private UserModel userModel;
    private Context context;

    public MinePresenter(Context context) {
        this.context = context;
        userModel = new UserModel();
    }

    @Override
    public void loadUserInfo() {
        // The view must be attached before this call, because it is asked for a
        // transformer right away.
        userModel.requestUserData(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // Nothing is shown if the view was detached before the response arrived, or if the
                // code read by getCode is anything other than "0".
                if (view != null && TextUtils.equals(MinePresenter.this.getCode(object), "0")) {
                    UserEntity userInfo = new Gson().fromJson(MinePresenter.this.getData(object), UserEntity.class);
                    view.showUserInfo(userInfo);
                }
            }

            // A failed request produces no view update.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
