/*
 * Runs course list requests through CourseListModel and turns each raw JSON reply into calls on
 * the view. Each observer reads the reply's code first. Only when the code is "0" does it parse
 * the body into a BaseListEntity of CategoryEntity or of CourseListEntity. The view field is
 * checked for null in every callback, so no view call is made once it is null.
 */
package com.talvador.edu.main.tab4.list;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CourseListEntity;

public class CourseListPresenterImpl extends CourseListContract.CourseListPresenter {

    private CourseListModel model;
    private Context context;

    public CourseListPresenterImpl(Context context) {
        model = new CourseListModel();
        this.context = context;
    }

    @Override
    public void loadCategories(String categoryId) {
        // view.provideTransformer() is called before the request starts, so the presenter must
        // already have a view.
        model.requestCategories(context, categoryId, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    String code = getCode(object);
                    // Only code "0" reaches showCategories. Other codes are dropped, which
                    // leaves the tab bar empty.
                    if (code.equals("0")) {
                        BaseListEntity data = getObject(object, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        view.showCategories(data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Bad JSON gives error type 2 and any other failure gives type 1; the activity
                    // shows the same toast for both.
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
    public void loadCourses(String category_id, String category_two_id, String course_name, String page_no) {
        model.requestCourseList(context, category_id, category_two_id, course_name, page_no, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    String code = getCode(response);
                    // Unlike loadCategories, a non-zero code here reports error type 2, so the
                    // fragment still ends its refresh or load-more.
                    if (code.equals("0")) {
                        BaseListEntity data = getObject(response, new TypeToken<BaseListEntity<CourseListEntity>>() {
                        }.getType());
                        view.showCourseList(data);
                    } else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Same mapping as for categories: a JsonSyntaxException gives type 2 and any
                    // other throwable gives type 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);//json解析失败
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }


}
