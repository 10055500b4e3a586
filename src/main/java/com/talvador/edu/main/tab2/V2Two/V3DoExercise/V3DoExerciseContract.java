/*
 * Pairs a view with a presenter for the exercise list screen: each presenter load method has a
 * show method on the view that receives its result. The view also supplies the
 * ObservableTransformer that the presenter passes into each request.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.V3DoExerciseEntity;

import io.reactivex.ObservableTransformer;

public interface V3DoExerciseContract {
    interface View2 extends BaseView {
        void showClassify(BaseListEntity entity);

        void showExerciseList(BaseListEntity entity);

        void showMoreExercises(BaseListEntity entity);

        void showExerciseDetail(V3DoExerciseEntity data);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadClassify(String id);

        public abstract void loadExerciseList(String title, String category_id, String page_no);

        public abstract void loadMoreExercises(String title, String category_id, String page_no);

        public abstract void loadExerciseDetail(String id);
    }
}
