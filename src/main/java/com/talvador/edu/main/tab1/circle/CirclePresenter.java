/*
 * Requests circle categories, a paged circle list, and like and focus actions through CircleModel,
 * then hands the parsed results to the view. Each request passes the view's bindLifecycle() to the
 * model, and each callback checks mView before using it. A response whose code is "0" is parsed
 * with Gson and forwarded; other outcomes become an error kind or a toast.
 */
package com.talvador.edu.main.tab1.circle;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CircleEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class CirclePresenter extends CircleContract.Presenter {

    /**
     * One model per presenter, created eagerly; it performs the requests and reports raw JSON
     * strings back to the listeners.
     */
    private CircleModel model = new CircleModel();

    private Context context;

    public CirclePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void circle_get_circle_category_list() {
        model.circle_get_circle_category_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) {
                    return;
                }
                // Only code "0" reaches the view; any other code, and every error in onError
                // below, is dropped silently for the category list.
                if (getCode(s).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds CategoryEntity items rather than plain maps.
                    BaseListEntity<CategoryEntity> entity = (BaseListEntity<CategoryEntity>) getObject(s, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType());
                    mView.circle_get_circle_category_list(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void circle_get_circle_list(String categoryId, String title, String pageNo) {
        model.circle_get_circle_list(context, categoryId, title, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) {
                    return;
                }
                if (getCode(s).equals("0")) {
                    BaseListEntity<CircleEntity> entity = (BaseListEntity<CircleEntity>) getObject(s, new TypeToken<BaseListEntity<CircleEntity>>() {
                    }.getType());
                    mView.circle_get_circle_list(entity);
                } else {
                    // A non-zero code reports error kind 2, the same kind used for a
                    // JsonSyntaxException below, so the view cannot tell these two cases apart.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    // Any other failure reports kind 1.
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void circle_get_circle_like(String id) {
        model.circle_get_circle_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    // Only the data part of the response is parsed, into a single NumEntity rather
                    // than a list.
                    NumEntity entity = new Gson().fromJson(getData(s), NumEntity.class);
                    mView.circle_get_circle_like(entity);
                } else {
                    // Shows the response's message when the code is not "0", and also when the
                    // view is already gone.
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void circle_get_circle_focus(String id) {
        model.circle_get_circle_focus(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    // Same flow as the like call, forwarded to the focus callback.
                    NumEntity entity = new Gson().fromJson(getData(s), NumEntity.class);
                    mView.circle_get_circle_focus(entity);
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
