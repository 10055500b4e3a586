/*
 * Declares the view and presenter pair for the paper details screen. The presenter loads a paper,
 * creates an exam paper or buys a paper, and the view receives the parsed details, the purchase
 * code and message, or the created paper's number entity.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3DoExerciseDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface DoExerciseDetailsContract {

    interface DoExerciseDetailsView extends BaseView {
        void showPaperDetail(V3DoExerciseDetailsEntity response);

        void showPayResult(String code, String msg);

        void onCreateSuccess(NumEntity response);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class DoExerciseDetailsPresenter extends BasePresenter<DoExerciseDetailsView> {
        public abstract void loadPaperDetail(String id);

        public abstract void createExamPaper(String type, String id);

        public abstract void purchasePaper(String id);
    }
}
