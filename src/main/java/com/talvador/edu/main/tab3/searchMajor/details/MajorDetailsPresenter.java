/*
 * Requests details for one major and its collect count through MajorDetailsModel, then hands the
 * parsed results to the attached view. Each call passes the shared context and the view's
 * bindLifecycle() value to the model, and the reply arrives as a raw String. When the reply's code
 * is "0", its data part is parsed with Gson into an entity for the view; any other reply shows its
 * message in a short toast, and a failed request shows the exception message.
 */
package com.talvador.edu.main.tab3.searchMajor.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.MajorDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class MajorDetailsPresenter extends MajorDetailsContract.Presenter {

    /**
     * One model and one context are held for the presenter's whole life and shared by both
     * requests.
     */
    private MajorDetailsModel model = new MajorDetailsModel();
    private Context context;

    public MajorDetailsPresenter(Context context){
        this.context = context;
    }

    @Override
    public void major_get_major_data(String type) {
        // view is used here without a null check, so call this only while a view is attached; the
        // callback checks again because the view may be gone when the reply arrives.
        model.major_get_major_data(context, type, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (view != null && getCode(result).equals("0")) {
                    // Only the data part of the reply is parsed, so the entity class must match
                    // that inner JSON rather than the whole reply envelope.
                    MajorDetailsEntity entity = new Gson().fromJson(getData(result), MajorDetailsEntity.class);
                    view.major_get_major_data(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void major_get_major_collect(String categoryId) {
        model.major_get_major_collect(context, categoryId, view.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (view != null && getCode(result).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(result), NumEntity.class);
                    view.major_get_major_collect(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }


}
