/*
 * Turns the majors screen's requests into view updates. Each method passes the view's lifecycle
 * transformer and a string listener to the model. When the response code is "0", it parses the
 * JSON into a typed BaseListEntity and calls the matching view method. It checks the view for null
 * before each use, because the response can arrive after the view is detached. Only the major list
 * request reports failures to the view.
 */
package com.talvador.edu.main.tab3.school.major;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.SchoolDetailsMajorEntity;

public class SchoolDetailsMajorPresenter extends SchoolDetailsMajorContract.Presenter {
    /**
     * This is a raw SchoolDetailsMajorModel, so the typed transformers passed below are not
     * checked against the model's type parameter.
     */
    private SchoolDetailsMajorModel model;
    private Context context;

    /**
     * The context is stored and passed on to every model call.
     */
    public SchoolDetailsMajorPresenter(Context mContext) {
        model = new SchoolDetailsMajorModel();
        this.context = mContext;
    }

    //获取专业列表v2
    @Override
    public void school_get_school_major_list_v2(String school_category, String school_id, String page) {
        // view.bindLifecycle() runs before any null check, so the view must be attached when this
        // is called.
        model.school_get_school_major_list_v2(context, school_category, school_id, page, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Success means the response code string equals "0". The TypeToken keeps the
                // generic element type so getObject can build a list of SchoolDetailsMajorEntity.
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<SchoolDetailsMajorEntity> schoolDetailsMajorEntityBaseListEntity = getObject(response, new TypeToken<BaseListEntity<SchoolDetailsMajorEntity>>() {
                    }.getType());
                    view.school_get_school_major_list_v2(schoolDetailsMajorEntityBaseListEntity);
                } else if (view != null) {
                    // A non-zero code shows error 2, the same number onError uses for a JSON parse
                    // failure.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Malformed JSON maps to error 2; any other Throwable maps to error 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    //获取学校标签列表
    @Override
    public void school_get_school_label_list(String school_id) {
        model.school_get_school_label_list(context, school_id, view.<BaseListEntity<CategoryEntity>>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A response with a non-zero code produces no view call in either label request.
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<CategoryEntity> schoolCategoryEntity = getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType());
                    view.school_get_school_label_list(schoolCategoryEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //获取专业标签列表
    @Override
    public void school_get_major_label_list(String school_id) {
        model.school_get_major_label_list(context, school_id, view.<BaseListEntity<CategoryEntity>>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<CategoryEntity> schoolCategoryEntity = getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType());
                    view.school_get_major_label_list(schoolCategoryEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
