/*
 * Ties the select-type presenter to its view: the presenter loads one of three category lists and
 * the view receives each result.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SelectTypeContract {
    abstract class SelectTypePresenter extends BasePresenter<SelectTypeView> {
        public abstract void loadSubmitCategories(String status);
        public abstract void loadWrongCategories(String status);
        public abstract void loadCollectCategories(String status);
    }

    interface SelectTypeView extends BaseView {

        /**
         * A null listEntity means the load failed or returned a non-zero code.
         */
        void showSubmitCategories(BaseListEntity listEntity);

        void showWrongCategories(BaseListEntity listEntity);

        void showCollectCategories(BaseListEntity listEntity);

        <T> ObservableTransformer<T, T> provideTransformer();
    }
}
