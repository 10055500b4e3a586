/*
 * Connects the courseware views to DownloadModel. Each load sends a request bound to the view's
 * lifecycle, checks the result code, parses the JSON into a typed BaseListEntity and calls the
 * matching view callback. Every callback first checks that view is not null, so nothing is
 * delivered while no view is attached. Error type 1 means a failed request, and type 2 means a
 * non-zero course code or unparsable data; DownloadListFragment shows the error view for type 1
 * and the empty view for type 2.
 */
package com.talvador.edu.main.tab4.download;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CourseListEntity;

import java.lang.reflect.Type;

public class DownloadPresenterImpl extends DownloadContract.DownloadPresenter {
    private Context context;
    private DownloadModel model = new DownloadModel();

    public DownloadPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadCategories() {
        // view.bindLifecycle() is called right away, so a view must be attached when
        // loadCategories runs.
        model.requestCategories(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {

                // Only result code "0" delivers categories. Other codes produce no callback, so no
                // tabs are built; errors go to showError.
                if (null != view && getCode(object).equals("0")) {
                    // The TypeToken keeps the CategoryEntity element type so the list parses into
                    // category objects.
                    Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType();
                    BaseListEntity entity = (BaseListEntity) getObject(object, type);
                    view.onCategoriesLoaded(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view) {
                    view.showError(1);
                }
            }
        });
    }

    @Override
    public void loadCourses(String category_id,  String course_id, String page_no) {
        model.requestCourses(context,category_id,  course_id,page_no, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {

                // Unlike the category load, a non-zero code here reports error type 2, so the
                // fragment shows its empty view.
                if (null != view && getCode(object).equals("0")) {
                    Type type = new TypeToken<BaseListEntity<CourseListEntity>>() {
                    }.getType();
                    BaseListEntity entity = (BaseListEntity) getObject(object, type);
                    view.onCoursesLoaded(entity);
                } else if (null != view) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {

                if (null != view) {
                    // Parse failures count as bad data (type 2); network and other errors count as
                    // type 1.
                    if (e instanceof JsonSyntaxException) {// 解析异常
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }
}
