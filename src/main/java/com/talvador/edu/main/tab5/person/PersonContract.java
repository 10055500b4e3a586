/*
 * Defines the view and presenter sides of the profile screen. The presenter loads, uploads, binds
 * and saves, and reports back through the view's callbacks.
 */
package com.talvador.edu.main.tab5.person;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface PersonContract {
    interface PersonView extends BaseView {
        void showUserInfo(UserEntity data);

        void showWeChatBound();

        void onUploadSuccess(UploadEntity data);

        void hideLoading();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * The presenter is bound to a PersonView, which calls it from the activity.
     */
    public static abstract class PersonPresenter extends  BasePresenter<PersonView> {
        public abstract void loadUserInfo();

        public abstract void bindWechat(String unionId);

        /**
         * fileContents receives the Base64 text read from the chosen file, not a file path.
         */
        public abstract void uploadAvatar(String fileContents);

        /**
         * Receives the full profile on every save. The activity passes unchanged values too, so
         * each call can replace all fields at once.
         */
        public abstract void updateUserInfo(String avatarUrl, String nickname, String sex, String email, String ratifyCard, String gaokaoRegNo);
    }
}
