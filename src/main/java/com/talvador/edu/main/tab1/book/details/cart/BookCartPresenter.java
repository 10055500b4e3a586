/*
 * Turns the cart view's requests into model calls and routes each reply back to the view. Every
 * reply is a raw string whose code is checked against "0". On success the data is parsed with Gson
 * into cart or count entities; otherwise the view gets an error code, or a toast shows the server
 * message. The view must be attached when a request starts, because bindLifecycle is called on it
 * right away, and the callbacks recheck mView because it may be gone by the time the reply
 * arrives.
 */
package com.talvador.edu.main.tab1.book.details.cart;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BookCartEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BookCartPresenter extends BookCartContract.Presenter {

    private BookCartModel model = new BookCartModel();
    private Context context;

    public BookCartPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void goods_get_cart_list(String pageNo) {
        model.goods_get_cart_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // A non-zero server code and a JSON parse failure both report error 2, while
                    // any other failure, such as a network error, reports 1.
                    if (getCode(response).equals("0")) {
                        //解析成功
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<BookCartEntity>>() {
                        }.getType());
                        mView.goods_get_cart_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void goods_get_cart_create(String goodsId, String num, String isBuy, String type) {
        model.goods_get_cart_create(context, goodsId, num, isBuy, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The else branch also runs when the view has gone, so the server message is still
                // toasted after detaching.
                if (mView != null && getCode(response).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    // The type argument is captured from the request and passed back so the view
                    // knows which add action finished.
                    mView.goods_get_cart_create(entity, type);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(e instanceof JsonSyntaxException ? 2 : 1);
                }
            }
        });
    }

    @Override
    public void goods_get_cart_delete(String id) {
        model.goods_get_cart_delete(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // The id is echoed back so the view can remove that entry, and nothing from
                    // the response body is parsed.
                    mView.goods_get_cart_delete(id);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(e instanceof JsonSyntaxException ? 2 : 1);
                }
            }
        });
    }
}
