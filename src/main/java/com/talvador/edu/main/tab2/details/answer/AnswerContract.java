/*
 * Splits the answering screen into a view that receives loaded papers and a presenter that loads
 * and submits them. Normal papers and mistake sets each have a load method and a submit method.
 */
package com.talvador.edu.main.tab2.details.answer;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.AnswerEntity;

import io.reactivex.ObservableTransformer;

public interface AnswerContract {

    interface AnswerView extends BaseView {


        void showAnswerList(AnswerEntity data);

        void showAnswerDetail(AnswerEntity data);


        void onDataRefreshed();
        void onDataEmpty();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }


    abstract class AnswerPresenter extends BasePresenter<AnswerView> {


        /**
         * 加载数据
         */
        public abstract void loadPaper(String id);


        /**
         * 提交做题答案
         */
        public abstract void submitAnswer(String options, String id, String time);


        /**
         * 加载错题数据
         */
        public abstract void loadMistakePaper(String id);


        /**
         * 提交做错题答案
         */
        public abstract void submitMistakeAnswer(String options, String id, String time);
    }

}
