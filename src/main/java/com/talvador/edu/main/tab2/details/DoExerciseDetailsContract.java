/*
 * Splits the paper-details screen into view callbacks that receive parsed results and presenter
 * operations that start the three requests. The presenter reaches the view only through these
 * methods, including getRxTransformer, which it asks for on each request.
 */
package com.talvador.edu.main.tab2.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.DoExerciseDetailsEntity;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface DoExerciseDetailsContract {
    interface DoExerciseDetailsView extends BaseView {
        void showDetails(DoExerciseDetailsEntity data);

        void onPaperCreated(NumEntity data);

        void onPayResult(String code, String message);

        <T> ObservableTransformer<T, T> getRxTransformer();
    }

    abstract class DoExerciseDetailsPresenter extends BasePresenter<DoExerciseDetailsView> {
        public abstract void loadPaperData(String id);

        public abstract void createPaper(String type, String paperId);

        public abstract void buyPaper(String id);
    }
}
