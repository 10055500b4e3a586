/*
 * Requests goods details in two formats and creates cart entries through BookDetailsModel, passing
 * parsed results to the attached view. Each request takes mView.bindLifecycle() when the call is
 * made, so a view must be attached at that point. A response with code "0" is parsed from its data
 * part with Gson into the matching entity. Any other case, including a missing view, shows the
 * response message as a short toast, and a request failure shows the throwable's message instead.
 */
package com.talvador.edu.main.tab1.book.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BookDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2ShopDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BookDetailsPresenter extends BookDetailsContract.Presenter {
    private BookDetailsModel model;
    private Context context;

    public BookDetailsPresenter(Context context) {
        this.model = new BookDetailsModel();
        this.context = context;
    }

    @Override
    public void goods_get_goods_data(String id) {
        model.goods_get_goods_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A result reaches the view only when the view is attached and the code is "0";
                // every other case falls through to the toast.
                if (mView != null && getCode(response).equals("0")) {
                    // getData supplies the data section as a JSON string, which Gson maps straight
                    // onto BookDetailsEntity with no generic wrapper.
                    BookDetailsEntity entity=new Gson().fromJson(getData(response),BookDetailsEntity.class);
                    mView.goods_get_goods_data(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike BookClassifyPresenter, failures are not passed to the view; they only
                // show a toast.
                CustomToastUtils.showShortToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void goods_get_goods_data_v2(String id) {
        // Same flow as goods_get_goods_data, but it uses the v2 endpoint and parses into
        // V2ShopDetailsEntity.
        model.goods_get_goods_data_v2(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    V2ShopDetailsEntity entity=new Gson().fromJson(getData(response),V2ShopDetailsEntity.class);
                    mView.goods_get_goods_data_v2(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                CustomToastUtils.showShortToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void goods_get_cart_create(String goods_id, String num,String is_buy, String type) {
        model.goods_get_cart_create(context, goods_id,num,is_buy,type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    NumEntity entity=new Gson().fromJson(getData(response),NumEntity.class);
                    // is_buy is passed back with the parsed NumEntity, so the view callback
                    // receives the same flag that was sent with the request.
                    mView.goods_get_cart_create(entity,is_buy);
                }else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                CustomToastUtils.showShortToast(throwable.getMessage());
            }
        });
    }
}
