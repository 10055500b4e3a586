/*
 * Connects CommentView to CommentModel: each presenter method starts one model request with the
 * view's transformer and an anonymous BaseObserver that reads the raw JSON string response. A
 * response counts as a success only when its code is "0" and the view is still attached; the data
 * is then parsed with Gson and passed to the view. Reply and like failures show as toasts. List
 * failures go to view.showError, with type 1 for network errors and type 2 for a non-success code
 * or a parse failure.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myConmment;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2MyCommentEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class CommentPresenterImpl extends CommentContract.CommentPresenter {

    /**
     * One raw-typed model instance serves every request this presenter makes.
     */
    private CommentModel model = new CommentModel();

    private Context context;

    public CommentPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void reply(String circleId, String replyId, String toId, String contents, String replyType, String commentId) {
        model.postReply(context, circleId, replyId, toId, contents, replyType, commentId, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    view.onReplySuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e.getMessage() != null) {
                    CustomToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void like(String commentId) {
        model.likeComment(context, commentId, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    // The data part of the response is parsed into NumEntity, which carries the
                    // new like state and like count.
                    NumEntity likeResult = new Gson().fromJson(getData(s), NumEntity.class);
                    view.onLikeResult(likeResult);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e.getMessage() != null) {
                    CustomToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadComments(String page) {
        model.fetchMyComments(context, page, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String result) {
                if (view != null && getCode(result).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument
                    // V2MyCommentEntity at runtime, so getObject can build the typed list entity.
                    Type type = new TypeToken<BaseListEntity<V2MyCommentEntity>>() {
                    }.getType();
                    BaseListEntity listEntity = getObject(result, type);
                    view.showComments(listEntity);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JsonSyntaxException means a response arrived but could not be parsed, so
                    // it is shown like an empty result (2) rather than a network error (1).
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
