/*
 * Connects the view to the model. Each load passes the view's lifecycle transformer and an
 * observer that parses the JSON into BaseListEntity<AnalysisEntity> only when the result code is
 * "0", then calls the matching view method. Any other code and any error lead to no view call.
 */
package com.talvador.edu.main.tab2.list.analysis;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.AnalysisEntity;

/** 查看解析
 */
public class AnalysisPresenterImpl extends AnalysisContract.AnalysisPresenter {

    private Context context;
    private AnalysisModel model;

    public AnalysisPresenterImpl(Context context) {
        this.context = context;
        model = new AnalysisModel();

    }

    @Override
    public void loadPaperAnalysis(String id) {

        // view is read when the request is made and again when the response arrives. The null
        // check skips the callback if the view was detached in between.
        model.fetchPaperAnalysis(context, id, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String json) {
                if (view == null) {
                    return;
                }
                // Only code "0" is handled. For example, a response with "0" is parsed and shown,
                // while any other code is dropped without telling the view.
                if (getCode(json).equals("0")) {
                    // The TypeToken keeps the generic type, so Gson builds the items as
                    // AnalysisEntity, which the activity's cast depends on.
                    BaseListEntity<AnalysisEntity> entity = (BaseListEntity<AnalysisEntity>) getObject(json, new TypeToken<BaseListEntity<AnalysisEntity>>() {
                    }.getType());
                    view.showPaperAnalysis(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //错题本
    @Override
    public void loadUserAnalysis(String id) {
        // Same flow against the wrong-question endpoint, ending in showUserAnalysis.
        model.fetchUserAnalysis(context, id, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String json) {
                if (view == null) {
                    return;
                }
                if (getCode(json).equals("0")) {
                    BaseListEntity<AnalysisEntity> entity = (BaseListEntity<AnalysisEntity>) getObject(json, new TypeToken<BaseListEntity<AnalysisEntity>>() {
                    }.getType());
                    view.showUserAnalysis(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
