/*
 * Handles the reply screen for one comment: loading its data by page, liking it and posting
 * replies. Each method passes its arguments to a ReplyModel, along with the view's lifecycle
 * transformer and a listener. A code of "0" leads to a Gson-parsed entity or a bare mView
 * callback, and any other code leads to a toast of the server message.
 */
package com.talvador.edu.main.tab1.circle.details.reply;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.ReplyEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class ReplyPresenter extends ReplyContract.Presenter {
    private ReplyModel model = new ReplyModel();
    private Context context;

    public ReplyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void circle_get_circle_comment_data(String id, String pageNo) {
        // pageNo is forwarded unchanged. The whole data part is parsed into one ReplyEntity, not
        // into a BaseListEntity wrapper as in the circle comment list.
        model.circle_get_circle_comment_data(context, id, pageNo, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView != null && getCode(response).equals("0")) {
                            ReplyEntity entity  = new Gson().fromJson(getData(response), ReplyEntity.class);
                            mView.circle_get_circle_comment_data(entity);
                        } else {
                            CustomToastUtils.showShortToast(getMessage(response));
                        }
                    }

                    // Unlike CircleDetailsPresenter, errors here are shown as a toast of the
                    // exception message. That toast appears whether or not mView is still
                    // attached, and the same holds in the two handlers below.
                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public void circle_get_circle_comment_like(String id) {
        model.circle_get_circle_comment_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    NumEntity entity  = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.circle_get_circle_comment_like(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void circle_get_circle_comment_create(String circleId, String replyId, String toUserId, String contents,
                                                 String type, String commentId) {
        // Takes the same six values, in the same order, as the comment create in
        // CircleDetailsPresenter: circleId, replyId, toUserId, contents, type, commentId.
        model.circle_get_circle_comment_create(context, circleId, replyId, toUserId, contents, type, commentId,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView != null && getCode(response).equals("0")) {
                            mView.circle_get_circle_comment_create();
                        } else {
                            CustomToastUtils.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                });
    }
}
