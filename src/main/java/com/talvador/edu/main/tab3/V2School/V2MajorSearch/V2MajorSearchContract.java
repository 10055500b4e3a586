/*
 * Links the major search screen and its presenter: a name and page number go in as strings, and a
 * parsed result page comes back to the view.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.V2MajorSearchEntity;

import io.reactivex.ObservableTransformer;

public interface V2MajorSearchContract {

    /**
     * bindLifecycle supplies the transformer the presenter attaches to each search request.
     */
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        //搜索专业
        void major_get_major_search_list_v2(BaseListEntity<V2MajorSearchEntity> data);

    }

    abstract class Presenter extends BasePresenter<View> {

        //搜索专业
        public abstract void major_get_major_search_list_v2(String major_name, String page_no);
    }
}
