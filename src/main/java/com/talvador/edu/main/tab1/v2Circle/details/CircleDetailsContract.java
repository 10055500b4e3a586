/*
 * Defines the contract between a circle details screen and its presenter. The presenter side
 * starts network actions for one circle: load its details, load a page of comments, like, focus,
 * vote and comment. The view side receives each parsed result through a matching callback, and it
 * also supplies the transformer that every request is composed with.
 */
package com.talvador.edu.main.tab1.v2Circle.details;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;

import io.reactivex.ObservableTransformer;

public interface CircleDetailsContract {

    /**
     * Each show method receives the result of one presenter call. onCommentCreated carries no
     * data, only the signal that createComment succeeded.
     */
    interface View2 extends BaseView {
        void showComments(BaseListEntity listEntity);

        void showCircleDetails(V2CircleEntity entity);

        void showVoteResult(V2CircleEntity entity);

        void showCircleLikeResult(NumEntity entity);

        void showCommentLikeResult(NumEntity entity);

        void showFocusResult(NumEntity entity);

        void onCommentCreated();

        <T> ObservableTransformer<T, T> getTransformer();

    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * 评论圈子 或者 回复
         */
        public abstract void createComment(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id);

        /**
         * 点赞 评论
         *
         * @param id comment_id
         */
        public abstract void likeComment(String id);

        /**
         * page_no is passed as a string, and the model pairs it with a fixed page size.
         */
        public abstract void loadComments(String circle_id, String page_no);

        public abstract void loadCircleDetails(String id);

        public abstract void focusCircle(String id);

        public abstract void likeCircle(String id);

        public abstract void createVote(String circle_id, String vote_id);
    }
}
