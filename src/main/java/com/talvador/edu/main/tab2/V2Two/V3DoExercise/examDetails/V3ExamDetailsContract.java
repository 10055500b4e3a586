/*
 * Declares the exam-details contract. Its View receives either one parsed exam-detail entity or a
 * page of exam-list items. Its abstract Presenter declares the two requests. The list call takes
 * its paging values, page_no and page_size, as strings.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.V3ExamDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface V3ExamDetailsContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * Called only on code "0"; other codes give a toast, and request errors go to showError.
         */
        void paper_xin_get_paper_examination_detail_list(V3ExamDetailsEntity manage);

        /**
         * On a non-"0" code or a parse error, the view gets showError(2) instead.
         */
        void paper_xin_get_paper_examination_list(BaseListEntity baseListEntity);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 考卷详情
         *
         * @param examination_id 考卷ID
         */
        public abstract void paper_xin_get_paper_examination_detail_list(String examination_id);

        /**
         * 考卷列表
         */
        public abstract void paper_xin_get_paper_examination_list(String title, String category_id, String page_no, String page_size);
    }
}
