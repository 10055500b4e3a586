/*
 * Turns exercise-list requests from the view into model calls and maps each string response back
 * to the view. A response counts as success only when getCode returns "0". The body is then parsed
 * by getObject with a TypeToken, so the element type, CategoryEntity or DoExerciseEntity, is kept
 * at runtime. The paper list also reports failures through showError, with 2 for a non-"0" code or
 * a JSON parse error and 1 for any other error.
 */
package com.talvador.edu.main.tab2.list;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.DoExerciseEntity;

/**
 * A view must be attached before either request, because bindLifecycle is read from view when the
 * call starts.
 */
public class DoExerciseListPresenter extends DoExerciseListContract.Presenter {

    private DoExerciseListModel model = new DoExerciseListModel();
    private Context context;

    public DoExerciseListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void paper_get_paper_category_list(String id) {
        model.paper_get_paper_category_list(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String reponse) {
                // The view may have detached while the request was running, and returning here
                // avoids calling into a null view.
                if (null == view) return;
                // For categories, any code other than "0" ends with no view call, unlike the paper
                // list below.
                if (getCode(reponse).equals("0")) {
                    BaseListEntity<CategoryEntity> data = getObject(reponse, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType());
                    view.paper_get_paper_category_list(data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void paper_get_paper_list(String type_id, String category_id, String page_no) {
        model.paper_get_paper_list(context, type_id, category_id, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String reponse) {
                if (null == view) return;
                if (getCode(reponse).equals("0")) {
                    BaseListEntity<DoExerciseEntity> data = getObject(reponse, new TypeToken<BaseListEntity<DoExerciseEntity>>() {
                    }.getType());
                    view.paper_get_paper_list(data);
                } else {
                    // A response that arrives with a non-"0" code is reported as error 2, the same
                    // code used for a parse failure.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null == view) return;
                // A JsonSyntaxException is grouped with a bad response code as error 2. Every
                // other throwable gives error 1.
                if (e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }
            }
        });
    }

}
