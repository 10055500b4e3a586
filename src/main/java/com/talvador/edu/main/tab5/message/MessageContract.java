/*
 * Pairs a view that supplies a lifecycle transformer and receives the parsed MessageEntity summary
 * with a presenter that exposes the one request fetching it.
 */
package com.talvador.edu.main.tab5.message;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.MessageEntity;

import io.reactivex.ObservableTransformer;

public interface MessageContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 获取消息分类列表
         */
        void user_get_message_center(MessageEntity result);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 获取消息分类列表
         */
        public abstract void user_get_message_center();
    }
}
