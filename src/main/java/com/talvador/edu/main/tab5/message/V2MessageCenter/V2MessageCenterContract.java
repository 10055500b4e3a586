/*
 * Pairs the message-center list screens with their presenter: the presenter takes page requests
 * and read-state calls, and results come back through the View2 callbacks. Each fragment shown
 * here implements View2, handles one list callback and leaves the others empty.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.MessageEntity;

import io.reactivex.ObservableTransformer;

public interface V2MessageCenterContract {

    /**
     * List callbacks receive a BaseListEntity whose data holds the row list and the page info; the
     * fragments read the total page count from that page info.
     */
    interface View2 extends BaseView {

        void showMessage(MessageEntity data);

        void showOrderList(BaseListEntity data);

        void showCommentList(BaseListEntity data);

        void showNewList(BaseListEntity data);

        void onAllOrderRead();

        void onAllSystemRead();

        void notifyDataChanged();

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    /**
     * Page arguments are decimal strings, such as "2" for the second page.
     */
    abstract class Presenter extends BasePresenter<View2> {

        public abstract void markAllSystemRead();

        public abstract void requestUnread();


        /**
         * 请求订单页面列表
         *
         * @param page 页码
         */
        public abstract void requestOrderList(String page);

        /**
         * 请求评论页面列表
         *
         * @param page 页码
         */
        public abstract void requestCommentList(String page);

        /**
         * 请求新消息页面列表
         *
         * @param page 页码
         */
        public abstract void requestNewList(String page);

        /**
         * 设置消息为已读
         *
         * @param id 消息id
         */
        public abstract void markAsRead(String id);

        public abstract void markAllOrderRead();
    }
}
