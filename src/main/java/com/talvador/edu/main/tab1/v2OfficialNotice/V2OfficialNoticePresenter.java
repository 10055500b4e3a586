/*
 * Loads notice data through the model and hands the parsed result to the attached view. Each
 * request passes the view's transformer, then a BaseObserver reads the response code. Code "0"
 * means success and the payload is parsed, and any other code reports error type 2. A JSON syntax
 * failure also reports 2, and any other failure reports 1. Every callback checks that a view is
 * still attached before using it.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.entity.V2OfficialNoticeEntity;

public class V2OfficialNoticePresenter extends OfficialNoticeContract.OfficialNoticePresenter {
    /**
     * Each presenter builds its own model, and every request goes through it together with the
     * stored context.
     */
    private OfficialNoticeModel model = new OfficialNoticeModel();
    private Context context;


    public V2OfficialNoticePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadInformation(String category_id, String title, String order_type, String page_no) {
        model.getNoticeList(context, category_id, title, order_type, page_no, this.view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // The else binds to the inner if, so showError(2) is only reached when a view is
                // attached and the code is not "0".
                if (V2OfficialNoticePresenter.this.view != null) if (V2OfficialNoticePresenter.this.getCode(object).equals("0")) {
                    // getData pulls the payload out of the raw response string, and Gson maps it
                    // onto InformationEntity.
                    InformationEntity entity = new Gson().fromJson(V2OfficialNoticePresenter.this.getData(object), InformationEntity.class);
                    V2OfficialNoticePresenter.this.view.onInformationLoaded(entity);
                } else {
                    V2OfficialNoticePresenter.this.view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (V2OfficialNoticePresenter.this.view != null) {
                    // A JsonSyntaxException counts as a bad response and is reported like a
                    // non-"0" code (type 2). Every other throwable is reported as type 1.
                    if (e instanceof JsonSyntaxException)
                        V2OfficialNoticePresenter.this.view.showError(2);
                    else
                        V2OfficialNoticePresenter.this.view.showError(1);
                }


            }
        });
    }

    @Override
    public void loadNotices() {
        // As in loadInformation, a non-"0" code here shows error type 2.
        model.getOfficialNoticeList(context, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null)
                    if (getCode(object).equals("0")) {
                        // The anonymous TypeToken subclass captures the full generic type, so Gson
                        // builds the list items as V2OfficialNoticeEntity and not as plain maps.
                        BaseListEntity entity = getObject(object, new TypeToken<BaseListEntity<V2OfficialNoticeEntity>>() {
                        }.getType());
                        view.onListLoaded(entity);
                    } else {
                        view.showError(2);
                    }

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    if (e instanceof JsonSyntaxException)
                        view.showError(2);
                    else
                        view.showError(1);
                }
            }
        });
    }
}
