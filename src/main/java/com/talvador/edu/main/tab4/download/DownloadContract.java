/*
 * Declares the presenter and view roles for the courseware screens. The presenter starts category
 * and course loads, and the view receives each parsed list and supplies a lifecycle transformer so
 * requests follow its lifecycle.
 */
package com.talvador.edu.main.tab4.download;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface DownloadContract {
   abstract class DownloadPresenter extends BasePresenter<DownloadView> {
        public abstract void loadCategories();
        public abstract void loadCourses(String category_id, String course_id, String page_no);
    }

   interface DownloadView extends BaseView {
        void onCategoriesLoaded(BaseListEntity entity);
        void onCoursesLoaded(BaseListEntity  entity);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
