/*
 * Loads the school screen filter options and pages of schools for a view through V2SchoolTabModel.
 * The filter options arrive as one object parsed from the data part of the response. The school
 * list is parsed as a BaseListEntity of V2SchoolEntity. Only the school list reports failures: a
 * JSON parse error or a non-zero code shows error 2, and any other error shows 1. The filter
 * request updates the view only on success.
 */
package com.talvador.edu.main.tab3.V2School.V2SchoolTab;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.V2SchoolEntity;
import com.talvador.edu.entity.V2SchoolScreenEntity;

import java.lang.reflect.Type;

public class V2SchoolTabPresenter extends V2SchoolTabContract.Presenter {

    private V2SchoolTabModel model;
    private Context context;

    public V2SchoolTabPresenter(Context context) {
        this.model = new V2SchoolTabModel();
        this.context = context;
    }

    @Override
    public void school_get_school_screen_list() {
        model.school_get_school_screen_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            // A failed filter request is dropped, and a non-zero code below is dropped too, so the
            // view method only ever receives parsed data.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    // Parsed from getData(response) as a single object. The list calls instead pass
                    // the whole response to getObject with a TypeToken.
                    V2SchoolScreenEntity data = gson.fromJson(getData(response), V2SchoolScreenEntity.class
                    );
                    view.school_get_school_screen_list(data);
                }
            }
        });
    }

    @Override
    public void school_get_school_list_v2(String category_name, String educational_level, String examination_type, String school_position, String school_name, String tag, String page_no) {
        // All seven filters and the page number are Strings forwarded positionally. A swapped
        // argument would compile unnoticed, so the order must match the model method.
        model.school_get_school_list_v2(context, category_name, educational_level, examination_type, school_position,
                school_name, tag, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Code 2 covers a malformed body, the same code used for a non-zero
                            // server code, and 1 covers every other failure.
                            if (e instanceof JsonSyntaxException) {
                                view.showError(2);
                            } else {
                                view.showError(1);
                            }
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        // With the view gone, getCode is skipped and the else branch does nothing.
                        // With the view attached and a code such as "1", showError(2) runs.
                        if (view != null && getCode(response).equals("0")) {
                            // The TypeToken subclass keeps BaseListEntity<V2SchoolEntity> as the
                            // parse target, so the items are built as V2SchoolEntity.
                            Type listType = new TypeToken<BaseListEntity<V2SchoolEntity>>() {
                            }.getType();
                            BaseListEntity<V2SchoolEntity> data = (BaseListEntity<V2SchoolEntity>) getObject(response, listType);
                            view.school_get_school_list_v2(data);
                        } else if (view != null) {
                            view.showError(2);
                        }
                    }
                });
    }
}
