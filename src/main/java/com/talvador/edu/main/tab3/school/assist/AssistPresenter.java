/*
 * Connects the assist views to AssistModel and turns raw string responses into entities. Category
 * responses are parsed into BaseListEntity<CategoryEntity> with a type token. Assist-list
 * responses take getData(response) and parse it with Gson as an AssistEntity. Failures map to
 * showError type 2 for JSON syntax errors and type 1 for all others, and an assist-list code other
 * than "0" is also type 2. view.getTransformer() is read when each call is built, so a view must
 * be attached at that time.
 */
package com.talvador.edu.main.tab3.school.assist;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.AssistEntity;
import com.talvador.edu.entity.CategoryEntity;

public class AssistPresenter extends AssistContract.Presenter {
    /**
     * Raw AssistModel, so the transformer's type is not checked.
     */
    private AssistModel model = new AssistModel();
    private Context context;

    public AssistPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void loadCategories(String school_id) {
        // Only code "0" reaches showCategories. Other codes are dropped, so the activity keeps an
        // empty pager. Errors are passed to showError.
        model.loadCategories(context, school_id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        BaseListEntity<CategoryEntity> bean = getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        view.showCategories(bean);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    if (t instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    @Override
    public void loadAssistList(String category_id, String school_id, String page_no) {
        model.loadAssistList(context, category_id, school_id, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                // Unlike categories, only the data part of the response is parsed, so AssistEntity
                // describes that inner object.
                if (view != null && getCode(response).equals("0")) {
                    AssistEntity bean = new Gson().fromJson(getData(response), AssistEntity.class);
                    view.showAssistList(bean);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    // In the fragment, type 2 on page 1 leads to the empty view and type 1 to the
                    // error view.
                    if (t instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }
}
