/*
 * Runs the school-tab requests through V2SchoolTabModel and turns each string response into view
 * callbacks. A response whose code is "0" is parsed with Gson and handed to showSchoolList or
 * onScreenDataLoaded. For the school list, other codes and errors reach showError; for the filter
 * options, they are dropped. view is checked for null inside each callback before use.
 */
package com.talvador.edu.main.tab3.V2School.V2SchoolTab;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V2SchoolEntity;
import com.talvador.edu.entity.V2SchoolScreenEntity;

public class V2SchoolTabPresenterImpl extends V2SchoolTabContract.V2SchoolTabPresenter {

    /**
     * Raw-typed model created with String as its response type.
     */
    private V2SchoolTabModel model = new V2SchoolTabModel<String>();
    /**
     * Passed to the model with every request.
     */
    private Context context;

    public V2SchoolTabPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void requestSchoolList(String category_name, String educational_level, String examination_type,
                                  String school_position, String school_name, String label, String page_no) {
        model.requestSchoolList(context, category_name, educational_level, examination_type, school_position, school_name, label,
                page_no, view.getTransformer(), new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        if (view != null) {
                            if (getCode(response).equals("0")) {
                                BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<V2SchoolEntity>>() {
                                }.getType());
                                view.showSchoolList(entity);
                            } else {
                                // Any code other than "0" counts as tag 2, which the fragment
                                // shows as emptyView on page 1.
                                view.showError(2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Malformed JSON is tag 2 (empty view), and any other failure is tag 1
                            // (error view).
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
    public void requestScreenList() {
        model.requestScreenList(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    // Filter options are applied only on code "0"; other codes, and errors below,
                    // leave the fragment's lists unchanged.
                    if (getCode(response).equals("0")) {
                        V2SchoolScreenEntity entity = new Gson().fromJson(getData(response), V2SchoolScreenEntity.class);
                        view.onScreenDataLoaded(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
