/*
 * Pairs the answer card's view callbacks with its presenter. The presenter's updatePaper answers
 * through onUpdateResult and submitPaper answers through onSubmitResult, each with "0" for success
 * and "1" otherwise.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.card;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V3AnswerCardContract {
    interface View2 extends BaseView {
        <T> ObservableTransformer<T, T> composeTransformer();

        void onUpdateResult(String code, boolean is_jiaojuan);

        void onSubmitResult(String code);
    }
    abstract class Presenter extends BasePresenter<View2> {
        public abstract void updatePaper(String time, String user_paper_id, String json, String type, boolean is_jiaojuan);

        public abstract void submitPaper(String time,String user_paper_id);
    }
}
