/*
 * Loads book categories in two levels: the root categories, and the subcategories under a chosen
 * parent id. Each load hands the model a lifecycle binding from the view and an observer. The
 * observer stops if the view is gone. On a response code of "0" it parses the whole response into
 * a typed list entity for the view. Any other code and any JSON syntax failure show error kind 2,
 * and every other error shows kind 1.
 */
package com.talvador.edu.main.tab1.book;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.entity.CategoryEntity;

public class BookClassifyPresenterImpl extends BookClassifyContract.BookClassifyPresenter {

    private BookClassifyModel model = new BookClassifyModel();

    private Context context;

    public BookClassifyPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadSubCategories(String parentId) {
        // view is dereferenced here with no null check, so a view must be attached when this is
        // called. The later checks only cover a view that detaches before the response arrives.
        model.requestSubCategories(context, parentId, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view == null) return;

                if (getCode(response).equals("0")) {
                    // The anonymous TypeToken subclass keeps the BookClassifyEntity type argument,
                    // which erasure would otherwise drop, so getObject can build the generic list
                    // entity.
                    BaseListEntity<BookClassifyEntity> bookClassifyEntity = getObject(response,
                            new TypeToken<BaseListEntity<BookClassifyEntity>>() {
                            }.getType());
                    view.showSubCategories(bookClassifyEntity);
                } else {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;

                // Malformed JSON is reported like a non-"0" code (kind 2). Network and all other
                // failures fall to kind 1.
                if (e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }
            }
        });
    }

    @Override
    public void loadRootCategories() {
        // Same flow as loadSubCategories, with no parent id. Results are parsed as CategoryEntity
        // items and go to showRootCategories.
        model.requestRootCategories(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view == null) return;

                if (getCode(response).equals("0")) {
                    BaseListEntity<CategoryEntity> categoryEntity = getObject(response,
                            new TypeToken<BaseListEntity<CategoryEntity>>() {
                            }.getType());
                    view.showRootCategories(categoryEntity);
                } else {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;

                if (e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }
            }
        });
    }
}
