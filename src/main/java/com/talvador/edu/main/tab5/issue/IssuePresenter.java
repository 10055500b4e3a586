/*
 * Sends the user's circle-list, like, follow and delete requests through one IssueModel and turns
 * each JSON reply into a view callback. Each request reads a transformer from the attached view
 * when it starts, and each listener checks view again when the reply comes, since it can be null
 * by then. A reply counts as success only when getCode returns "0"; only then is anything parsed,
 * into a BaseListEntity of V2CircleEntity for the list or a NumEntity for like and follow.
 */
package com.talvador.edu.main.tab5.issue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * Presenter for the user's own circle posts. The list request reports failures through showError.
 * Like, follow and delete instead show the server message as a toast.
 */
public class IssuePresenter extends IssueContract.IssuePresenter {
    /**
     * One model instance serves all four requests; the presenter keeps no other per-request state.
     */
    private IssueModel model = new IssueModel();
    private Context context;

    public IssuePresenter(Context context) {
        this.context = context;
    }

    /**
     * 发布的圈子列表
     */
    @Override
    public void requestMyCircles(String page_no) {
        // getTransformer is called on view at request time. A view must be attached first, or this
        // throws.
        model.requestMyCircles(context, page_no, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // view == null short-circuits before getCode, so a detached view ends here without
                // reading the reply. A code such as "1001" gives showError(2), the same value a
                // JsonSyntaxException gives below.
                if (view == null || !getCode(response).equals("0")) {
                    if (view != null) {
                        view.showError(2);
                    }
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic argument V2CircleEntity at
                // runtime, which getObject needs to build list items of that type.
                BaseListEntity result = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<V2CircleEntity>>() {
                }.getType());
                view.onListLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        // Any throwable other than a JSON syntax error, for example a network
                        // failure, maps to 1.
                        view.showError(1);
                    }
                }
            }
        });
    }

    /**
     * 操作圈点赞
     */
    @Override
    public void requestLike(String id) {
        model.requestLike(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The server message is toasted even when view is null, because the toast does not
                // go through the view.
                if (view == null || !getCode(response).equals("0")) {
                    CustomToastUtils.showShortToast(getMessage(response));
                    return;
                }

                // Only the data part of the reply is parsed; follow below uses the same NumEntity
                // shape.
                NumEntity result = new Gson().fromJson(getData(response), NumEntity.class);
                view.onLikeSuccess(result);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 操作圈关注
     */
    @Override
    public void requestFocus(String id) {
        model.requestFocus(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view == null || !getCode(response).equals("0")) {
                    CustomToastUtils.showShortToast(getMessage(response));
                    return;
                }

                NumEntity result = new Gson().fromJson(getData(response), NumEntity.class);
                view.onFocusSuccess(result);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 人为删除圈
     */
    @Override
    public void requestDelete(String id) {
        model.requestDelete(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view == null || !getCode(response).equals("0")) {
                    CustomToastUtils.showShortToast(getMessage(response));
                    return;
                }

                // Delete reads no payload; code "0" alone counts as success.
                view.onDeleteSuccess();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
