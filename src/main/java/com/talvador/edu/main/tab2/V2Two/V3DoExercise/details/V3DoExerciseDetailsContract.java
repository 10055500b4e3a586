/*
 * Defines the view and presenter pair for one exercise paper. It covers loading the paper's
 * details, a buy request and a create request keyed by type and paper id, with each result
 * returned through a view callback.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3DoExerciseDetailsEntity;

import io.reactivex.ObservableTransformer;

/**
 * 做题的详情
 */
public interface V3DoExerciseDetailsContract {
    interface View extends BaseView {

        void paper_xin_get_paper_data(V3DoExerciseDetailsEntity detailsEntity);

        /**
         * Receives the raw response code and message whatever they are, so the view decides what
         * each code means.
         */
        void paper_xin_get_paper_buy(String code, String message);


        void paper_xin_get_paper_create(NumEntity entity);

        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void paper_xin_get_paper_data(String paperId);


        public abstract void paper_xin_get_paper_buy(String paperId);

        /**
         * The second argument is sent under the key paper_id.
         */
        public abstract void paper_xin_get_paper_create(String type, String paper_id);
    }

}
