/*
 * Runs a major search through SearchMajorModel and turns the raw string reply into calls on the
 * view. A reply code of "0" is parsed into a BaseListEntity of SearchMajorEntity and shown; any
 * other code, a JSON parse failure or any other error goes to showError.
 */
package com.talvador.edu.main.tab3.searchMajor;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.SearchMajorEntity;

public class SearchMajorPresenterImpl extends SearchMajorContract.SearchMajorPresenter {
    private SearchMajorModel<String> model = new SearchMajorModel<>();
    private Context context;


    public SearchMajorPresenterImpl(Context context) {
        this.context = context;

    }

    @Override
    public void searchMajor(String major_name) {
        model.requestMajorSearch(context, major_name, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                // The view may be detached by the time the reply arrives, so it is checked before
                // use.
                if (view == null) return;

                String code = getCode(response);

                if (code.equals("0")) {
                    BaseListEntity baseEntity = getObject(response, new TypeToken<BaseListEntity<SearchMajorEntity>>() {
                    }.getType());
                    view.showMajorList(baseEntity);
                } else {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Error 2 marks a bad reply, either a non-zero code or JSON that cannot be
                    // parsed, and 1 marks every other exception.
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
