/*
 * Declares the contract between the course tab's view and its presenter. Each of the four
 * presenter load requests ends in one matching show callback on the view in CoursePresenterImpl.
 * bindLifecycle supplies the transformer that ties each request to the view's lifecycle.
 */
package com.talvador.edu.main.tab4;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface CourseContract {

    interface CourseView extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void showCourseList(BaseListEntity data);

        void showCategoryList(BaseListEntity data);

        void showBanners(BaseListEntity data);

        void showHomeButtons(BaseListEntity data);

    }

    abstract class CoursePresenter extends BasePresenter<CourseView> {

        public abstract void getBannerList(String category_type);

        public abstract void getIndexBoardList();

        public abstract void getCategoryList();

        public abstract void getCourseList();

    }

}
