/*
 * Presenter for the reply screen. Each method starts the matching ReplyModel request with the
 * view's transformer and an observer that checks the response code. Where the response has a
 * payload, the observer decodes it with Gson and calls the view; otherwise it shows a toast. The
 * view must be attached when a method is called, because its transformer is read at that moment.
 * It may be gone by the time a response arrives, so the callbacks check it for null.
 */
package com.talvador.edu.main.tab1.circle.details.reply;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.ReplyEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class ReplyPresenterImpl extends ReplyContract.ReplyPresenter {
    private Context context;
    private ReplyModel model = new ReplyModel();

    public ReplyPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void submitReply(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id) {
        model.submitReply(context, circle_id, reply_id, to_user_id, contents, type, comment_id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String responseResult) {
                // A code other than "0", or a view that is no longer attached, falls through to a
                // toast of the server message.
                if (null != view && getCode(responseResult).equals("0")) {
                    view.onSubmitSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(responseResult));
                }
            }

            @Override
            public void onError(Throwable t) {
                // Uses the exception's message, or its toString when the message is null, so the
                // toast always has some text.
                CustomToastUtils.showShortToast(null != t.getMessage() ? t.getMessage() : t.toString());
            }
        });
    }

    @Override
    public void loadReplies(String id, String page) {
        model.loadReplies(context, id, page, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String responseResult) {
                if (null != view && getCode(responseResult).equals("0")) {
                    // The data part of the response is decoded into a ReplyEntity and handed to
                    // the view as one page.
                    ReplyEntity replyEntity = new Gson().fromJson(getData(responseResult), ReplyEntity.class);
                    view.showReplies(replyEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(responseResult));
                }
            }

            @Override
            public void onError(Throwable t) {
                // Load failures reach the view as showError(1) instead of a toast, and only while
                // the view is attached.
                if (null != view) {
                    view.showError(1);
                }
            }
        });
    }

    @Override
    public void likeComment(String id) {
        model.likeComment(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String responseResult) {
                if (null != view && getCode(responseResult).equals("0")) {
                    // The like response decodes into a NumEntity, which the view uses to show the
                    // new count.
                    NumEntity likeEntity = new Gson().fromJson(getData(responseResult), NumEntity.class);
                    view.showLikeCount(likeEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(responseResult));
                }
            }

            @Override
            public void onError(Throwable t) {
                CustomToastUtils.showShortToast(null != t.getMessage() ? t.getMessage() : t.toString());
            }
        });
    }
}
