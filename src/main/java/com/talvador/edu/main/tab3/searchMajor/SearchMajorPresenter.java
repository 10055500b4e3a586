/*
 * Runs the major search. The name is sent through the model with the view's lifecycle transformer,
 * and a response with code "0" is parsed into a BaseListEntity of SearchMajorEntity and shown.
 * Both a non-zero code and a request error become a numbered error on the view while it is still
 * attached.
 */
package com.talvador.edu.main.tab3.searchMajor;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.SearchMajorEntity;

public class SearchMajorPresenter extends SearchMajorContract.Presenter {
    private SearchMajorModel model;
    private Context context;

    public SearchMajorPresenter(Context mContext) {
        model = new SearchMajorModel();
        this.context = mContext;
    }

    //搜索专业
    @Override
    public void major_get_major_search_list(String major_name) {
        // bindLifecycle is called on view before any null check, so the view must be attached.
        model.major_get_major_search_list(context, major_name, view.<BaseListEntity<SearchMajorEntity>>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The TypeToken carries the generic element type so getObject can build the typed
                // list.
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<SearchMajorEntity> searchCategoryEntity = getObject(response, new TypeToken<BaseListEntity<SearchMajorEntity>>() {
                    }.getType());
                    view.major_get_major_search_list(searchCategoryEntity);
                } else if (view != null) {
                    // A non-zero code is reported as error 2, the same number onError uses for
                    // malformed JSON.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JsonSyntaxException gives error 2; any other Throwable gives error 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

}
