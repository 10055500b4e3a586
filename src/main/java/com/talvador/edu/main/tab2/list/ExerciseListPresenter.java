/*
 * Connects the list screens to ExerciseListModel: each load starts a request, then parses the JSON
 * reply into a BaseListEntity and passes it to the attached view. A reply is handled only when its
 * code is "0"; the category load drops other codes and errors, while the paper load reports them
 * through showError.
 */
package com.talvador.edu.main.tab2.list;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.DoExerciseEntity;
import com.talvador.edu.main.tab2.list.ExerciseListContract.ExerciseListContractPresenter;

public class ExerciseListPresenter extends ExerciseListContractPresenter {

    private Context context;
    /**
     * One model per presenter; the activity and each fragment create their own presenter.
     */
    private ExerciseListModel model = new ExerciseListModel();

    public ExerciseListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadCategories(String id) {
        model.requestCategories(context, id, view.getLifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String json) {
                // A detached view or a code other than "0" leaves the activity without tabs.
                if (null != view) {
                    if (getCode(json).equals("0")) {
                        // The TypeToken keeps the element type so Gson builds CategoryEntity items
                        // rather than generic maps.
                        BaseListEntity<CategoryEntity> object = (BaseListEntity<CategoryEntity>) getObject(json, new TypeToken<BaseListEntity<CategoryEntity>>() {}.getType());
                        view.showCategories(object);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadExercises(String type_id, String category_id, String page_no) {
        model.requestExercises(context, type_id, category_id, page_no, view.getLifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String json) {
                if (null != view && getCode(json).equals("0")) {
                    BaseListEntity<DoExerciseEntity> object = (BaseListEntity<DoExerciseEntity>) getObject(json, new TypeToken<BaseListEntity<DoExerciseEntity>>() {}.getType());
                    view.showExercises(object);
                }
                else {
                    // A reply with a code other than "0" is reported as type 2, which the fragment
                    // shows as the empty view.
                    view.showError(2);
                }
            }
            @Override
            public void onError(Throwable e) {
                // JSON that cannot be parsed counts as type 2; any other failure counts as type 1,
                // shown as the error view.
                if (null != view)
                    if (e instanceof JsonSyntaxException)
                        view.showError(2);
                    else
                        view.showError(1);
            }
        });
    }
}
