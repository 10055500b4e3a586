/*
 * Declares the contract between the book category screens and their presenter. The view receives
 * root and sub-category lists and supplies a lifecycle transformer, while the presenter loads the
 * roots or the sub-categories of one root id.
 */
package com.talvador.edu.main.tab1.book;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface BookClassifyContract {
    interface BookClassifyView extends BaseView{

        void showSubCategories(BaseListEntity secondEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();

        void showRootCategories(BaseListEntity oneEntity);
    }

    abstract class BookClassifyPresenter extends BasePresenter<BookClassifyView> {
        public abstract void loadSubCategories(String selectedId);

        public abstract void loadRootCategories();
    }
}
