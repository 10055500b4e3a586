/*
 * Requests course categories and paged course lists through CourseListModel and hands parsed
 * results to the attached view. Each request passes the view's lifecycle transformer and a
 * listener; on success the listener checks that a view is still attached, checks that the response
 * code is "0", parses the JSON with Gson into a BaseListEntity and calls the matching view method.
 * For either request, a JsonSyntaxException becomes showError(2) and any other error becomes
 * showError(1).
 */
package com.talvador.edu.main.tab4.list;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CourseListEntity;

import java.lang.reflect.Type;

public class CourseListPresenter extends CourseListContract.Presenter {
    private CourseListModel model;
    private Context context;

    public CourseListPresenter(Context context) {
        this.model = new CourseListModel();
        this.context = context;
    }

    /**
     * 获取课程分类列表
     */
    @Override
    public void course_get_course_category_list(String id) {
        // view.bindLifecycle() runs before any null check, so call this only while a view is
        // attached.
        model.course_get_course_category_list(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    // Only code "0" is handled; any other code is dropped without telling the
                    // view, unlike the course list request below.
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic element type so Gson
                        // can build BaseListEntity<CategoryEntity>, which a plain class literal
                        // cannot express.
                        Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType();
                        BaseListEntity<CategoryEntity> object = getObject(response, type);
                        view.course_get_course_category_list(object);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A parse failure reports 2 and every other error, such as a failed request,
                    // reports 1.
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
     * 获取课程列表
     */
    @Override
    public void course_get_course_list(String category_id, String category_two_id, String course_name, String page_no) {
        // All filter and paging arguments are forwarded to the model as strings, unchanged.
        model.course_get_course_list(context, category_id, category_two_id, course_name, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<CourseListEntity>>() {
                        }.getType();
                        BaseListEntity<CourseListEntity> object = getObject(response, type);
                        view.course_get_course_list(object);
                    } else {
                        // A non-"0" code is reported with the same value as a JSON parse failure.
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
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
