package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3AnswerEntity;

import io.reactivex.ObservableTransformer;

/**
 * View and presenter pair for answering a paper. Questions are addressed by String ids, or by an
 * int index together with str_user_paper_id.
 */
public interface V3AnswerContract {
    interface View2 extends BaseView {
        void showAnswerDetail(V3AnswerEntity data);

        void showNum(NumEntity entity);

        void showEmpty();

        void showSaveResult(V3AnswerEntity entity);

        void showSubmitResult(V3AnswerEntity entity);

        void showDraftResult(V3AnswerEntity entity);

        void showCollectResult(V3AnswerEntity entity);

        void showQuestionIndex(int currentQuestion);

        void showCollectStatus(String questionId, boolean isCollect);

        void showProgress(int currentIndex);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadQuestionDetail(String question_id);

        public abstract void loadAnswerAt(String str_user_paper_id, int currentIndex);

        /**
         * saveAnswer takes a type but no str_user_paper_id. saveDraft takes str_user_paper_id but
         * no type.
         */
        public abstract void saveAnswer(String question_id, String type, String answer, String errorType, String practice_id, String app_user_id);

        public abstract void submitAnswer(String app_user_id, String str_user_paper_id);

        public abstract void updateAnswerIndex(String str_user_paper_id, int currentIndex);

        public abstract void saveDraft(String question_id, String answer, String errorType, String practice_id, String app_user_id, String str_user_paper_id);

        public abstract void loadStatistics(String str_user_paper_id);

        public abstract void collectQuestion(String question_id);

        public abstract void deleteAnswer(String question_id, String str_user_paper_id);

        /**
         * refresh is a boolean flag passed alongside the String filters.
         */
        public abstract void recordAnswer(String id, String type, String mode, String app_user_id, boolean refresh);
    }
}
