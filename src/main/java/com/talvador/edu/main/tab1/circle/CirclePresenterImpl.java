/*
 * Connects the circle view to CircleModel. Each contract method starts one request through the
 * model. Its observer checks the server code in the reply string, parses the body with Gson and
 * forwards the result to the view. Failures of the list request become showError codes, while like
 * and focus replies that are not successful show the server message as a toast.
 */
package com.talvador.edu.main.tab1.circle;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CircleEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class CirclePresenterImpl extends CircleContract.CirclePresenter {

    /**
     * Kept as a raw type, so the view's generic transformer passes through without type checks.
     */
    private CircleModel model = new CircleModel();
    private Context context;

    public CirclePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadCircles(String category_id, String title, String page_no) {
        // The view must be attached when this runs, because getRxTransformer is called on it
        // before any null check.
        model.fetchCircles(context, category_id, title, page_no, view.getRxTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                // The reply can arrive after the view is detached, so each non-empty callback
                // re-checks view before using it.
                if (view != null) {
                    // Code "0" means success. Any other server code is reported as showError(2),
                    // the same as a malformed body.
                    if (getCode(s).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<CircleEntity>>() {
                        }.getType();
                        BaseListEntity<CircleEntity> entity = getObject(s, type);
                        view.onCircleListLoaded(entity);
                    } else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JsonSyntaxException is treated like a malformed body and shows code 2; any
                    // other failure shows code 1.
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
    public void loadCategories() {
        model.fetchCategories(context, view.getRxTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null) {
                    // A non-zero code is ignored here, so the view gets no category callback at
                    // all.
                    if (getCode(s).equals("0")) {
                        Type categoriesType = new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType();
                        BaseListEntity<CategoryEntity> categories = getObject(s, categoriesType);
                        view.onCategoriesLoaded(categories);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void toggleLike(String id) {
        model.toggleLike(context, id, view.getRxTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                // When the code is not "0", or the view is already gone, the else branch runs and
                // shows the server message as a toast.
                if (view != null && getCode(s).equals("0")) {
                    Gson gson = new Gson();
                    // Only the data part of the reply is parsed into NumEntity, which carries the
                    // new like state and like count.
                    view.onLikeResult(gson.fromJson(getData(s), NumEntity.class));
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void toggleFocus(String id) {
        model.toggleFocus(context, id, view.getRxTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    Gson gson = new Gson();
                    // Same handling as toggleLike, except the parsed NumEntity goes to
                    // onFocusResult.
                    view.onFocusResult(gson.fromJson(getData(s), NumEntity.class));
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
