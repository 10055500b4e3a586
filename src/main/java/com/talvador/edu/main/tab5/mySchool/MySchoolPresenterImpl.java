/*
 * Connects the view to MySchoolModel. Each load method passes the view's lifecycle transformer and
 * a BaseObserver<String> that reads the response code from the raw string. For code "0" the
 * payload is parsed with Gson and handed to the view. Any other code leads to showSchool(null,
 * code) or showError(2). List failures are mapped to showError, while school failures are ignored.
 * Every callback checks view for null before using it.
 */
package com.talvador.edu.main.tab5.mySchool;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.MySchoolEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;

public class MySchoolPresenterImpl extends MySchoolContract.MySchoolPresenter {
    /**
     * A raw MySchoolModel, so the transformer and observer types are not checked by the compiler.
     */
    private MySchoolModel schoolModel;
    private Context context;

    public MySchoolPresenterImpl(Context context) {
        this.schoolModel = new MySchoolModel();
        this.context = context;
    }

    @Override
    public void loadSchool() {
        // view is read here before any null check, so this must be called while the view is
        // attached.
        schoolModel.requestSchool(context, view.lifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // getData supplies only the payload part of the response for Gson to map onto
                    // SchoolTabTargetEntity.
                    SchoolTabTargetEntity data = new Gson().fromJson(getData(object), SchoolTabTargetEntity.class);
                    view.showSchool(data, getCode(object));
                } else if (view != null) {
                    view.showSchool(null, getCode(object));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void loadPage(String pageNo) {
        // Like loadSchool, this reads view without a null check when the request starts.
        schoolModel.requestPage(context, pageNo, view.lifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // The TypeToken keeps MySchoolEntity as the element type, so showList can read
                    // getDatalist as MySchoolEntity items.
                    BaseListEntity data = (BaseListEntity) getObject(object, new TypeToken<BaseListEntity<MySchoolEntity>>() {
                    }.getType());
                    view.showList(data);
                } else if (view != null) {
                    // A non-"0" code is reported with the same type 2 as an unparsable response.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // 2 for an unparsable response, 1 for any other failure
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
