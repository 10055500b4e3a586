/*
 * Turns the contract's three cart requests into CartModel calls and routes each server reply back
 * to the view. Each reply arrives as a raw string: a code of 0 counts as success, and any other
 * code is shown as a toast or, for the list, reported through showError. view.provideTransformer
 * is called when a request starts, so the view must be attached at that point; the replies check
 * view for null again before calling it.
 */
package com.talvador.edu.main.tab1.book.details.cart;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BookCartEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class CartPresenterImpl extends CartContract.CartPresenter {

    private Context context;
    private CartModel model = new CartModel();

    public CartPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * 添加购物车
     */
    @Override
    public void updateCartNum(String goods_id, String num, String is_buy, String type) {
        model.addToCart(context, goods_id, num, is_buy, type,  view.provideTransformer(),new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if(view != null && getCode(object).equals("0")){
                    // The data part of the reply is parsed as NumEntity and handed back with the
                    // same type the caller passed.
                    NumEntity numEntity = new Gson().fromJson(getData(object),NumEntity.class);
                    view.onNumUpdated(numEntity,type);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    // 删除购物车
    @Override
    public void deleteCartItem(String ids) {
        model.deleteCart(context,ids,view.provideTransformer(),new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if(view != null && getCode(object).equals("0")){
                    // The view gets back the same id string it sent and removes the matching rows
                    // from its list.
                    view.onCartItemsRemoved(ids);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    // 购物车列表
    @Override
    public void loadCartList(String page_no) {
        model.fetchCartList(context, page_no, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if(view != null){
                    if(getCode(object).equals("0")){
                        // The TypeToken keeps the generic BaseListEntity<BookCartEntity> type, so
                        // Gson builds BookCartEntity rows instead of maps.
                        BaseListEntity<BookCartEntity> data = getObject(object, new TypeToken<BaseListEntity<BookCartEntity>>(){}.getType());
                        view.showCartList(data);
                    }else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    // A JSON parse failure is reported like a non-zero code, as type 2, which the
                    // activity shows with the empty view. Every other failure is type 1 and gets
                    // the error view.
                    if(e instanceof JsonSyntaxException){
                        view.showError(2);
                    }else {
                        view.showError(1);
                    }
                }
            }
        });
    }

}
