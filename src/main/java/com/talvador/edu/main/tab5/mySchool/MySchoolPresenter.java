/*
 * Fetches a school tab's target settings and pages of school entries through MySchoolModel, then
 * hands results to the inherited view. Each request passes the view's lifecycle transformer and a
 * listener that receives the raw JSON response, reads its code and data with inherited helpers,
 * and parses it with Gson. Each callback first checks that the view is still set.
 */
package com.talvador.edu.main.tab5.mySchool;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.MySchoolEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;

public class MySchoolPresenter extends MySchoolContract.MySchoolPresenter {

    private MySchoolModel model;
    private Context context;

    /**
     * Builds its own model; the context is kept and passed with every request.
     */
    public MySchoolPresenter(Context context) {
        model = new MySchoolModel();
        this.context = context;
    }

    @Override
    public void loadSchool() {
        model.requestSchool(context, view.lifecycleTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    // Only code "0" carries data, but other codes are still forwarded with a null
                    // entity so the view can react.
                    if (getCode(response).equals("0")) {
                        SchoolTabTargetEntity schoolTabTargetEntity = new Gson().fromJson(getData(response), SchoolTabTargetEntity.class);
                        view.showSchool(schoolTabTargetEntity, getCode(response));
                    } else {
                        view.showSchool(null, getCode(response));
                    }
                }
            }

            // Failures of this request are ignored, so the view gets no callback then.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadPage(final String page) {
        model.requestPage(context, page, view.lifecycleTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    // Same handling as the collected-majors list: non-"0" codes and JSON parse
                    // errors both map to showError(2).
                    if (getCode(response).equals("0")) {
                        // The TypeToken keeps the generic element type so Gson builds
                        // MySchoolEntity items rather than maps; the cast only restores the static
                        // type.
                        BaseListEntity<MySchoolEntity> mySchoolEntities = (BaseListEntity<MySchoolEntity>) getObject(response, new TypeToken<BaseListEntity<MySchoolEntity>>() {}.getType());
                        view.showList(mySchoolEntities);
                    } else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Any error other than a JSON parse failure is reported as showError(1).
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
