/*
 * Pairs the school details screen with its presenter. Each Presenter load method starts one
 * request and answers through the matching View2 show method. Every request is wrapped in the
 * transformer that View2 supplies.
 */
package com.talvador.edu.main.tab3.school.details;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.SchoolDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface SchoolInformationContract {

    interface View2 extends BaseView {

        void showCollectStatus(NumEntity entity);

        void showSchoolDetails(SchoolDetailsEntity entity);

        void showTalkCount(NumEntity entity);

        <T> ObservableTransformer<T, T> provideTransformer();

        void showNewsList(BaseListEntity entity);

        void showSchoolDetailsV2(SchoolDetailsEntity entity);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadCollectStatus(String school_id);

        public abstract void loadSchoolDetails(String school_id);

        public abstract void loadNewsList(String school_id, String page_no);

        public abstract void loadTalkCount(String school_id);

        public abstract void loadSchoolDetailsV2(String id);
    }

}
