/*
 * Connects the view and presenter of the course list screens. The presenter loads either a
 * category list or one page of courses. The view receives results through showCategories,
 * showCourseList or the error callback, and provides the transformer that ties each request to its
 * lifecycle.
 */
package com.talvador.edu.main.tab4.list;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface CourseListContract {

    interface CourseListView extends BaseView {
        void showCategories(BaseListEntity data);

        void showCourseList(BaseListEntity data);

        <T> ObservableTransformer<T, T> provideTransformer();
    }

    abstract class CourseListPresenter extends BasePresenter<CourseListView> {

        public abstract void loadCategories(String category_id);
        /**
         * All arguments are strings, page_no included; the fragment passes an empty course_name
         * and the page number as text.
         */
        public abstract void loadCourses(String category_id, String category_two_id, String course_name, String page_no);

    }

}
