/*
 * Connects the collect view to V3AnswerCollectModel. Each presenter method starts one request with
 * the view's lifecycle transformer and a listener that turns the response string into a
 * BaseListEntity of V3ErrorCategoryEntity items. A response whose code equals "0" is parsed and
 * delivered, and any other code or an error delivers null instead. The submit-category path also
 * shows a toast before delivering null, using the server message or a fixed text.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.V3ErrorCategoryEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V3AnswerCollectPresenter extends V3AnswerCollectContract.Presenter {

    /**
     * A raw model instance, so its generic transformer parameter is unchecked.
     */
    private V3AnswerCollectModel model = new V3AnswerCollectModel();
    private Context context;

    public V3AnswerCollectPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void paper_xin_get_paper_wrong_category(String status) {
        // bindLifecycle is called on view when the request starts, so a view must be attached
        // before any of these methods runs.
        model.paper_xin_get_paper_wrong_category(context, status, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // The null check covers a view that was detached while the request was in flight;
                // in that case nothing is delivered.
                if (view != null && getCode(data).equals("0")) {
                    // The TypeToken keeps the generic element type at runtime so getObject can
                    // build V3ErrorCategoryEntity items; all three methods parse into this same
                    // type.
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(data, new TypeToken<BaseListEntity<V3ErrorCategoryEntity>>() {
                    }.getType());
                    view.paper_xin_get_paper_wrong_category(baseListEntity);
                } else if (view != null) {
                    view.paper_xin_get_paper_wrong_category(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A failed request is reported the same way as a non-zero code: a null list
                    // with no message.
                    view.paper_xin_get_paper_wrong_category(null);
                }
            }

        });
    }

    @Override
    public void paper_xin_get_question_collect_category(String status) {
        model.paper_xin_get_question_collect_category(context, status, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (view != null && getCode(data).equals("0")) {
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(data, new TypeToken<BaseListEntity<V3ErrorCategoryEntity>>() {
                    }.getType());
                    view.paper_xin_get_question_collect_category(baseListEntity);
                } else if (view != null) {
                    view.paper_xin_get_question_collect_category(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.paper_xin_get_question_collect_category(null);
                }
            }

        });
    }

    @Override
    public void paper_xin_get_paper_submit_category(String status) {
        model.paper_xin_get_paper_submit_category(context, status, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (view != null && getCode(data).equals("0")) {
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(data, new TypeToken<BaseListEntity<V3ErrorCategoryEntity>>() {
                    }.getType());
                    view.paper_xin_get_paper_submit_category(baseListEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(data));
                    if (view != null) {
                        view.paper_xin_get_paper_submit_category(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors show a fixed text rather than a server message.
                CustomToastUtils.showShortToast("获取数据失败");
                if (view != null) {
                    view.paper_xin_get_paper_submit_category(null);
                }
            }

        });
    }
}
