/*
 * Defines the view callbacks and presenter requests for the downloadable courseware screen, a
 * category list and a paged courseware list. The presenter is typed to this View, so its requests
 * can reach the view's lifecycle transformer and list callbacks.
 */
package com.talvador.edu.main.tab4.download;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface DownloadListContract {

    /**
     * bindLifecycle supplies the transformer the presenter hands to each request.
     */
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void courseware_get_courseware_category_list(BaseListEntity entity);
        void courseware_get_courseware_list(BaseListEntity entity);

    }

    abstract class Presenter extends BasePresenter<DownloadListContract.View> {

        public abstract void courseware_get_courseware_category_list();

        /**
         * All three values are strings because they are sent unchanged as request parameters.
         */
        public abstract void courseware_get_courseware_list(String category_id,
                                                   String course_id,
                                                   String page_no);

    }

}
