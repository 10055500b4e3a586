/*
 * Pairs each home-page request the presenter can start with a view callback of the same name that
 * receives that request's parsed result. The view also supplies bindLifecycle, whose transformer
 * the presenter passes to the model with every request.
 */
package com.talvador.edu.main.tab1;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.entity.SignInEntity;

import io.reactivex.ObservableTransformer;

public interface HomePageContract {

    abstract class Presenter extends BasePresenter<View> {
        //广告Banner
        public abstract void banner_get_banner_list(String category_type);

        //新闻一级分类列表
        public abstract void news_get_parent_category_list();

        //逾见首页图标列表
        public abstract void banner_get_index_board_list();

        //获取我的目标院校，专业列表
        public abstract void school_get_user_school_target();

        //获取我的目标院校新闻
        public abstract void school_get_school_news_list(String schoolId, String pageNo);

        //签到说明
        public abstract void signin_get_sign_explain();

        public abstract void banner_get_index_schedule();

    }

    /**
     * Implementations of school_get_user_school_target must accept a null entity. The presenter
     * passes null, together with the code, whenever the code is not 0.
     */
    interface View extends BaseView {

        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();

        //广告Banner
        void banner_get_banner_list(BaseListEntity baseListEntity, String category_type);

        //新闻一级分类列表
        void news_get_parent_category_list(BaseListEntity baseListEntity);

        //逾见首页图标列表
        void banner_get_index_board_list(BaseListEntity baseListEntity);

        //获取我的目标院校，专业列表
        void school_get_user_school_target(SchoolTabTargetEntity homeTargetEntity, String Code);

        //获取我的目标院校新闻
        void school_get_school_news_list(BaseListEntity baseListEntity);

        //签到说明
        void signin_get_sign_explain(SignInEntity dataBean);

        /**
         * Receives no data. It is called only when the schedule request returns code 0, and
         * nothing from the response body is passed on.
         */
        void banner_get_index_schedule();

    }

}
