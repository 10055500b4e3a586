/*
 * Declares both sides of the reply screen. The presenter starts requests to submit a reply, load a
 * page of replies and like a comment. It reports each result back through the view's callbacks and
 * wraps every request in the transformer the view supplies.
 */
package com.talvador.edu.main.tab1.circle.details.reply;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.ReplyEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the reply screen and its presenter. The presenter loads replies, likes comments
 * and submits new replies.
 */
public interface ReplyContract {
    interface ReplyView extends BaseView {
        void onSubmitSuccess();

        void showReplies(ReplyEntity replyEntity);

        void showLikeCount(NumEntity entity);

        <T> ObservableTransformer<T, T> getTransformer();

    }

    abstract class ReplyPresenter extends BasePresenter<ReplyView> {
        public abstract void submitReply(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id);

        public abstract void loadReplies(String id, String page_no);

        public abstract void likeComment(String id);

    }
}
