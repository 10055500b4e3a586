/*
 * Declares the error-correction screen's contract. Its View receives the correction-type list, a
 * signal that a correction was accepted, and an upload result. Its abstract Presenter is bound to
 * that View through BasePresenter. The View also supplies bindLifecycle, which the presenter
 * passes into each request.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface V3ErrorCorrectionContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void paper_paper_error_type_list(BaseListEntity baseListEntity);

        /**
         * Takes no argument; the presenter calls it only when the server answers a submitted
         * correction with code "0".
         */
        void paper_paper_error_action_xin();

        void files_upload(UploadEntity uploadEntity);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 纠错列表
         */
        public abstract void paper_paper_error_type_list();

        /**
         * 纠错新增
         *
         * @param paper_id     试卷ID
         * @param type         类型
         * @param contents     文字
         * @param pic_url      图片
         */
        public abstract void paper_paper_error_action_xin(String paper_id, String question_id, String type, String contents, String pic_url);

        /**
         * 文件上传
         *
         * @param file_contents 文件内容
         */
        public abstract void files_upload(String file_contents);
    }
}
