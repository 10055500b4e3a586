/*
 * Loads one page of test records through TestRecordModel and forwards the result to the view,
 * checking on every path that the view is still attached. A reply with code "0" is parsed into a
 * BaseListEntity of DoExerciseEntity and shown. A non-zero code or a JSON syntax error gives
 * showError(2), and any other error gives showError(1).
 */
package com.talvador.edu.main.tab5.testRecord;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.DoExerciseEntity;

/**
 * Turns every failure into a showError code that the activity maps to an error or empty
 * view.
 */
public class TestRecordPresenter extends TestRecordContract.Presenter {

    private TestRecordModel model;
    private Context context;

    public TestRecordPresenter(Context context) {
        model = new TestRecordModel();
        this.context = context;
    }

    @Override
    public void loadRecords(String page_no) {
        // view.getTransformer binds the request to the activity lifecycle.
        model.fetchRecords(context, page_no,view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String string) {
                if (view != null) {
                    if (getCode(string).equals("0")) {
                        // The TypeToken carries the DoExerciseEntity element type, so showRecords
                        // can read the datalist as DoExerciseEntity items.
                        BaseListEntity listEntity = (BaseListEntity) getObject(string, new TypeToken<BaseListEntity<DoExerciseEntity>>() {
                        }.getType());
                        view.showRecords(listEntity);
                    } else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A malformed reply is handled like a non-zero code, so the activity shows the
                    // empty view rather than the error view.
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
