/*
 * Turns each view action into a model request and each response into a view callback. The model
 * hands back raw JSON strings; the presenter reads the status code and parses the data section
 * with Gson into the entity the view expects. On failure it either shows a toast with the server
 * message, passes null, or reports an error code, depending on the request. mView is checked
 * before callbacks, since a response may arrive after the view is detached.
 */
package com.talvador.edu.main.tab1.v2Circle.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V2CircleDetailsPresenter extends V2CircleDetailsContract.Presenter {

    /**
     * One model serves all calls from this presenter; it keeps no per-request state.
     */
    private V2CircleDetailsModel model;
    /**
     * The same context is handed to every model call for as long as the presenter lives.
     */
    private Context context;

    public V2CircleDetailsPresenter(Context context) {
        this.model = new V2CircleDetailsModel();
        this.context = context;
    }

    //获取note帖子详情数据
    @Override
    public void circle_get_circle_data_v2(String id) {
        model.circle_get_circle_data_v2(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                // Success needs both a live view and code "0". If either fails, the else branch
                // runs, so the toast appears even when the view is gone.
                if (mView != null && getCode(json).equals("0")) {
                    V2CircleEntity entity = new Gson().fromJson(getData(json), V2CircleEntity.class);
                    mView.circle_get_circle_data_v2(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(json));
                    if (mView != null) {
                        // Null tells the view the details load failed. For example, a code of "1"
                        // shows the server message and then delivers null, while onError delivers
                        // null without a toast.
                        mView.circle_get_circle_data_v2(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.circle_get_circle_data_v2(null);
                }
            }
        });
    }

    //切换点赞，收藏
    @Override
    public void circle_get_circle_like(String id) {
        model.circle_get_circle_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                // Only a parsed NumEntity reaches the view. A non-zero code only shows a toast,
                // leaving the view's state unchanged.
                if (mView != null && getCode(json).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(json), NumEntity.class);
                    mView.circle_get_circle_like(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(json));
                }
            }

            // Errors are dropped here and in most other action requests. The view gets no callback,
            // so any optimistic UI change stays as it is.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //关注/取关
    @Override
    public void circle_get_circle_focus(String id) {
        model.circle_get_circle_focus(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (mView != null && getCode(json).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(json), NumEntity.class);
                    mView.circle_get_circle_focus(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(json));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //获取comment列表
    @Override
    public void circle_get_circle_comment_list(String circle_id, String pageNo) {
        model.circle_get_circle_comment_list(context, circle_id, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (mView != null && getCode(json).equals("0")) {
                    // getObject is given the full generic type BaseListEntity<CommentsEntity>, so
                    // Gson builds CommentsEntity items rather than maps. The result is then cast
                    // to the raw type the view accepts.
                    BaseListEntity entity = (BaseListEntity) getObject(json, new TypeToken<BaseListEntity<CommentsEntity>>() {
                    }.getType());
                    mView.circle_get_circle_comment_list(entity);
                } else if (mView != null) {
                    // A non-zero code is reported as error 2, the same value used for malformed
                    // JSON, so the view cannot tell the two apart. Network and other failures give
                    // 1.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    //回复
    @Override
    public void circle_get_circle_comment_create(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id) {
        model.circle_get_circle_comment_create(context, circle_id, reply_id, to_user_id, contents, type, comment_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (mView != null && getCode(json).equals("0")) {
                    // Success passes no data, only the signal that the reply was accepted.
                    mView.circle_get_circle_comment_create();
                } else {
                    CustomToastUtils.showShortToast(getMessage(json));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other action requests, a failed reply always shows a fixed toast,
                // whether or not the view is still attached.
                CustomToastUtils.showShortToast("网络异常，回复失败");
            }
        });
    }

    //评论点赞
    @Override
    public void circle_get_circle_comment_like(String id) {
        model.circle_get_circle_comment_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (mView != null && getCode(json).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(json), NumEntity.class);
                    mView.circle_get_circle_comment_like(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(json));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //投票
    @Override
    public void circle_create_circle_vote(String circle_id, String vote_option_id) {
        model.circle_create_circle_vote(context, circle_id, vote_option_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (mView != null && getCode(json).equals("0")) {
                    // Voting returns the whole post, parsed as V2CircleEntity like the details
                    // request, rather than a NumEntity.
                    V2CircleEntity entity = new Gson().fromJson(getData(json), V2CircleEntity.class);
                    mView.circle_create_circle_vote(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(json));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
