/*
 * Pairs the phone-binding screen's view interface with an abstract presenter, so BindingActivity
 * and BindingPresenterImpl depend on each other only through these methods. The presenter issues
 * sendCode and bindPhone and reports back through showCodeSent and showBindResult. For each
 * request it uses the transformer that getTransformer returns from the view.
 */
package com.talvador.edu.main.user.binding;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface BindingContract {

    interface BindingView extends BaseView {

        /**
         * 已发送验证码
         */
        void showCodeSent(NumEntity data);

        /**
         * 返回绑定结果
         */
        void showBindResult(UserEntity data);

        /**
         * 请求所用的转换器
         */
        <T> ObservableTransformer<T, T> getTransformer();

    }

    /**
     * presenter持有View接口
     */
    abstract class BindingPresenter extends BasePresenter<BindingView> {

        /**
         * 发送验证码
         */
        public abstract void sendCode(String phone);

        /**
         * 绑定手机号
         */
        public abstract void bindPhone(String phone, String code, String unionid, String nickname, String portrait);
    }
}
