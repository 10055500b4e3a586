package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3AnswerEntity;

import io.reactivex.ObservableTransformer;

/**
 * View and presenter pair for answering a paper. Questions are addressed by String ids, or by an
 * id together with the int index of its row.
 */
public interface V3AnswerContract {
    interface View2 extends BaseView {
        void showQuestionCollectList(V3AnswerEntity data);

        void showCollectToggled(NumEntity entity);

        void showPaperSubmitted();

        void showSearchPaper(V3AnswerEntity entity);

        void showPaperRating(V3AnswerEntity entity);

        void showWrongList(V3AnswerEntity entity);

        void showUserPaperList(V3AnswerEntity entity);

        void showQuestionCollectDeleted(int index);

        void showUserPaperUpdated(String code, boolean openCard);

        void showWrongQuestionDeleted(int index);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadPaperRating(String id);

        public abstract void deleteWrongQuestion(String id, int index);

        /**
         * loadWrongList and loadQuestionCollectList take the same six filter values in the same
         * order.
         */
        public abstract void loadWrongList(String current_id, String category_two_id, String category_three_id, String time, String direction, String practice);

        public abstract void collectQuestion(String paper_id, String question_id);

        public abstract void deleteQuestionCollect(String id, int index);

        public abstract void loadQuestionCollectList(String current_id, String category_two_id, String category_three_id, String time, String direction, String practice);

        public abstract void searchPaper(String id);

        public abstract void loadUserPaperList(String id);

        public abstract void submitUserPaper(String time, String id);

        /**
         * openCard is a boolean flag passed back unchanged to showUserPaperUpdated.
         */
        public abstract void updateUserPaper(String time, String user_paper_id, String json, String type, boolean openCard);
    }
}
