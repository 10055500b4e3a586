/*
 * Pairs the home tab's view callbacks with the presenter requests that feed them: each request
 * method in Presenter fetches data and answers through the matching show method on View. View also
 * supplies the Rx transformer that the presenter hands to every network call.
 */
package com.talvador.edu.main.tab1;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.entity.SignInEntity;

import io.reactivex.ObservableTransformer;

public interface HomeContract {

    interface View extends BaseView {
        void showBanners(BaseListEntity bannerList, String categoryType);
        void showHomeButtons(BaseListEntity buttonList);
        void showInformation(BaseListEntity informationList);
        void showSignInfo(SignInEntity signInfo);
        /**
         * Takes no data; it only signals that the schedule request returned code "0".
         */
        void showSchedule();
        void showSchoolNews(BaseListEntity newsEntity);
        /**
         * code carries the response code. On success it is "0" with an entity, otherwise entity is
         * null.
         */
        void showSchoolTarget(SchoolTabTargetEntity entity, String code);
        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestBanners(String categoryType);
        public abstract void requestHomeButtons();
        public abstract void requestInformation();
        public abstract void requestSignExplain();
        public abstract void requestSchedule();
        public abstract void requestSchoolTarget();
        public abstract void requestSchoolNews(String schoolId, String pageNo);
    }
}
