/*
 * Connects the information views to InformationModel. Each load method starts a request through
 * the model, with the view's lifecycle transformer and an observer that checks the response code.
 * A code of "0" parses the payload and passes it to the matching show method. Any other code, or a
 * request error, calls showError with a status number that picks the view's fallback. Each
 * callback checks view first, so nothing is called once the view is gone.
 */
package com.talvador.edu.main.tab1.information;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.HomeInformationEntity;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.entity.V2InformationCategoryEntity;

import java.lang.reflect.Type;

public class InformationPresenter extends InformationContract.Presenter {

    private Context context;
    private InformationModel repository = new InformationModel();

    public InformationPresenter(Context context) {
        this.context = context;
    }

    /**
     * Must be called while a view is attached, because view.bindLifecycle() is read before the
     * callbacks' null checks run.
     */
    @Override
    public void loadCategories(String type) {
        repository.fetchCategoriesV2(context, type, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String serviceBaseBean) {
                if (view != null && getCode(serviceBaseBean).equals("0")) {

                    // The TypeToken keeps the generic element type, so Gson builds
                    // V2InformationCategoryEntity entries rather than plain maps.
                    Type beanListType = new TypeToken<BaseListEntity<V2InformationCategoryEntity>>() {
                    }.getType();
                    BaseListEntity<V2InformationCategoryEntity> beanList = getObject(serviceBaseBean, beanListType);
                    view.showCategories(beanList);
                } else if (view != null) {
                    // Category failures use status 3, which both views show as an empty result
                    // rather than an error.
                    view.showError(3);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.showError(3);
            }
        });
    }

    @Override
    public void loadHomeInfo(String type) {
        // Uses the first category endpoint and parses its entries as HomeInformationEntity.
        repository.fetchCategories(context, type, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String serviceBaseBean) {
                if (view != null && getCode(serviceBaseBean).equals("0")) {

                    Type beanListType = new TypeToken<BaseListEntity<HomeInformationEntity>>() {
                    }.getType();
                    BaseListEntity<HomeInformationEntity> beanList = getObject(serviceBaseBean, beanListType);
                    view.showHomeInfo(beanList);
                } else if (view != null) {
                    view.showError(3);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.showError(3);
            }
        });
    }

    @Override
    public void loadInformationList(String category_id, String title, String order_type, String page_no) {
        repository.fetchNewsList(context, category_id, title, order_type, page_no, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String serviceBaseBean) {
                if (view != null && getCode(serviceBaseBean).equals("0")) {
                    Gson gson = new Gson();
                    // Only the data section returned by getData is parsed into the entity.
                    InformationEntity informationEntity = gson.fromJson(getData(serviceBaseBean), InformationEntity.class);
                    view.showInformationList(informationEntity);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JSON syntax failure maps to status 2, like a non-zero code. Every other
                    // error maps to 1, which the fragment shows as its error view.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

}
