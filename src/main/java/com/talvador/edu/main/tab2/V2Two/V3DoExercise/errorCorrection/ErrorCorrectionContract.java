/*
 * Declares the view and presenter pair for the error-correction screen. The presenter offers
 * upload, submit and type-loading requests and reports each result through the matching view
 * callback. The view also supplies the Rx transformer applied to those requests.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface ErrorCorrectionContract {
    interface ErrorCorrectionView extends BaseView {
        void onUploadSuccess(UploadEntity data);

        void onSubmitSuccess();

        void onTypesLoaded(BaseListEntity data);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionView> {

        public abstract void uploadFile(String file_contents);

        /**
         * Arguments go to the model in this order. pic_url may hold several URLs joined with
         * semicolons by the activity.
         */
        public abstract void submitCorrection(String paper_id, String question_id, String type, String contents, String pic_url);

        public abstract void loadErrorTypes();

    }
}
