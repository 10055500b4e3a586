/*
 * Connects the practice-record screen to ExerciseRecordModel. Each presenter call starts a model
 * request tied to the attached view's lifecycle and parses the raw JSON reply with getObject into
 * typed list entities. A reply counts as success only when getCode returns "0". Any other reply or
 * failure reaches the view as a null category list or as an error code.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.entity.V3ErrorCategoryEntity;

public class ExerciseRecordPresenter extends V3AnswerRecordContract.Presenter{

    private ExerciseRecordModel model;
    private Context context;

    public ExerciseRecordPresenter(Context mContext) {
        this.model = new ExerciseRecordModel<>();
        this.context = mContext;
    }

    @Override
    public void refreshByType(String type) {
        // A view must be attached because its lifecycle binding is taken here.
        model.loadSubmitCategories(context, type, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String data) {
                if(view!=null && getCode(data).equals("0")){
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // parses each list item as V3ErrorCategoryEntity and not as a plain map.
                    BaseListEntity<V3ErrorCategoryEntity> list = getObject(data,new TypeToken<BaseListEntity<V3ErrorCategoryEntity>>(){}.getType());
                    view.showCategories(list);
                }else {
                    view.showCategories(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view!=null){
                    view.showCategories(null);
                }
            }
        });
    }

    @Override
    public void loadRecords(String time, String category_two_id, String category_three_id, String page_no) {
        // For the record list, a non-zero code and a JsonSyntaxException both report error 2 to
        // the view. Any other failure reports error 1.
        model.loadSubmitList(context, time, category_two_id, category_three_id, page_no, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String data) {
                if(view!=null && getCode(data).equals("0")){
                    BaseListEntity<V3DoExerciseEntity> list = getObject(data,new TypeToken<BaseListEntity<V3DoExerciseEntity>>(){}.getType());
                    view.showRecordPage(list);
                }else {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view!=null){
                    if(e instanceof JsonSyntaxException){
                        view.showError(2);
                    }else {
                        view.showError(1);
                    }
                }
            }
        });
    }

}
