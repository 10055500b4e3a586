/*
 * Declares the view and presenter pair for the exercise tab. The presenter fetches exercises,
 * exercise types, categories and banners, and hands each parsed list to the matching show method
 * on the view.
 */
package com.talvador.edu.main.tab2;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface DoExerciseContract {

    interface ExerciseView extends BaseView {

        void showExercises(BaseListEntity result);
        void showExerciseTypes(BaseListEntity result);
        void showCategories(BaseListEntity result);
        void showBanners(BaseListEntity result);

        <T> ObservableTransformer<T, T> getTransformer();

    }

    abstract class ExercisePresenter extends BasePresenter<ExerciseView> {

        /**
         * pageNo stays a string here; the repository pairs it with a fixed page size of 20.
         */
        public abstract void loadExercises(String typeId, String categoryId, String pageNo);

        public abstract void loadExerciseTypes();

        public abstract void loadCategories();

        public abstract void loadBanners(String categoryType);

    }

}
