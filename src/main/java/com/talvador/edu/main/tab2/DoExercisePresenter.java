/*
 * Connects the exercise tab's view to DoExerciseModel, with each public method starting one model
 * request bound to the view's lifecycle. In onNext it checks the response code, parses the JSON
 * into a typed BaseListEntity through a Gson TypeToken, and passes the result to the view callback
 * of the same name. Only the paper list reports failure to the view: a non-zero code or a
 * JsonSyntaxException becomes showError(2), and any other error becomes showError(1). The other
 * three requests drop failures silently, and the view is checked for null wherever a callback uses
 * it.
 */
package com.talvador.edu.main.tab2;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.DoExerciseEntity;
import com.talvador.edu.entity.DoExerciseTypeEntity;

public class DoExercisePresenter extends DoExerciseContract.Presenter{

    /**
     * The raw DoExerciseModel type leaves its T unchecked, so any transformer returned by
     * bindLifecycle is accepted.
     */
    private DoExerciseModel model = new DoExerciseModel();
    /**
     * This context is handed to every model request.
     */
    private Context context;

    public DoExercisePresenter(Context context) {
        this.context = context;
    }

    /**
     * 获得分类（二级）
     */
    @Override
    public void paper_get_paper_category_list() {
        // bindLifecycle is called on view before any null check, so the view must be attached
        // first; the checks in the callbacks cover a view that detaches while the request runs.
        model.paper_get_paper_category_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (view != null) {
                    // A code of "0" means success, and any other code is dropped without a view
                    // call.
                    if (getCode(json).equals("0")) {
                        BaseListEntity<CategoryEntity> list = (BaseListEntity<CategoryEntity>) getObject(json, new TypeToken<BaseListEntity<CategoryEntity>>(){}.getType());
                        view.paper_get_paper_category_list(list);
                    }
                }
            }

            // Network and parse errors for the category list are ignored, and the view gets no
            // callback.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 获得分类（一级）
     */
    @Override
    public void paper_get_paper_parent_category_list() {
        model.paper_get_paper_parent_category_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (view != null) {
                    if (getCode(json).equals("0")) {
                        BaseListEntity<DoExerciseTypeEntity> list = (BaseListEntity<DoExerciseTypeEntity>) getObject(json, new TypeToken<BaseListEntity<DoExerciseTypeEntity>>() {
                        }.getType());
                        view.paper_get_paper_parent_category_list(list);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获得试题列表
     */
    @Override
    public void paper_get_paper_list(String type_id, String category_id, String page_no) {
        model.paper_get_paper_list(context, type_id, category_id, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (view != null) {
                    if (getCode(json).equals("0")) {
                        BaseListEntity<DoExerciseEntity> list = (BaseListEntity<DoExerciseEntity>) getObject(json, new TypeToken<BaseListEntity<DoExerciseEntity>>(){}.getType());
                        view.paper_get_paper_list(list);
                    }else{
                        // Unlike the other requests, a non-zero code here is reported to the view
                        // as error 2.
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A Gson parse failure counts as bad data, error 2, the same as a non-zero
                    // code. Every other failure, such as a network error, becomes error 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    /**
     * 轮播列表
     */
    @Override
    public void banner_get_banner_list(String category_type) {
        model.banner_get_banner_list(context, category_type, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (view != null) {
                    if (getCode(json).equals("0")) {
                        BaseListEntity<BannerEntity> list = (BaseListEntity<BannerEntity>) getObject(json, new TypeToken<BaseListEntity<BannerEntity>>(){}.getType());
                        view.banner_get_banner_list(list);
                    }
                }
            }

            // Banner failures are ignored, so a failed banner request leads to no view call.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
