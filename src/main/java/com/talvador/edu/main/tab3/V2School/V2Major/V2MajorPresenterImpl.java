/*
 * Turns each load request into a model call and routes the string response back to the matching
 * view callback. A response whose code is "0" is parsed through getObject with a Gson TypeToken
 * into a BaseListEntity of the right element type. Any other code, and any error, sends null
 * instead, and the fragment treats null as a failed load. Callbacks skip the view when it is null
 * at delivery time.
 */
package com.talvador.edu.main.tab3.V2School.V2Major;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V2MajorEntity;

/**
 * Each load method reads its lifecycle transformer from view, so the view must be attached when a
 * load is called.
 */
public class V2MajorPresenterImpl extends V2MajorContract.V2MajorPresenter {
    /**
     * One model instance serves all three loads; it has no fields, so calls do not affect each
     * other.
     */
    private V2MajorModel model = new V2MajorModel();
    /**
     * The context given by the fragment at creation, passed to every request.
     */
    private Context context;
    public V2MajorPresenterImpl(Context context) {
        this.context = context;
    }


    @Override
    public void loadMajorList(String id) {
        model.requestMajorList(context, id, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        // The anonymous TypeToken subclass carries the element type, so the list
                        // holds V2MajorEntity objects; the cast itself is unchecked.
                        BaseListEntity<V2MajorEntity> entity = (BaseListEntity<V2MajorEntity>) getObject(object, new TypeToken<BaseListEntity<V2MajorEntity>>() {
                        }.getType());
                        view.onMajorListLoaded(entity);
                    }else{
                        if (view != null) {
                            view.onMajorListLoaded(null);
                        }
                    }
                }
            }
            // Errors give the view null, the same as a non-zero code.
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onMajorListLoaded(null);
                }
            }
        });
    }

    @Override
    public void loadMajorTypes() {
        model.requestMajorTypes(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        // Types and first-level categories both parse to CategoryEntity lists, the
                        // element type the tab and category adapters read.
                        BaseListEntity<CategoryEntity> entity = (BaseListEntity<CategoryEntity>) getObject(object, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        view.onMajorTypesLoaded(entity);
                    }else{
                        if (view != null) {
                            view.onMajorTypesLoaded(null);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onMajorTypesLoaded(null);
                }
            }
        });
    }

    /**
     * Runs for the default tab and on every tab change; its result drives the category list and,
     * through it, the major list.
     */
    @Override
    public void loadParentMajors(String typecode) {
        model.requestParentMajors(context, typecode, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        BaseListEntity<CategoryEntity> entity = (BaseListEntity<CategoryEntity>) getObject(object, new TypeToken<BaseListEntity<CategoryEntity>>() {}.getType());
                        view.onParentMajorsLoaded(entity);
                    }else{
                        if (view != null) {
                            view.onParentMajorsLoaded(null);
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onParentMajorsLoaded(null);
                }
            }
        });
    }

}
