/*
 * Connects the view to V2DoExerciseModel. Each load method starts a request bound to the view's
 * lifecycle. When the response code is "0", it parses the string into a BaseListEntity of the
 * matching entity type and passes it to the view. Only loadExercises reports failures:
 * showError(2) for any other code or a JSON syntax error, and showError(1) for other errors.
 * Category and type failures leave the view unchanged.
 */
package com.talvador.edu.main.tab2.V2Two.V2DoExercise;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.DoExerciseEntity;
import com.talvador.edu.entity.DoExerciseTypeEntity;

public class V2DoExercisePresenter extends V2DoExerciseContract.Presenter {
    /**
     * The model is used raw, so the compiler does not check the String observer against the
     * transformer's type.
     */
    private V2DoExerciseModel model = new V2DoExerciseModel();
    private Context context;

    public V2DoExercisePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadCategories() {
        // bindLifecycle is read when the call starts, so a view must already be attached.
        model.requestCategories(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // The view may have detached by the time a response arrives, so each callback
                // checks for null before using it.
                if (view == null) return;
                // Any code other than "0" is ignored. The anonymous TypeToken keeps the generic
                // argument, so the list holds CategoryEntity items rather than untyped maps.
                if (getCode(object).equals("0"))
                    view.showCategories((BaseListEntity) getObject(object, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType()));
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void loadExercises(String type_id, String category_id, String page_no) {
        // Forwards the filters and page number to the model unchanged.
        model.requestExercises(context, type_id, category_id, page_no, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view == null) return;
                if (getCode(object).equals("0"))
                    view.showExercises((BaseListEntity) getObject(object, new TypeToken<BaseListEntity<DoExerciseEntity>>() {
                    }.getType()));
                else view.showError(2);
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                // Malformed JSON is reported with the same code as a non-zero server code. Every
                // other error is reported as 1.
                if (e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }
            }
        });
    }

    @Override
    public void loadExerciseTypes() {
        model.requestExerciseTypes(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view == null) return;
                // Parses into DoExerciseTypeEntity items, which the fragment's grid reads for each
                // item's category name and id.
                if (getCode(object).equals("0"))
                    view.showExerciseTypes((BaseListEntity) getObject(object, new TypeToken<BaseListEntity<DoExerciseTypeEntity>>() {
                    }.getType()));
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
