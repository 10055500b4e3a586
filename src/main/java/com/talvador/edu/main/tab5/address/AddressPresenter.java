/*
 * Drives the address list screen: each public method starts one request through AddressModel,
 * bound to the view's lifecycle, and turns the string reply into a view call or a toast. A reply
 * counts as success only when getCode returns "0". For set-default and delete, success updates the
 * view and anything else toasts the server's message. The list fetch instead reports failures
 * through showError with a numeric kind, so the screen can show its own error state.
 */
package com.talvador.edu.main.tab5.address;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.AddressEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class AddressPresenter extends AddressContract.Presenter {
    /**
     * One model instance is shared by all three requests this presenter makes.
     */
    private AddressModel model = new AddressModel<>();

    private Context context;

    public AddressPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setDefaultAddress(String id) {
        model.getDefaultAddress(context, id, view.bindLifecycle(), new BaseObserver<String>(){

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("操作失败，请重试");
            }

            @Override
            public void onNext(String object) {
                // The view null check covers a screen that has gone away before the reply arrived,
                // and a null view falls through to the toast branch.
                if (view != null && getCode(object).equals("0")) {
                    view.markDefaultAddress();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }

    @Override
    public void deleteAddress(String id) {
        model.deleteAddress(context, id, view.bindLifecycle(), new BaseObserver<String>(){

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("操作失败，请重试");
            }

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    view.updateSelection();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }
        });
    }

    @Override
    public void fetchAddress(String page_no) {
        model.getAddressList(context, page_no, view.bindLifecycle(), new BaseObserver<String>(){

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // 2 for an unreadable response, 1 for any other failure
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument AddressEntity at
                    // runtime, so getObject gets the full list type.
                    BaseListEntity<AddressEntity> addressEntityListEntity = (BaseListEntity<AddressEntity>) getObject(object, new TypeToken<BaseListEntity<AddressEntity>>() {
                    }.getType());
                    view.showList(addressEntityListEntity);
                } else if (view != null) {
                    // A reply with a non-zero code is reported as kind 2, the same kind used for a
                    // response that cannot be parsed.
                    view.showError(2);
                }
            }
        });
    }
}
