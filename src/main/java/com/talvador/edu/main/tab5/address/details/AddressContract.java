/*
 * Declares what the address edit screen and its presenter exchange. The view supplies a lifecycle
 * transformer and receives either the loaded address or an add or update success signal. The
 * presenter loads one address by id or submits a new or edited one, with the default flag passed
 * as a string.
 */
package com.talvador.edu.main.tab5.address.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.AddressEntity;

import io.reactivex.ObservableTransformer;

public interface AddressContract {

    interface View2 extends BaseView {
        <T> ObservableTransformer<T, T> getTransformer();

        void showAddressDetail(AddressEntity addressEntity);

        void onAddSuccess();

        void onUpdateSuccess();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadAddress(String id);

        public abstract void addAddress(String name, String phone, String province, String city, String area, String address, String is_default);

        public abstract void updateAddress(String id, String name, String phone, String province, String city, String area, String address, String is_default);
    }

}
