/*
 * Loads one of three category lists for the select-type screen and turns each reply into a call on
 * the view. Every load method builds a BaseObserver<String> and passes it, with the view's
 * lifecycle transformer, to CollectCategoryModel. On a reply whose code is "0" it parses the JSON
 * into a BaseListEntity of V3ErrorCategoryEntity items. Any other code, or a network error,
 * reaches the view as null. The view must be attached before a load is called, because
 * provideTransformer is invoked on it directly.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V3ErrorCategoryEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect.SelectTypeContract.SelectTypePresenter;
import com.talvador.edu.utils.CustomToastUtils;

public class CollectSelectTypePresenter extends SelectTypePresenter {

    private Context context;
    /**
     * Raw type: the observers receive the reply as a String and parse it themselves.
     */
    private CollectCategoryModel model;
    public CollectSelectTypePresenter(Context context) {
        super();
        model = new CollectCategoryModel();
        this.context = context;
    }

    @Override
    public void loadSubmitCategories(String status) {
        BaseObserver observer = new BaseObserver<String>() {
            @Override
            public void onNext(String data) {
                // view is checked because the reply can arrive after the view detaches; when it
                // has, the else branch still toasts the server message but draws nothing.
                if (view != null && getCode(data).equals("0")) {
                    // The TypeToken carries the full generic type, BaseListEntity of
                    // V3ErrorCategoryEntity, for getObject to parse into.
                    BaseListEntity listEntity = (BaseListEntity) getObject(data, new TypeToken<BaseListEntity<V3ErrorCategoryEntity>>() {
                    }.getType());
                    view.showSubmitCategories(listEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(data));
                    if (view != null) {
                        view.showSubmitCategories(null);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                CustomToastUtils.showShortToast("获取数据失败");
                if (view != null) {
                    view.showSubmitCategories(null);
                }
            }
        };

        model.requestSubmitCategories(context, status, view.provideTransformer(), observer);
    }

    @Override
    public void loadWrongCategories(String status) {
        BaseObserver observer = new BaseObserver<String>() {
            @Override
            public void onNext(String data) {
                // Unlike the submitted list, failures here show no toast; the view only gets null.
                if (view != null && getCode(data).equals("0")) {
                    BaseListEntity listEntity = (BaseListEntity) getObject(data, new TypeToken<BaseListEntity<V3ErrorCategoryEntity>>() {
                    }.getType());
                    view.showWrongCategories(listEntity);
                } else if (view != null) {
                    view.showWrongCategories(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showWrongCategories(null);
                }
            }
        };

        model.requestWrongCategories(context, status, view.provideTransformer(), observer);
    }

    @Override
    public void loadCollectCategories(String status) {
        BaseObserver observer = new BaseObserver<String>() {
            @Override
            public void onNext(String data) {
                // Same handling as the wrong-answer list, with no toast on failure.
                if (view != null && getCode(data).equals("0")) {
                    BaseListEntity listEntity = (BaseListEntity) getObject(data, new TypeToken<BaseListEntity<V3ErrorCategoryEntity>>() {
                    }.getType());
                    view.showCollectCategories(listEntity);
                } else if (view != null) {
                    view.showCollectCategories(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showCollectCategories(null);
                }
            }
        };

        model.requestCollectCategories(context, status, view.provideTransformer(), observer);
    }


}
