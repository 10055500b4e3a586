/*
 * Connects the search screen to V2HomeSearchModel. Each call asks the view for its lifecycle
 * transformer, starts a model request and forwards a successful response back. A response reaches
 * the view only if the view is still set and getCode reports "0", so other codes and errors
 * produce no view callback.
 */
package com.talvador.edu.main.tab1.v2Home.v2HomeSearch;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V2HomeSearchEntity;

public class V2HomeSearchPresenterImpl extends V2HomeSearchContract.V2HomeSearchPresenter {

    /**
     * One model instance per presenter, created with it and reused for both requests.
     */
    private V2HomeSearchModel model = new V2HomeSearchModel();

    private Context context;

    public V2HomeSearchPresenterImpl(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void loadHotSearch() {
        // view.bindLifecycle is called right away, so the view must be attached before
        // loadHotSearch runs.
        model.fetchHotSearchList(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // The string getData returns from the response is what Gson maps onto
                    // V2HomeSearchEntity.
                    V2HomeSearchEntity data = new Gson().fromJson(getData(object), V2HomeSearchEntity.class);
                    view.onHotSearchLoaded(data);
                }
            }
        });
    }

    @Override
    public void recordSearch(String keywords) {
        model.createHotSearch(context, keywords, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    view.onSearchRecorded();
                }
            }
        });
    }
}
