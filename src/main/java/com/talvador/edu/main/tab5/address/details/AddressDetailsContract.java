/*
 * Contract between an address-details view and its presenter for loading, creating and updating
 * one address. The presenter takes an id or the form fields as strings, and the view receives
 * either the loaded AddressEntity or a no-argument callback for create and update.
 */
package com.talvador.edu.main.tab5.address.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.AddressEntity;

import io.reactivex.ObservableTransformer;

public interface AddressDetailsContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void address_get_address_data(AddressEntity body);

        void address_get_address_create();

        void address_get_address_update();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void address_get_address_data(String id);

        public abstract void address_get_address_create(String name,String phone,String province, String city,String area,String address,String isDefalt);

        /**
         * Takes the same fields as create, plus the id of the record to change.
         */
        public abstract void address_get_address_update(String id,String name,String phone,String province, String city,String area,String address,String isDefalt);

    }

}
