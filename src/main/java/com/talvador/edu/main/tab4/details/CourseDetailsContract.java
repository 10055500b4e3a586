/*
 * Defines the view and presenter pair for the course details screen: the presenter loads details,
 * creates an order or records a watch, and pushes each result back through the view's callbacks.
 */
package com.talvador.edu.main.tab4.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CourseDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface CourseDetailsContract {

    interface CourseDetailsView extends BaseView {
        void showDetails(CourseDetailsEntity data);

        /**
         * Takes the raw code and message of an order response, whatever the code.
         */
        void setParams(String status, String str);

        void showPurchaseSuccess();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class CourseDetailsPresenter extends BasePresenter<CourseDetailsView> {
        public abstract void loadCourseDetails(String id);

        public abstract void createOrder(String id);

        public abstract void watchCourse(String id);
    }
}
