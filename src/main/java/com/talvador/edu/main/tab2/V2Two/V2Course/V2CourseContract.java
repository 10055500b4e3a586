/*
 * Defines the view and presenter pair for the course screens. The presenter offers four load
 * calls, and the view gets each result through a matching callback that takes a BaseListEntity.
 * The view also supplies the ObservableTransformer that goes with every request.
 */
package com.talvador.edu.main.tab2.V2Two.V2Course;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V2CourseContract {
    interface V2CourseContractView extends BaseView {
        <T> ObservableTransformer<T, T> getTransformer();

        void onCategoriesLoaded(BaseListEntity data);

        void onBannersLoaded(BaseListEntity data);

        void onHomeButtonsLoaded(BaseListEntity data);

        void onCoursesLoaded(BaseListEntity data);
    }

    abstract class V2CourseContractPresenter extends BasePresenter<V2CourseContractView> {
        public abstract void loadBanners(String type);

        public abstract void loadHomeButtons();

        /**
         * Every argument, the page number included, is a string and is sent as-is as a request
         * parameter.
         */
        public abstract void loadGoods(String category_three_id, String course_id, String type, String goods_name, String page_no);

        public abstract void loadCategories();
    }
}
