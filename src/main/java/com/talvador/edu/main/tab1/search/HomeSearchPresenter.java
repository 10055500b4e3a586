/*
 * Connects the search screen's view to HomeSearchModel and turns each raw JSON reply into a view
 * update. The search-count request parses a NumEntity with Gson and toasts the server message on
 * any other outcome. The two goods-list requests parse a BaseListEntity of V2GoodsEntity through
 * getObject. Instead of toasting, they report failures through getError: 2 for a code other than
 * "0" or a JsonSyntaxException, and 1 for any other error. mView must be attached when a request
 * starts, because bindLifecycle is called on it right away.
 */
package com.talvador.edu.main.tab1.search;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class HomeSearchPresenter extends HomeSearchContract.Presenter {
    private HomeSearchModel model = new HomeSearchModel();
    private Context context;

    public HomeSearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void banner_get_search_count(String keyword) {
        model.banner_get_search_count(context, keyword, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                // A null view also lands in the else branch, so the toast appears even for a
                // success code.
                if (mView != null && getCode(t).equals("0")) {
                    NumEntity object = new Gson().fromJson(getData(t),NumEntity.class);
                    mView.banner_get_search_count(object);
                } else {
                    CustomToastUtils.showShortToast(getMessage(t));
                }
            }

            // Failures of the count request are dropped: there is no toast and no view callback.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void goods_get_goods_list_v2_v1(String category_three_id,String course_id,String type,String goods_name,String page_no) {
        model.goods_get_goods_list_v2_v1(context, category_three_id, course_id, type, goods_name, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                // With no view attached, the reply is ignored entirely, unlike in the count
                // request.
                if (mView != null) {
                    if (getCode(t).equals("0")) {
                        // The anonymous TypeToken subclass captures the full generic type
                        // BaseListEntity<V2GoodsEntity>, which a plain class literal cannot carry.
                        BaseListEntity<V2GoodsEntity> object = (BaseListEntity<V2GoodsEntity>) getObject(t, new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                        }.getType());
                        mView.goods_get_goods_list_v2_v1(object);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        //exception
                        mView.getError(2);
                    } else {
                        //network error
                        mView.getError(1);
                    }

                }
            }
        });
    }

    @Override
    public void goods_get_goods_list_v2_v2(String category_three_id,String course_id,String type,String goods_name,String page_no) {
        // Identical to the v1 handling, except that success goes to the view's v2 callback.
        model.goods_get_goods_list_v2_v2(context, category_three_id, course_id, type, goods_name, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    if (getCode(t).equals("0")) {
                        BaseListEntity<V2GoodsEntity> object = (BaseListEntity<V2GoodsEntity>) getObject(t, new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                        }.getType());
                        mView.goods_get_goods_list_v2_v2(object);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        //exception
                        mView.getError(2);
                    } else {
                        //network error
                        mView.getError(1);
                    }

                }
            }
        });
    }

}
