/*
 * Presenter that runs the model's two category requests and turns their string responses into view
 * calls. A response with code "0" is parsed with a TypeToken into a BaseListEntity of the right
 * element type and handed to the view. Other codes and failures become showError for
 * sub-categories, or a toast plus showClassifyList(null) for the top-level list. Both methods read
 * view.bindToLifecycle() before sending, so a view must be attached when they are called, while
 * the callbacks check view for null because they run later.
 */
package com.talvador.edu.main.tab4.V2Shop;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.entity.V2ShopClassifyEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class V2ShopPresenterImpl extends V2ShopContract.V2ShopPresenter{

    private Context context;
    private V2ShopModel model;

    public V2ShopPresenterImpl(Context context) {
        this.model = new V2ShopModel();
        this.context = context;
    }

    @Override
    public void loadSubCategories(String id) {
        model.requestSubCategories(context, id, view.bindToLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    // The TypeToken keeps the generic element type, which a plain class literal
                    // would lose to erasure.
                    Type entityType = new TypeToken<BaseListEntity<BookClassifyEntity>>(){}.getType();
                    BaseListEntity subCategories = (BaseListEntity) getObject(response, entityType);
                    view.showSubCategories(subCategories);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Error type 2 marks unparseable JSON, and 1 marks any other failure, such as
                    // a network error.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    @Override
    public void loadClassifyList() {
        model.requestClassifyList(context, view.bindToLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    Type entityType = new TypeToken<BaseListEntity<V2ShopClassifyEntity>>(){}.getType();
                    BaseListEntity classifyList = (BaseListEntity) getObject(response, entityType);
                    view.showClassifyList(classifyList);
                } else if (view != null) {
                    CustomToastUtils.showShortToast(getMessage(response));
                    view.showClassifyList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The toast shows even when no view is attached.
                CustomToastUtils.showShortToast(e.getMessage());
                if (view != null) {
                    view.showClassifyList(null);
                }
            }
        });
    }
}
