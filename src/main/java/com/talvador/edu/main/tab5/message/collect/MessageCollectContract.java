/*
 * Contract between the praise list screen and its presenter. The view supplies a lifecycle
 * transformer and receives the parsed list; the presenter loads one page by number.
 */
package com.talvador.edu.main.tab5.message.collect;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MessageCollectContract {

    interface View2 extends BaseView {
        <T> ObservableTransformer<T, T> composeTransformer();
        void showPraiseList(BaseListEntity data);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadPraiseList(String page);
    }
}
