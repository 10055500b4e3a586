/*
 * Declares the contract between the add-circle screen and its presenter. The view receives
 * categories, upload results and submit success, and supplies the lifecycle transformer. The
 * presenter starts the category, create and upload requests.
 */
package com.talvador.edu.main.tab1.circle.addCircle;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface AddCircleContract {
    interface View2 extends BaseView {
        void onCategoriesLoaded(BaseListEntity listEntity);

        <T> ObservableTransformer<T, T> getTransformer();

        /**
         * Called once per uploaded image; the activity counts these calls to know when every image
         * is done.
         */
        void onUploadSuccess(UploadEntity entity);

        void onSubmitSuccess();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadCategories();

        public abstract void createCircle(String category_id, String title, String contents, String pic_url);

        /**
         * Takes the image file's Base64 text, not a path.
         */
        public abstract void uploadFile(String file_contents);
    }
}
