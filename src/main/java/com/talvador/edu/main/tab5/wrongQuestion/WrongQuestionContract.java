/*
 * Defines the calls between the wrong-question screens and their presenter. The presenter loads
 * the mistake list, the collect list or a delete, and reports back through View2's callbacks.
 */
package com.talvador.edu.main.tab5.wrongQuestion;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface WrongQuestionContract {

    /**
     * Each implementing screen handles only the callbacks for what it requests and leaves the
     * others empty.
     */
    interface View2 extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void onMistakeListLoaded(BaseListEntity baseListEntity);

        void onCollectListLoaded(BaseListEntity baseListEntity);

        void onDeleteSuccess();
    }

    /**
     * Page numbers and ids are passed as strings.
     */
    abstract  class Presenter extends BasePresenter<View2> {

        public abstract void loadCollectList(String page_no);

        public abstract void loadMistakeList(String type, String page_no);

        public abstract void deleteCollect(String id);
    }
}
