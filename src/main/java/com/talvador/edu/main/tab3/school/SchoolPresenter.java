/*
 * Bridges the school tab's view and SchoolModel. Each request method hands the model the stored
 * context, the view's lifecycle transformer and an observer that reads the raw JSON string
 * response. Category and label lists reach the view only when the response code is "0", and both
 * are parsed as lists of CategoryEntity. The school list also reports any other code as error type
 * 2, and its failures as type 2 for JSON syntax problems or type 1 otherwise. A view must be
 * attached when a request is built, since view.getTransformer() is read then, while the callbacks
 * re-check view for null before using it.
 */
package com.talvador.edu.main.tab3.school;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;

public class SchoolPresenter extends SchoolContract.SchoolPresenter {
    private SchoolModel model = new SchoolModel();
    private Context context;

    public SchoolPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void requestCategoryList() {
        model.requestCategoryList(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic argument, so the
                        // parser builds BaseListEntity<CategoryEntity> rather than a raw list.
                        BaseListEntity<CategoryEntity> listBean = getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        view.onCategoryListResult(listBean);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }

        });
    }


    @Override
    public void requestLabelList() {
        model.requestLabelList(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // Labels use the same CategoryEntity shape, so the same type token as for
                        // categories is used.
                        BaseListEntity<CategoryEntity> listBean = getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        view.onLabelListResult(listBean);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }


    @Override
    public void requestSchoolList(String label, String category_name, String school_name, String page_no) {
        model.requestSchoolList(context, label, category_name, school_name, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                // Any code other than "0" is shown as error type 2, the same type used for
                // malformed JSON in onError; with no view the response is dropped.
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<SchoolTabTargetEntity> listBean = getObject(response, new TypeToken<BaseListEntity<SchoolTabTargetEntity>>() {
                    }.getType());
                    view.onSchoolListResult(listBean);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    // A JsonSyntaxException means the body could not be parsed and is reported as
                    // type 2; every other failure is type 1.
                    if (t instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });

    }
}
