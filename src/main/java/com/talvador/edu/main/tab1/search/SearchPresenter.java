/*
 * Connects SearchModel to a SearchView. Each load method starts the matching model request with
 * the view's lifecycle transformer and an observer that parses the string response. A code of "0"
 * is turned by Gson into a NumEntity, or into a BaseListEntity of V2GoodsEntity, and handed to the
 * matching show method. For goods, a non-zero code or a Gson syntax error becomes showError(2),
 * and any other error becomes showError(1). view is dereferenced when each request starts, so a
 * view must be attached before any load call.
 */
package com.talvador.edu.main.tab1.search;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SearchPresenter extends SearchContract.SearchBasePresenter {
    /**
     * A single raw model instance is shared by all three load methods.
     */
    private SearchModel model = new SearchModel();
    private Context context;


    public SearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadSearchCount(String keyword) {
        model.requestSearchCount(context, keyword, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                // When the view is gone or the code is not "0", the server message is shown as a
                // toast instead.
                if (view != null && getCode(s).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(s), NumEntity.class);
                    view.showSearchCount(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadGoods(String category_three_id, String course_id, String type, String goods_name, String page_no) {

        model.requestGoods(context, category_three_id, course_id, type, goods_name, page_no, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view!=null){
                // Code "0" shows goods, and any other code is reported as showError(2).
                if (getCode(s).equals("0")) {
                    // The anonymous TypeToken keeps the generic element type, so the list entries
                    // are parsed as V2GoodsEntity.
                    BaseListEntity entity = getObject(s, new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                    }.getType());
                    view.showGoods(entity);
                } else {
                    view.showError(2);
                }}
            }

            @Override
            public void onError(Throwable e) {
                if (view!=null){
                // A Gson syntax error is reported as type 2, the same as a non-zero code. Every
                // other error is reported as type 1.
                if (e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }}
            }
        });

    }

    @Override
    public void loadMoreGoods(String category_three_id, String course_id, String type, String goods_name, String page_no) {
        // Handled the same way as loadGoods, but it goes through requestMoreGoods and delivers the
        // page to showMoreGoods.
        model.requestMoreGoods(context, category_three_id, course_id, type, goods_name, page_no, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view!=null){
                if (getCode(s).equals("0")) {
                    BaseListEntity entity = getObject(s, new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                    }.getType());
                    view.showMoreGoods(entity);
                } else {
                    view.showError(2);
                }}
            }

            @Override
            public void onError(Throwable e) {
                if (view!=null){
                if (e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }}
            }
        });
    }
}
