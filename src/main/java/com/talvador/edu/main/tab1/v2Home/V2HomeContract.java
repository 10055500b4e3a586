/*
 * Defines the view and presenter pair for the home tab, where each presenter load method reports
 * back through one view callback. For example, loadBanners leads to showBanners, loadIndexBoard to
 * showHomeButtons, loadScheduleV2 to showHomeTime and updateSchoolTalk to onTalkUpdated. The view
 * also supplies the ObservableTransformer that the presenter applies to every request.
 */
package com.talvador.edu.main.tab1.v2Home;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.entity.V2HomeTimeEntity;

import io.reactivex.ObservableTransformer;

public interface V2HomeContract {

    interface V2HomeView extends BaseView {

        <T> ObservableTransformer<T, T> getTransformer();

        /**
         * The list is null when the request fails or the server code is not "0". category_type
         * echoes the value given to loadBanners, so one view can tell several banner groups apart.
         */
        void showBanners(BaseListEntity list, String category_type);

        void showHomeButtons(BaseListEntity list, String type);

        void showHomeTime(V2HomeTimeEntity entity);

        void onScheduleLoaded();

        void showInformation(BaseListEntity list);

        void showHotCourses(BaseListEntity list);

        void showSchoolNews(BaseListEntity list);

        /**
         * resultCode is the server's raw code string, which is "0" on success. On failure the
         * entity is null and resultCode carries the other code.
         */
        void showSchoolTarget(SchoolTabTargetEntity entity, String resultCode);

        void onTalkUpdated(String contents);

    }

    abstract class V2HomePresenter extends BasePresenter<V2HomeView> {

        /**
         * 加载banner
         */
        public abstract void loadBanners(String category_type);

        /**
         * 加载首页板块列表
         */
        public abstract void loadIndexBoard(String type);

        /**
         * 加载首页日程
         */
        public abstract void loadSchedule();


        /**
         * Unlike loadSchedule, which only signals onScheduleLoaded, this parses the schedule into
         * a V2HomeTimeEntity for showHomeTime.
         */
        public abstract void loadScheduleV2();

        /**
         * 热门课程
         */
        public abstract void loadHotCourses();

        /**
         * 加载资讯父级分类
         */
        public abstract void loadParentCategories();


        /**
         * 加载学校新闻动态
         */
        public abstract void loadSchoolNews(String school_id, String page_no);

        /**
         * 更新用户学校talk内容
         */
        public abstract void updateSchoolTalk(String id, String contents);

        /**
         * 加载用户学校目标
         */
        public abstract void loadSchoolTarget();
    }
}
