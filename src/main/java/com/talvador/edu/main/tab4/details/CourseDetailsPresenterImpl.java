/*
 * Runs the course details requests through CourseDetailsModel and turns each string response into
 * a view call. Responses are read with the inherited getCode, getData and getMessage helpers,
 * where code "0" marks success. Each call takes view.bindLifecycle() at call time, so a view must
 * be attached when it starts. onError is empty in all three, leaving the view untouched on
 * failure.
 */
package com.talvador.edu.main.tab4.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CourseDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class CourseDetailsPresenterImpl extends CourseDetailsContract.CourseDetailsPresenter {
    private CourseDetailsModel model;
    private Context context;

    public CourseDetailsPresenterImpl(Context context) {
        this.model = new CourseDetailsModel();
        this.context = context;
    }

    @Override
    public void loadCourseDetails(String id) {
        model.fetchCourseData(context, id, view.<String>bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // If the view is gone or the code is not "0", the else branch shows the response
                // message as a toast.
                if (view != null && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    CourseDetailsEntity data = gson.fromJson(getData(object), CourseDetailsEntity.class);
                    view.showDetails(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void createOrder(String id) {
        model.createOrder(context, id, view.<String>bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    // Passes code and message through unchecked; the view decides what a non-zero
                    // code means.
                    view.setParams(getCode(object), getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void watchCourse(String id) {
        model.watchCourse(context, id, view.<String>bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // Only a "0" code reaches showPurchaseSuccess; other codes are dropped without any
                // message.
                if (view != null && getCode(object).equals("0")) {
                    view.showPurchaseSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
