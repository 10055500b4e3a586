/*
 * Runs the course-screen requests through V2CourseModel and turns each JSON string reply into a
 * BaseListEntity of the matching entity type before passing it to the view. Every reply is first
 * checked with getCode, and only code "0" is parsed and delivered. loadGoods is the only call that
 * reports failures, through view.showError; the other three ignore both errors and non-zero codes.
 * Each load call reads view.getTransformer() straight away, so the view must be attached when it
 * is called.
 */
package com.talvador.edu.main.tab2.V2Two.V2Course;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.entity.V2GoodsEntity;

public class V2CoursePresenterImpl extends V2CourseContract.V2CourseContractPresenter {
    /**
     * One model instance serves all four calls. Because it is a raw type, the transformer from the
     * view is passed without a type check.
     */
    private V2CourseModel model = new V2CourseModel();
    /**
     * Passed to every model request; the list fragment supplies its activity here.
     */
    private Context context;

    public V2CoursePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadCategories() {
        model.requestCategories(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String object) {
                // view is checked again here because it may be null by the time the reply arrives.
                if (view != null) {
                    String code = getCode(object);
                    // Any code other than "0" is dropped without telling the view.
                    if (code.equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // parses the list elements as CategoryEntity.
                        BaseListEntity data = getObject(object, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        view.onCategoriesLoaded(data);
                    }
                }
            }
        });
    }

    @Override
    public void loadBanners(String category_type) {
        model.requestBanners(context,category_type, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String object) {
                if (view != null) {
                    String code = getCode(object);
                    if (code.equals("0")) {
                        BaseListEntity data = getObject(object, new TypeToken<BaseListEntity<BannerEntity>>() {
                        }.getType());
                        view.onBannersLoaded(data);
                    }
                }
            }
        });
    }

    @Override
    public void loadHomeButtons() {
        model.requestHomeButtons(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String object) {
                if (view != null) {
                    String code = getCode(object);
                    if (code.equals("0")) {
                        BaseListEntity data = getObject(object, new TypeToken<BaseListEntity<HomeButtonEntity>>() {
                        }.getType());
                        view.onHomeButtonsLoaded(data);
                    }
                }
            }
        });
    }

    @Override
    public void loadGoods(String category_three_id, String course_id, String type, String goods_name, String page_no) {
        model.requestGoods(context,category_three_id, course_id, type, goods_name, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JSON parse failure maps to type 2, which the fragment shows as the empty
                    // view. Any other failure maps to type 1, the error view.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }

            @Override
            public void onNext(String object) {
                if (view != null) {
                    String code = getCode(object);
                    if (code.equals("0")) {
                        BaseListEntity data = getObject(object, new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                        }.getType());
                        view.onCoursesLoaded(data);
                    } else {
                        // A code other than "0" is shown the same way as a parse failure, as type
                        // 2.
                        view.showError(2);
                    }
                }
            }
        });
    }
}
