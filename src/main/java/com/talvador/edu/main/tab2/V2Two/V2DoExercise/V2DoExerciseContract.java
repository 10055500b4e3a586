/*
 * Defines how the exercise tab's view and presenter talk: the presenter fetches exercises,
 * exercise types and categories, and hands each parsed list back through the matching show method
 * on the view.
 */
package com.talvador.edu.main.tab2.V2Two.V2DoExercise;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V2DoExerciseContract {

    interface View2 extends BaseView {
        void showExercises(BaseListEntity entity);

        void showExerciseTypes(BaseListEntity data);

        void showCategories(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadExercises(String type_id, String category_id, String page_no);

        public abstract void loadExerciseTypes();

        public abstract void loadCategories();
    }
}
