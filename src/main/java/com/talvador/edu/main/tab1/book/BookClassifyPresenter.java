/*
 * Loads the parent category list and the category list under a given parent through
 * BookClassifyModel, then hands the parsed result or an error code to the attached view. Both
 * requests pass mView.bindLifecycle() when the call is made, so they must be started while a view
 * is attached. Responses with code "0" are parsed into BaseListEntity of the matching element
 * type. Error code 2 covers a non-"0" code and a JsonSyntaxException, and 1 covers every other
 * failure.
 */
package com.talvador.edu.main.tab1.book;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.entity.CategoryEntity;

import java.lang.reflect.Type;

public class BookClassifyPresenter extends BookClassifyContract.Presenter {
    private BookClassifyModel model;
    private Context context;

    public BookClassifyPresenter(Context context) {
        this.model = new BookClassifyModel();
        this.context = context;
    }

    @Override
    public void goods_get_parent_category_list() {
        // bindLifecycle is read from mView at call time, so a null view here throws before any
        // request starts.
        model.goods_get_parent_category_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The view may have detached while the request was in flight, so the callback
                // drops the result.
                if (mView == null) return;
                // For parent categories, a non-"0" code or an error is reported through getError,
                // as for sub categories.
                if (getCode(response).equals("0")) {
                    // The anonymous TypeToken subclass keeps the full generic type, which a plain
                    // class literal loses to erasure.
                    Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType();
                    // The unchecked cast relies on getObject returning an instance of the type it
                    // was given.
                    BaseListEntity<CategoryEntity> baseListEntity = (BaseListEntity<CategoryEntity>) getObject(response, type);
                    mView.goods_get_parent_category_list(baseListEntity);
                }else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView == null) return;
                // Only JSON parse failures are counted with server-side errors as code 2; anything
                // else is reported as 1.
                if (throwable instanceof JsonSyntaxException){
                    mView.getError(2);
                }else {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void goods_get_category_list(String parent_id) {
        model.goods_get_category_list(context, parent_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    Type type = new TypeToken<BaseListEntity<BookClassifyEntity>>() {
                    }.getType();
                    BaseListEntity<BookClassifyEntity> baseListEntity = (BaseListEntity<BookClassifyEntity>) getObject(response, type);
                    mView.goods_get_category_list(baseListEntity);
                }else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView == null) return;
                if (throwable instanceof JsonSyntaxException){
                    mView.getError(2);
                }else {
                    mView.getError(1);
                }
            }
        });
    }
}
