/*
 * Declares the contract between the book list screen and its presenter. The view supplies the Rx
 * transformer each request uses and receives parsed list results. The presenter starts each load,
 * and showClassify and showShopClassify may receive null when a load fails.
 */
package com.talvador.edu.main.tab1.book.list;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface BookListContract {

    interface BookListView extends BaseView {

        <T> ObservableTransformer<T, T> getTransformer();

        void showBookList(BaseListEntity list);

        void showGoodsList(BaseListEntity list);

        void showCategories(BaseListEntity list);

        /**
         * from is a status tag set by the presenter: "1" comes with a parsed list, and "2" comes
         * with null after a rejected response or an error.
         */
        void showClassify(BaseListEntity list,String from);

        void showShopClassify(BaseListEntity list);

    }

    abstract class BookListPresenter extends BasePresenter<BookListView> {
        /**
         * Every argument, the page number included, is a string that is passed straight into the
         * request parameters.
         */
        public abstract void loadBookList(String category_three_id, String type, String goods_name, String page_no);

        public abstract void loadGoodsList(String category_three_id, String course_id, String type, String goods_name, String page_no);

        public abstract void loadCategories();

        public abstract void loadClassify(String id);

        public abstract void loadShopClassify();
    }

}
