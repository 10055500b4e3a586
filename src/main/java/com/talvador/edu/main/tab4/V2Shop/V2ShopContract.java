/*
 * Defines the shop screen's MVP contract: the view receives a top-level category list and a
 * sub-category list and supplies a lifecycle transformer, while the presenter loads both lists,
 * the second by id.
 */
package com.talvador.edu.main.tab4.V2Shop;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V2ShopContract {

    interface V2ShopView extends BaseView{

        void showSubCategories(BaseListEntity data);

        void showClassifyList(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class V2ShopPresenter extends BasePresenter<V2ShopView>{

        public abstract void loadSubCategories(String id);

        public abstract void loadClassifyList();
    };
}
