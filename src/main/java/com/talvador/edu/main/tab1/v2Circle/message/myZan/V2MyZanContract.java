/*
 * Pairs a paged-list view with its presenter: the presenter loads a page by number, and the view
 * takes the parsed page and supplies a lifecycle-binding transformer.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myZan;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V2MyZanContract {
    interface View2 extends BaseView {

        void showList(BaseListEntity baseListEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract public void loadPage(String pageNo);

    }
}
