/*
 * Loads answer analyses for one id from two endpoints, one on the paper side and one on the user
 * side, and forwards each successful result to the matching view method. Both handlers follow the
 * same steps: stop if the view is gone, parse only when getCode is "0", and deserialize to
 * BaseListEntity<AnalysisEntity> through a TypeToken. Non-"0" codes and errors never reach the
 * view.
 */
package com.talvador.edu.main.tab2.list.analysis;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.AnalysisEntity;

public class AnalysisPresenter extends AnalysisContract.Presenter {

    private AnalysisModel model = new AnalysisModel();
    private Context context;

    public AnalysisPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void paper_get_user_paper_analysis(String id) {
        // view must be attached here, since bindLifecycle is taken from it before the request
        // starts.
        model.paper_get_user_paper_analysis(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String reponse) {
                if (null == view) return;
                if (getCode(reponse).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime. Gson
                    // needs it to build AnalysisEntity elements rather than generic maps.
                    BaseListEntity<AnalysisEntity> data = getObject(reponse, new TypeToken<BaseListEntity<AnalysisEntity>>() {
                    }.getType());
                    view.paper_get_user_paper_analysis(data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_get_user_paper_analysis(String id) {
        model.user_get_user_paper_analysis(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String reponse) {
                if (null == view) return;
                if (getCode(reponse).equals("0")) {
                    BaseListEntity<AnalysisEntity> data = getObject(reponse, new TypeToken<BaseListEntity<AnalysisEntity>>() {
                    }.getType());
                    view.user_get_user_paper_analysis(data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
