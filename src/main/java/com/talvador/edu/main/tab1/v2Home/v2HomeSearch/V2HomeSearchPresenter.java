/*
 * Acts as the presenter for the home search screen. It fetches the hot search terms and submits a
 * new term through V2HomeSearchModel, tying each request to the view's lifecycle. Both callbacks
 * do nothing once the view is detached and act only on a response code of "0". Errors and other
 * codes produce no view call.
 */
package com.talvador.edu.main.tab1.v2Home.v2HomeSearch;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.V2HomeSearchEntity;

public class V2HomeSearchPresenter extends V2HomeSearchContract.Presenter {

    private V2HomeSearchModel model = new V2HomeSearchModel();
    private Context context;

    public V2HomeSearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void banner_get_hot_search_list() {
        model.fetchHotSearchList(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    // The hot-search entity is decoded from the response's data part, not from the
                    // whole body.
                    V2HomeSearchEntity v2HomeSearchEntity = new Gson().fromJson(getData(response), V2HomeSearchEntity.class);
                    mView.banner_get_hot_search_list(v2HomeSearchEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void banner_create_hot(String contents) {
        model.createHotSearch(context, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (mView == null) return;
                if (getCode(string).equals("0")) {
                    // Success carries no data, and the view is only told that the term was
                    // accepted.
                    mView.banner_create_hot();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
