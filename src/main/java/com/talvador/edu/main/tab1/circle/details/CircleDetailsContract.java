/*
 * Pairs the callbacks the circle details screen implements with the presenter operations it calls.
 * Ids and page numbers go in as strings, and results come back through the view methods, some of
 * them NumEntity like results.
 */
package com.talvador.edu.main.tab1.circle.details;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CircleDetailsEntity;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

/**
 * @description: 圈子详情
 **/
public interface CircleDetailsContract {

    interface CircleDetailsView extends BaseView {
        void onCommentListLoaded(BaseListEntity data);

        void showCircleDetails(CircleDetailsEntity data);

        <T> ObservableTransformer<T, T> getTransformer();

        void resetInputAndReload();

        void updateLikeState(NumEntity data);

        void onNumResult(NumEntity data);

        void updateCommentLike(NumEntity data);

    }

    /**
     * In publishComment the activity passes type "0" for a top-level comment and "1" for a reply,
     * with comment_id empty for a top-level comment.
     */
    abstract class CircleDetailsPresenter extends BasePresenter<CircleDetailsView> {
        public abstract void loadCircleDetails(String id);
        public abstract void likeCircle(String id);
        public abstract void likeComment(String id);
        public abstract void followAuthor(String id);
        public abstract void loadComments(String circle_id, String page_no);
        public abstract void publishComment(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id);
    }
}
