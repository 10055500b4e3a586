/*
 * Pairs the information details presenter with its view. The presenter loads an article and pages
 * of its comments, posts comments, and likes a comment or the article, then reports each result
 * through the matching view callback. The view also supplies the transformer that each request is
 * run through.
 */
package com.talvador.edu.main.tab1.information.details;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.InformationDetailsEntity;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface InformationDetailsContract {
    abstract class AbstractInformationDetailsPresenter extends BasePresenter<InformationDetailsView> {
        public abstract void loadDetails(String id);
        public abstract void loadComments(String id, String page_no);
        public abstract void postComment(String id, String content);
        public abstract void likeComment(String comment_id);
        public abstract void likeNews(String news_id);
    }

    interface InformationDetailsView extends BaseView {
        void showDetails(InformationDetailsEntity response);
        /**
         * Receives the raw list wrapper, which the presenter fills with CommentEntity items.
         */
        void showComments(BaseListEntity response);
        void onCommentPosted();
        <T> ObservableTransformer<T, T> getTransformer();
        void showCommentLikeCount(NumEntity entity);
        void showNewsLikeCount(NumEntity entity);
    }
}
