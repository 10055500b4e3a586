/*
 * Pairs the report screen with its presenter. The view supplies a lifecycle transformer for
 * requests and receives either the category list or a success signal. The presenter loads the
 * categories and submits reports.
 */
package com.talvador.edu.main.tab2.details.answer.errorCorrection;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ErrorCorrectionContract {
    interface View2 extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void showSubmitSuccess();

        void showErrorTypes(BaseListEntity data);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * type carries the comma-joined type names built by the activity.
         */
        public abstract void submitErrorCorrection(String paper_detail_id, String type, String contents);

        public abstract void loadErrorCorrectionTypes();
    }
}
