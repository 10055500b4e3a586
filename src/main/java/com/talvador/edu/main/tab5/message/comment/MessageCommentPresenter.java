/*
 * Runs the comment screen's requests through CommentModel and turns the string responses into view
 * callbacks. A response counts as success only when getCode returns "0". The list is then parsed
 * with Gson into a BaseListEntity of MessageCommentEntity. Callbacks check view for null before
 * use, but view.getTransformer() is called when a request starts, so a view must be attached then.
 */
package com.talvador.edu.main.tab5.message.comment;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.MessageCommentEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class MessageCommentPresenter extends MessageCommentContract.CommentPresenter {

    private CommentModel model;
    private Context context;

    public MessageCommentPresenter(Context context) {
        // The model is created raw, so its transformer type is not checked against the view's.
        model = new CommentModel();
        this.context = context;
    }

    @Override
    public void loadComments(String page_no) {
        model.loadMyComments(context, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                // A non-zero code is shown like a parse failure, with showError(2).
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<MessageCommentEntity> data = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<MessageCommentEntity>>() {
                    }.getType());
                    view.showCommentList(data);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A Gson JsonSyntaxException is treated as a data error; any other throwable
                    // counts as a request failure.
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
    public void sendReply(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id) {
        model.sendComment(context, circle_id, reply_id, to_user_id, contents, type, comment_id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                // When the code is not "0", or the view is gone, the server's message from
                // getMessage is shown as a toast.
                if (view != null && getCode(s).equals("0")) {
                    view.showReplySuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
