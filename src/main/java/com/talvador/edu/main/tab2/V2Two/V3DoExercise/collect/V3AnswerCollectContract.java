/*
 * Defines the view and presenter pair for three category lists, each keyed by a status string. The
 * presenter takes the status, and the view receives each result as a BaseListEntity.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * 答案收藏
 */

public interface V3AnswerCollectContract {
    /**
     * Each of the three list callbacks gets null when the request fails or returns a non-zero
     * code, so implementations must accept null.
     */
    interface View extends BaseView {

        void paper_xin_get_paper_wrong_category(BaseListEntity v2PaperWrongCategoryEntityBaseListEntity);

        void paper_xin_get_question_collect_category(BaseListEntity v2PaperWrongCategoryEntityBaseListEntity);

        void paper_xin_get_paper_submit_category(BaseListEntity v2PaperWrongCategoryEntityBaseListEntity);

        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void paper_xin_get_paper_wrong_category(String status);

        public abstract void paper_xin_get_question_collect_category(String status);

        public abstract void paper_xin_get_paper_submit_category(String status);
    }
}
