/*
 * Turns the model's raw JSON replies for one course page into calls on the view. A reply with code
 * "0" is parsed into a BaseListEntity of MyCourseEntity and passed to showCourseList. Any other
 * code, a JSON parse failure or another error becomes showError with a type code. Every callback
 * checks that view is still attached before using it.
 */
package com.talvador.edu.main.tab5.myCourse;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.MyCourseEntity;

import java.lang.reflect.Type;

public class MyCoursePresenter extends MyCourseContract.Presenter {

    private MyCourseModel model;
    private Context context;

    public MyCoursePresenter(Context context) {
        this.model = new MyCourseModel();
        this.context = context;
    }

    @Override
    public void loadPage(String pageNo) {
        // The view's lifecycle transformer is attached so that the request ends when the activity
        // does.
        model.requestCourseList(context, pageNo, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String json) {
                if (null != view) {
                    // Only code "0" counts as success. For example, code "1" goes to showError(2)
                    // and not to the list.
                    if (getCode(json).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds MyCourseEntity rows.
                        Type type = new TypeToken<BaseListEntity<MyCourseEntity>>() {
                        }.getType();
                        BaseListEntity data = (BaseListEntity) getObject(json, type);
                        view.showCourseList(data);
                    } else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view) {
                    // Parse failures map to type 2, which shows the empty view on the first page.
                    // Every other throwable maps to type 1, which shows the error view.
                    if (e instanceof JsonSyntaxException) { // json解析异常
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }
}
