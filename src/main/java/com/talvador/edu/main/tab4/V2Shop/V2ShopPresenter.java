/*
 * Loads two category lists through V2ShopModel and hands the results to the attached view. Each
 * method passes the context and the view's lifecycle binding to the model, along with a listener.
 * When a response arrives, the listener checks the code string from getCode, turns the JSON into a
 * BaseListEntity with a Gson TypeToken, and delivers it. The type-list call reports failure with a
 * toast and null data. The category-list call reports failure only through numeric showError
 * codes. Each listener checks that the view is still attached before touching it, except the
 * type-list onError, whose toast is shown first.
 */
package com.talvador.edu.main.tab4.V2Shop;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.entity.V2ShopClassifyEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class V2ShopPresenter extends V2ShopContract.Presenter {
    /**
     * Created once per presenter, so both requests share this model instance.
     */
    private V2ShopModel model = new V2ShopModel();
    private Context context;
    public V2ShopPresenter(Context context){
        this.context = context;
    }

    @Override
    public void goods_get_category_type_list_v2() {
        // Must run while a view is attached, because view.bindLifecycle() is dereferenced before
        // any request starts.
        model.goods_get_category_type_list_v2(context, view.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String json) {
                        // The view can detach while the request is in flight, so a late response
                        // is dropped here.
                        if (view == null){
                            return;
                        }
                        if (getCode(json).equals("0")) {
                            // The anonymous TypeToken subclass keeps the full generic type, which
                            // erasure would otherwise lose. Without it, Gson would not know to
                            // build V2ShopClassifyEntity elements. The cast on the next line is
                            // unchecked.
                            Type type = new TypeToken<BaseListEntity<V2ShopClassifyEntity>>(){}.getType();
                            BaseListEntity<V2ShopClassifyEntity> data = (BaseListEntity<V2ShopClassifyEntity>) getObject(json, type);
                            view.goods_get_category_type_list_v2(data);
                        } else {
                            CustomToastUtils.showShortToast(getMessage(json));
                            // Null is the failure signal for this callback, so the view's
                            // goods_get_category_type_list_v2 must accept null as well as data.
                            view.goods_get_category_type_list_v2(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The toast is shown before the view check, so it appears even after the
                        // view has detached.
                        CustomToastUtils.showShortToast(t.getMessage());
                        if (view != null) {
                            view.goods_get_category_type_list_v2(null);
                        }
                    }
                });
    }

    @Override
    public void goods_get_category_list(String id) {
        // This call has the same precondition as the type list: view.bindLifecycle() is read
        // before the request starts.
        model.goods_get_category_list(context, id,view.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String json) {
                        if (view == null){
                            return;
                        }
                        // Unlike the type list, failures here are reported through showError and
                        // never as null data. Code 2 covers a non-zero code or unparsable JSON,
                        // and 1 covers any other error.
                        if (getCode(json).equals("0")) {
                            // The list is parsed as BookClassifyEntity, not V2ShopClassifyEntity.
                            // The two calls deliver different element types.
                            Type type = new TypeToken<BaseListEntity<BookClassifyEntity>>(){}.getType();
                            BaseListEntity<BookClassifyEntity> data = (BaseListEntity<BookClassifyEntity>) getObject(json, type);
                            view.goods_get_category_list(data);
                        } else {
                            view.showError(2);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        if (view == null){
                            return;
                        }
                        if (t instanceof JsonSyntaxException){
                            view.showError(2);
                        }else {
                            view.showError(1);
                        }
                    }
                });
    }
}
