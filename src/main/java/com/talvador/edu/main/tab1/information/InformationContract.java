/*
 * Defines the contract for the information list screens. The presenter issues category, home-info
 * and paged list requests. The view renders each result or shows an error, and it supplies the
 * lifecycle transformer that the presenter applies to every request.
 */
package com.talvador.edu.main.tab1.information;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.InformationEntity;

import io.reactivex.ObservableTransformer;

public interface InformationContract {

    interface View2 extends BaseView {
        /**
         * bind view life cycle
         */
        <T> ObservableTransformer<T, T> bindLifecycle();

        void showCategories(BaseListEntity entity);

        void showHomeInfo(BaseListEntity data);

        void showInformationList(InformationEntity data);

    }


    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadCategories(String type);

        public abstract void loadHomeInfo(String type);

        /**
         * Every argument is passed as text, including the page number.
         */
        public abstract void loadInformationList(String category_id, String title, String order_type, String page_no);


    }
}
