/*
 * Runs the course tab's four loads through CourseModel and passes each parsed result to its
 * matching view callback. Each call reads view.bindLifecycle() when the request is made, so the
 * view must already be attached at that moment. A response whose code is "0" is parsed with Gson
 * into a BaseListEntity of the right entity type. Responses with any other code are dropped, and
 * so are errors, because the onError bodies are empty.
 */
package com.talvador.edu.main.tab4;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CourseEntity;
import com.talvador.edu.entity.HomeButtonEntity;

import java.lang.reflect.Type;

public class CoursePresenterImpl extends CourseContract.CoursePresenter {

    /**
     * The activity context from CourseFragment.createPresenter, passed through to every model
     * request.
     */
    private Context context;
    /**
     * A raw CourseModel, so the transformer and observer types are not checked at compile time.
     */
    private CourseModel model = new CourseModel();

    public CoursePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getBannerList(String category_type) {
        // category_type is passed through unchanged. CourseFragment asks for "3".
        model.getBannerList(context, category_type, view.bindLifecycle(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // The view may have detached before the response arrives, so it is checked again
                // before use.
                if (view != null) {
                    // Only the code "0" counts as success. Any other code leaves the view
                    // unchanged, with no callback.
                    if (getCode(object).equals("0")) {
                        // The TypeToken keeps the generic element type, so Gson builds
                        // BannerEntity items instead of untyped maps.
                        Type type = new TypeToken<BaseListEntity<BannerEntity>>() {
                        }.getType();
                        BaseListEntity data = (BaseListEntity) getObject(object, type);

                        view.showBanners(data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }

    @Override
    public void getIndexBoardList() {
        model.getIndexBoardList(context, view.bindLifecycle(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<HomeButtonEntity>>() {
                        }.getType();
                        BaseListEntity data = (BaseListEntity) getObject(object, type);

                        // showHomeButtons also ends the pull-to-refresh spinner.
                        view.showHomeButtons(data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }

    @Override
    public void getCategoryList() {
        model.getCategoryList(context, view.bindLifecycle(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType();
                        BaseListEntity data = (BaseListEntity) getObject(object, type);

                        // Fills the category grid in the list header.
                        view.showCategoryList(data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }

    @Override
    public void getCourseList() {
        model.getCourseList(context, view.bindLifecycle(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        // Parsed as CourseEntity items for the hot course list.
                        Type type = new TypeToken<BaseListEntity<CourseEntity>>() {}.getType();
                        BaseListEntity data = (BaseListEntity) getObject(object, type);

                        // Replaces the course list and ends the refresh spinner.
                        view.showCourseList(data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }

}
