/*
 * Declares the contract for the exam details screen: the presenter issues the detail and list
 * loads, and the view receives parsed results and supplies the lifecycle transformer applied to
 * each request.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.V3ExamDetailsEntity;

import io.reactivex.ObservableTransformer;

/**
 * 考试详情协议类
 */
public interface ExamDetailsContract {

    interface ExamDetailsView extends BaseView {
        void showExamDetail(V3ExamDetailsEntity result);
        void showExerciseList(BaseListEntity result);
        <T> ObservableTransformer<T, T> lifecycleTransformer();
    }

    abstract class ExamDetailsPresenter extends BasePresenter<ExamDetailsView> {
        public abstract void loadExamDetail(String examId);
        /**
         * Paging values travel as strings, unchanged, into the query.
         */
        public abstract void loadExerciseList(String title,String categoryId,String pageNo,String pageSize);
    }
}
