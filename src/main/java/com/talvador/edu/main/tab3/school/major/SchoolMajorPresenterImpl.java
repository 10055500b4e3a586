/*
 * Connects the model's requests to the view. Each load passes the view's transformer and an
 * observer. When a reply arrives and the view is still set, the observer checks that the reply's
 * code is "0", parses it with Gson into a BaseListEntity of the right item type and hands it to
 * one view callback. loadMajorLabels feeds showFilteredTabs, loadSchoolLabels feeds showTabs and
 * loadMajors feeds showList. Only loadMajors reports failures; the label loads drop non-zero codes
 * and errors, so no tabs are built.
 */
package com.talvador.edu.main.tab3.school.major;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.SchoolDetailsMajorEntity;

import java.lang.reflect.Type;

public class SchoolMajorPresenterImpl extends SchoolMajorContract.SchoolMajorPresenter {


    private Context context;
    /**
     * Raw SchoolMajorModel; this one instance serves every load.
     */
    private SchoolMajorModel model;

    public SchoolMajorPresenterImpl(Context context) {
        model = new SchoolMajorModel();
        this.context = context;
    }

    @Override
    public void loadMajorLabels(String school_id, String label_ids) {
        // view.getTransformer() runs when the load starts, so the view must be set at that point.
        model.fetchMajorLabels(context, school_id ,label_ids,
                view.getTransformer(), new BaseObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        if (view != null) {
                            if (getCode(result).equals("0")) {
                                // The anonymous TypeToken subclass keeps the generic argument, so
                                // Gson builds CategoryEntity items instead of untyped maps.
                                Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                                }.getType();
                                BaseListEntity<CategoryEntity> entity = getObject(result, type);
                                view.showFilteredTabs(entity);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void loadSchoolLabels(String school_id) {
        model.fetchSchoolLabels(context, school_id,
                view.getTransformer(), new BaseObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        if (view != null) {
                            if (getCode(result).equals("0")) {
                                Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                                }.getType();
                                BaseListEntity<CategoryEntity> entity = getObject(result, type);
                                view.showTabs(entity);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void loadMajors(String type_id, String school_id, String page_no) {
        model.fetchMajors(context, type_id, school_id, page_no,
                view.getTransformer(), new BaseObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        if (view != null) {
                            if (getCode(result).equals("0")) {
                                Type type = new TypeToken<BaseListEntity<SchoolDetailsMajorEntity>>() {
                                }.getType();
                                BaseListEntity<SchoolDetailsMajorEntity> entity = getObject(result, type);
                                view.showList(entity);
                            }else {
                                // A non-zero code is shown as type 2, the empty view.
                                view.showError(2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ( view!=null){
                            // A JSON parse error also gives type 2; any other failure, such as a
                            // network error, gives type 1, the error view.
                            if ( e instanceof JsonSyntaxException){
                                view.showError(2);
                            }else {
                                view.showError(1);
                            }
                        }
                    }
                });
    }
}
