/*
 * Connects the exam details view to its model: each load method passes the view's lifecycle
 * transformer and an observer to the model, and the observer parses the JSON response and calls
 * back into the view. A code of "0" means success; both flows report Gson syntax errors as error
 * type 2 and other failures as type 1.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.entity.V3ExamDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class ExamDetailsPresenterImpl extends ExamDetailsContract.ExamDetailsPresenter {

    private ExamDetailsModel model;
    private Context context;
    public ExamDetailsPresenterImpl(Context context){
        model = new ExamDetailsModel();
        this.context = context;
    }

    @Override
    public void loadExamDetail(String examId) {
        // view is read before any null check, so this must be called while a view is attached.
        model.requestExamDetail(context, examId, view.lifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    // Only the data part of the response is parsed, straight into
                    // V3ExamDetailsEntity.
                    V3ExamDetailsEntity data = gson.fromJson(getData(response),V3ExamDetailsEntity.class);
                    view.showExamDetail(data);
                }else{
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showError(e instanceof com.google.gson.JsonSyntaxException ? 2 : 1);
                }
            }
        });
    }

    @Override
    public void loadExerciseList(String title, String categoryId, String pageNo, String pageSize) {
        model.requestExerciseList(context, title,categoryId,pageNo,pageSize,view.lifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if(view != null) {
                    // TextUtils.equals tolerates a null code; any code other than "0" is reported
                    // as type 2, the same as a parse failure.
                    if (!TextUtils.equals(getCode(response), "0")) {
                        view.showError(2);
                    }else {
                        // The TypeToken carries the full generic type
                        // BaseListEntity<V3DoExerciseEntity> into getObject, so the element type
                        // survives erasure.
                        BaseListEntity<V3DoExerciseEntity> result = (BaseListEntity<V3DoExerciseEntity>) getObject(response,new TypeToken<BaseListEntity<V3DoExerciseEntity>>() {}.getType());
                        view.showExerciseList(result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    if (e instanceof com.google.gson.JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }
}
