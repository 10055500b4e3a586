/*
 * Declares the contract between the school details screen and its presenter. Each abstract
 * presenter request has a view callback of the same name that receives the parsed result, and the
 * view supplies the lifecycle transformer used for those requests.
 */
package com.talvador.edu.main.tab3.school.details;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.SchoolDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface SchoolDetailsContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void school_get_school_data(SchoolDetailsEntity entity);
        /**
         * Receives the same entity type as the first detail callback, but the presenter passes
         * null here when the request fails or errors.
         */
        void school_get_school_data_v2(SchoolDetailsEntity entity);
        void school_get_school_news_list(BaseListEntity entity);
        void school_get_school_collect(NumEntity entity);
        void school_get_user_school_tallk_create(NumEntity entity);
    }

    abstract class Presenter extends BasePresenter<SchoolDetailsContract.View> {
        public abstract void school_get_school_data(String id);
        public abstract void school_get_school_data_v2(String id);
        public abstract void school_get_school_news_list(String schoolId, String pageNo);
        public abstract void school_get_school_collect(String schoolId);
        public abstract void school_get_user_school_tallk_create(String schoolId);

    }
}
