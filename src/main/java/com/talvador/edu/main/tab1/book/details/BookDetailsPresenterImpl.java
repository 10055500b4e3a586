/*
 * Drives the book details screen. Each public method starts one model request with the view's
 * scheduler transformer and an observer. On response code "0", the observer parses only the data
 * part of the response with Gson into an entity for the view. Any other code shows the response
 * message in a short toast, and so does a response that arrives after the view has detached.
 * Request errors toast the exception message, or its toString when the message is null.
 */
package com.talvador.edu.main.tab1.book.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BookDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2ShopDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BookDetailsPresenterImpl extends BookDetailsContract.BookDetailsPresenter {

    /**
     * A raw BookDetailsModel, so the transformer and observer arguments passed to it are
     * unchecked.
     */
    private BookDetailsModel model = new BookDetailsModel();

    private Context context;

    public BookDetailsPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadGoodsDetails(String goods_id) {
        // The transformer is fetched from view immediately, so a view must be attached when this
        // is called.
        model.loadGoodsDetails(context, goods_id, view.getSchedulerTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    // getData takes the payload part of the response, which Gson maps directly
                    // onto BookDetailsEntity. Gson throws JsonSyntaxException if that payload is
                    // malformed.
                    BookDetailsEntity bookDetailsEntity = gson.fromJson(getData(response), BookDetailsEntity.class);
                    view.showDetails(bookDetailsEntity);
                } else {
                    // Reached both for a non-"0" code and for a detached view, so a late response
                    // still shows its message.
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can be null, so toString is used to still show the exception class.
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void loadGoodsDetailsV2(String goods_id) {
        model.loadGoodsDetailsV2(context, goods_id, view.getSchedulerTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    V2ShopDetailsEntity shopDetailsEntity = gson.fromJson(getData(response), V2ShopDetailsEntity.class);
                    view.showShopDetails(shopDetailsEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void addToCart(String goods_id, String num, String is_buy, String type) {
        model.addCartItem(context, goods_id, num, is_buy, type, view.getSchedulerTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    NumEntity numEntity = gson.fromJson(getData(response), NumEntity.class);
                    // is_buy is captured from the addToCart argument and passed through unchanged,
                    // tying this result to the request that made it.
                    view.showAddToCartResult(numEntity, is_buy);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }
}
