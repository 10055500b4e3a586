/*
 * Pairs the exercise-list view with its presenter: the presenter loads categories or a page of
 * papers, and the view receives each result as a BaseListEntity.
 */
package com.talvador.edu.main.tab2.list;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ExerciseListContract {

    interface ExerciseListContractView extends BaseView {
        <T> ObservableTransformer<T, T> getLifecycleTransformer();
        void showCategories(BaseListEntity object); //显示试卷分类列表
        void showExercises(BaseListEntity object); //显示试卷列表、加载更多列表
    }

    public abstract class ExerciseListContractPresenter extends BasePresenter<ExerciseListContractView> {
        public abstract void loadCategories(String id); //加载试卷分类列表
        public abstract void loadExercises(String type_id, String category_id, String page_no); //加载试卷列表
    }
}
