/*
 * Turns the list and delete requests from the wrong-question screens into calls on
 * WrongQuestionModel and reports each response back to the attached view. Every request passes
 * view.bindLifecycle() to the model, and every reply is judged by its code string: "0" counts as
 * success and anything else as failure. List failures become showError codes that the view maps to
 * an error or empty state. Delete failures are shown as toasts.
 */
package com.talvador.edu.main.tab5.wrongQuestion;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.WrongQuestionEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class WrongQuestionPresenter extends WrongQuestionContract.Presenter{

    private Context context;
    private WrongQuestionModel model = new WrongQuestionModel();

    public WrongQuestionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadMistakeList(String type, String page) {
        model.getMistakeList(context, type, page,view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // The view can be detached by the time the response arrives; a null view drops it.
                if (view == null) return;
                // A non-"0" code is reported as 2, the same as unparseable data, so the collect
                // screen shows its empty state rather than its error state.
                if (getCode(object).equals("0")) {
                    BaseListEntity<WrongQuestionEntity> entity = getObject(object, new TypeToken<BaseListEntity<WrongQuestionEntity>>() {
                    }.getType());
                    view.onMistakeListLoaded(entity);
                } else {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view!=null){
                    // Malformed JSON is reported as 2, and any other exception as 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    @Override
    public void loadCollectList(String page) {
        // Same code handling as loadMistakeList, but page is the only query value and results go
        // to onCollectListLoaded.
        model.getPaperCollectList(context, page,view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view == null) return;
                if (getCode(object).equals("0")) {
                    BaseListEntity<WrongQuestionEntity> entity = getObject(object, new TypeToken<BaseListEntity<WrongQuestionEntity>>() {
                    }.getType());
                    view.onCollectListLoaded(entity);
                } else {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view!=null){
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    @Override
    public void deleteCollect(String id) {
        model.deleteCollect(context,id,view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // Success needs both an attached view and code "0". Otherwise, including when the
                // view is detached, the server's message is shown as a toast.
                if (view != null && getCode(object).equals("0")) {
                     view.onDeleteSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any exception during the delete request shows a fixed toast; the view is not
                // told, so the row stays in the list.
                CustomToastUtils.showShortToast("删除失败，请稍后重试");
            }
        });
    }
}
