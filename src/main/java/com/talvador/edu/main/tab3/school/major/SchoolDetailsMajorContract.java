/*
 * Declares the presenter and view pair for a school's majors screen. The view calls the
 * presenter's three request methods with a school id, and each result comes back as a
 * BaseListEntity through the view method of the same name.
 */
package com.talvador.edu.main.tab3.school.major;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SchoolDetailsMajorContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void school_get_major_label_list(String school_id);

        public abstract void school_get_school_major_list_v2(String tab_id, String school_id, String page_no);

        public abstract void school_get_school_label_list(String school_id);

    }

    /**
     * bindLifecycle supplies the transformer that the presenter passes into each request.
     */
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void school_get_major_label_list(BaseListEntity majorCategoryEntity);

        void school_get_school_major_list_v2(BaseListEntity schoolMajorEntity);

        void school_get_school_label_list(BaseListEntity schoolCategoryEntity);

    }
}
