/*
 * Connects the address form to AddressDetailsModel: each method starts one request with the view's
 * transformer and reads the string reply. A code of "0" means success. The view is then told that
 * the address was added or updated, or it is given the parsed AddressEntity. Any other code shows
 * the server's message as a toast.
 */
package com.talvador.edu.main.tab5.address.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.AddressEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class AddressDetailsPresenter extends AddressContract.Presenter {
    private AddressDetailsModel model = new AddressDetailsModel<>();

    private Context context;

    public AddressDetailsPresenter(Context context) {
        this.context = context;
    }
    @Override
    public void addAddress(String name, String phone, String province, String city, String area, String address, String is_default) {
        model.addAddress(context, name, phone, province, city, area, address, is_default, view.getTransformer(), new BaseObserver<String>(){

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String object) {
                // A null view also leads to the toast branch, so the server's message is still
                // shown after the form has gone away.
                if (view != null && getCode(object).equals("0")) {
                    view.onAddSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }

    @Override
    public void loadAddress(String id) {
        model.loadAddress(context, id, view.getTransformer(), new BaseObserver<String>(){

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // getData takes the data part of the reply, which Gson maps onto AddressEntity
                    // fields by name; fields absent from the JSON keep their default values.
                    AddressEntity entity = new Gson().fromJson(getData(object), AddressEntity.class);
                    view.showAddressDetail(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }

    @Override
    public void updateAddress(String id, String name, String phone, String province, String city, String area, String address, String is_default) {
        model.updateAddress(context, id, name, phone, province, city, area, address, is_default, view.getTransformer(), new BaseObserver<String>(){

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    view.onUpdateSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }
}
