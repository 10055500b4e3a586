/*
 * Defines how the address screen and its presenter talk to each other. The presenter takes
 * requests to fetch a page, delete an address or set the default by id. The view receives the
 * list, row removal and default marking, and supplies a lifecycle transformer for the requests.
 */
package com.talvador.edu.main.tab5.address;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AddressContract {
    interface View2 extends BaseView {
        void showList(BaseListEntity data);

        void updateSelection();//更新选择

        void markDefaultAddress();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * The page number is passed as a String, such as "1".
         */
        public abstract void fetchAddress(String page);

        public abstract void deleteAddress(String id);

        public abstract void setDefaultAddress(String id);
    }
}
