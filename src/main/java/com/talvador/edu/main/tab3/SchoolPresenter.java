/*
 * Fetches the school tab's data through SchoolModel and passes the parsed results to the view.
 * Each public method gives the model a Context, the view's lifecycle binding and a
 * BaseObserver<String>. When the raw response arrives, only a code of "0" leads to the payload
 * being parsed with Gson and handed to the matching view method. The view may be gone by then, so
 * the success paths check it again before using it.
 */
package com.talvador.edu.main.tab3;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SchoolPresenter extends SchoolTabContract.SchoolTabPresenter {

    private SchoolModel model;
    private Context context;

    public SchoolPresenter(Context context) {
        this.context = context;
    }

    {
        // The instance initializer runs before the constructor body, so model already exists when
        // any load method is called.
        model = new SchoolModel();
    }


    @Override
    public void loadHotSchools() {
        model.loadHotSchools(context, view.bindToLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if(view != null && getCode(response).equals("0")){
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseListEntity<SchoolTabTargetEntity> at runtime, which getObject needs to
                    // build typed elements; a plain class literal would lose the element type.
                    BaseListEntity<SchoolTabTargetEntity> schools = getObject(response, new TypeToken<BaseListEntity<SchoolTabTargetEntity>>(){}.getType());
                    view.showSchools(schools);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadCategories() {
        model.loadCategories(context, view.bindToLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if(view != null && getCode(response).equals("0")){
                    BaseListEntity<CategoryEntity> categories = getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>(){}.getType());
                    view.showCategories(categories);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void updateSchoolTalk(String schoolId, final String content) {
        // content is final because the observer echoes the submitted text to updateContents
        // instead of reading it back from the response. A non-"0" code, or a "0" that arrives
        // after the view is gone, shows getMessage(response) as a toast instead.
        model.updateSchoolTalk(context, schoolId, content,
                view.bindToLifecycle(),
                new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    view.updateContents(content);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadUserSchoolTarget() {
        model.loadUserSchoolTarget(context, view.bindToLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if(view != null && getCode(response).equals("0")){
                    // Only the data part is parsed here, into a single SchoolTabTargetEntity,
                    // unlike the list responses above.
                    SchoolTabTargetEntity target = new Gson().fromJson(getData(response), SchoolTabTargetEntity.class);
                    view.showSchoolTarget(target, getCode(response));
                }else if (view != null) {
                    // A non-"0" code still reaches the view, as a null target plus the code.
                    view.showSchoolTarget(null, getCode(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
