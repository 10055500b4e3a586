/*
 * Connects the exam-details view to V3ExamDetailsModel. Each method starts a request with the
 * view's lifecycle transformer and handles the response string in an anonymous listener. A "0"
 * code leads to a parsed entity for the view. Request errors are mapped to showError: 2 for a
 * JsonSyntaxException and 1 for anything else. On a non-"0" code, the detail call toasts the
 * server message while the list call shows error 2.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.entity.V3ExamDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class V3ExamDetailsPresenter extends V3ExamDetailsContract.Presenter {
    private V3ExamDetailsModel model;
    private Context context;

    public V3ExamDetailsPresenter(Context context) {
        this.model = new V3ExamDetailsModel();
        this.context = context;
    }

    /**
     * 考卷详情
     */
    @Override
    public void paper_xin_get_paper_examination_detail_list(String examination_id) {
        // view.bindLifecycle() is evaluated before the request starts, so the view must be
        // attached when this method is called.
        model.paper_xin_get_paper_examination_detail_list(context, examination_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    // Only the data part is parsed, so V3ExamDetailsEntity must match that object,
                    // not the whole response.
                    V3ExamDetailsEntity examDetails = gson.fromJson(getData(object), V3ExamDetailsEntity.class);
                    view.paper_xin_get_paper_examination_detail_list(examDetails);
                } else {
                    // Reached on a non-"0" code and also when the view has detached.
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    /**
     * 考卷列表
     */
    @Override
    public void paper_xin_get_paper_examination_list(String title, String category_id, String page_no, String page_size) {
        model.paper_xin_get_paper_examination_list(context, title, category_id, page_no, page_size, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                // With a detached view the response is dropped with no toast.
                if (view != null) {
                    String code = getCode(object);
                    if (TextUtils.equals(code, "0")) {
                        Type baseListEntityType = new TypeToken<BaseListEntity<V3DoExerciseEntity>>() {
                        }.getType();
                        // getObject receives the full response and a type naming
                        // V3DoExerciseEntity items; the cast to raw BaseListEntity drops that
                        // generic type.
                        BaseListEntity baseListEntity = (BaseListEntity) getObject(object, baseListEntityType);
                        view.paper_xin_get_paper_examination_list(baseListEntity);
                    } else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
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
