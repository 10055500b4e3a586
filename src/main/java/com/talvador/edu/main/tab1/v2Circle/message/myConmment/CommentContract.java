/*
 * Defines how the my-comments screen is split: CommentView is what the presenter calls back with a
 * page of comments, a like result or reply success, and CommentPresenter is the abstract presenter
 * the view drives.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myConmment;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface CommentContract {

    interface CommentView extends BaseView {
        void showComments(BaseListEntity listEntity);

        <T> ObservableTransformer<T, T> getTransformer();

        void onReplySuccess();

        void onLikeResult(NumEntity entity);
    }

    abstract class CommentPresenter extends BasePresenter<CommentView> {
        public abstract void loadComments(String page);

        public abstract void like(String commentId);

        public abstract void reply(String circleId, String replyId, String toUserId, String contents, String replyType, String commentId);
    }
}
