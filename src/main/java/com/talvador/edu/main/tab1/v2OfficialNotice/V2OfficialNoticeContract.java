/*
 * Declares the presenter and view pair for the official-notice screen. Each abstract presenter
 * request has a view callback of the same name that takes its result, and the view also supplies a
 * lifecycle transformer for requests.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.InformationEntity;

import io.reactivex.ObservableTransformer;

public interface V2OfficialNoticeContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 新的信息接口
         */
        public abstract void news_get_news_list_v2(String category_id, String title, String order_type, String page_no);
        /**
         * 官方通知
         */
        public abstract void news_get_official_notification_list();

    }


    /**
     * The notification callback takes a raw BaseListEntity, unlike the typed entity passed to the
     * news callback.
     */
    interface View extends BaseView {
        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
        /**
         * 新的信息
         */
        void news_get_news_list_v2(InformationEntity entity);
        /**
         * 官方通知
         */
        void news_get_official_notification_list(BaseListEntity list);

    }
}
