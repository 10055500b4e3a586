/*
 * Loads a paper report by id and hands it to the view. The model runs the request under the view's
 * lifecycle transformer. A response with code "0" has its data section parsed by Gson into a
 * V3DoExerciseReportEntity.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.V3DoExerciseReportEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V3DoExerciseReportPresenter extends V3DoExerciseReportContract.Presenter {
    private V3DoExerciseReportModel model;
    private Context context;

    public V3DoExerciseReportPresenter(Context context) {
        this.model = new V3DoExerciseReportModel();
        this.context = context;
    }

    @Override
    public void paper_xin_get_user_paper_data(String id) {
        // view is dereferenced here without a null check, so call this only while a view is
        // attached.
        model.paper_xin_get_user_paper_data(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                // Unless a view is attached and the code is "0", the response's message is shown
                // as a short toast instead of reaching the view.
                if (view != null && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    // Only the data section from getData is parsed here, not the whole response.
                    V3DoExerciseReportEntity bean = gson.fromJson(getData(object), V3DoExerciseReportEntity.class);
                    view.paper_xin_get_user_paper_data(bean);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
