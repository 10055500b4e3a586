/*
 * Runs a major search through MajorSearchRequest and routes the outcome to the attached view. A
 * response string whose code reads "0" is parsed into a BaseListEntity of V2MajorSearchEntity and
 * shown, and any other code shows error type 2. In onError a JsonSyntaxException also maps to type
 * 2, while every other failure maps to type 1. Each callback checks view first, so a result that
 * arrives after the view is detached is dropped.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V2MajorSearchEntity;

public class MajorSearchPresenterImpl extends MajorSearchContract.MajorSearchPresenter {
    private MajorSearchRequest searchRequest;
    private Context appContext;

    public MajorSearchPresenterImpl(Context appContext) {
        searchRequest = new MajorSearchRequest();
        this.appContext = appContext;
    }

    @Override
    public void search(String major_name, String page_no) {
        // view is read when search is called, so a MajorSearchView must be attached before any
        // search.
        searchRequest.requestSearchList(appContext, major_name, page_no, view.bindToLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // getCode extracts the response's status. Only "0" goes on to parsing, which uses
                // a TypeToken so the generic element type survives erasure.
                if (view != null && MajorSearchPresenterImpl.this.getCode(object).equals("0")) {
                    BaseListEntity<V2MajorSearchEntity> collegeBaseEntity = MajorSearchPresenterImpl.this.getObject(object, new TypeToken<BaseListEntity<V2MajorSearchEntity>>() {
                    }.getType());

                    view.showSearchResult(collegeBaseEntity);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Type 2 is handled like a bad response, and on the first page the activity
                    // shows it as its empty view. Type 1 shows the error view there instead.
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
