/*
 * Loads four lists for the course tab through CourseModel and forwards each one to the attached
 * view as a BaseListEntity. Every request follows the same path: the model gets the shared context
 * and the view's bindLifecycle() value, and the reply comes back as a String. When the reply's
 * code is "0" and a view is still attached, the reply is turned into a typed list for the view.
 * Other codes and failed requests end silently, so the view receives nothing in those cases.
 */
package com.talvador.edu.main.tab4;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CourseEntity;
import com.talvador.edu.entity.HomeButtonEntity;

public class CoursePresenter extends CourseContract.Presenter {

    private CourseModel model = new CourseModel();
    private Context context;

    public CoursePresenter(Context context){
        this.context = context;
    }

    @Override
    public void course_get_course_parent_category_list() {
        // view is dereferenced here without a check, so these methods must be called while a view
        // is attached.
        model.course_get_course_parent_category_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (view != null && getCode(result).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument that erasure
                    // would otherwise drop, so Gson can build CategoryEntity elements instead of
                    // generic maps; the result is then cast to the raw BaseListEntity.
                    BaseListEntity dataListEntity = (BaseListEntity) getObject(result, new TypeToken<BaseListEntity<CategoryEntity>>(){}.getType());
                    view.course_get_course_parent_category_list(dataListEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void course_get_hot_course_list() {
        model.course_get_hot_course_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (view != null && getCode(result).equals("0")) {
                    // This is the same pattern with CourseEntity elements; only the TypeToken's
                    // argument changes between these methods.
                    BaseListEntity dataListEntity = (BaseListEntity) getObject(result, new TypeToken<BaseListEntity<CourseEntity>>(){}.getType());
                    view.course_get_hot_course_list(dataListEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void banner_get_banner_list(String categoryType) {
        // categoryType is handed to the model as given, and this presenter neither checks it nor
        // gives it a default.
        model.banner_get_banner_list(context, categoryType, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (view != null && getCode(result).equals("0")) {
                    BaseListEntity dataListEntity = (BaseListEntity) getObject(result, new TypeToken<BaseListEntity<BannerEntity>>(){}.getType());
                    view.banner_get_banner_list(dataListEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void banner_get_index_board_list() {
        model.banner_get_index_board_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (view != null && getCode(result).equals("0")) {
                    BaseListEntity dataListEntity = (BaseListEntity) getObject(result, new TypeToken<BaseListEntity<HomeButtonEntity>>(){}.getType());
                    view.banner_get_index_board_list(dataListEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
