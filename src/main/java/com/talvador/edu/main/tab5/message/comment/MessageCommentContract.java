/*
 * Pairs the comment screen's view and presenter types. The activity calls the presenter's
 * loadComments and sendReply, and the presenter answers through the view callbacks declared here.
 */
package com.talvador.edu.main.tab5.message.comment;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MessageCommentContract {


    interface CommentView extends BaseView {

        <T> ObservableTransformer<T, T> getTransformer();

        void showCommentList(BaseListEntity data);

        void showReplySuccess();
    }

    abstract class CommentPresenter extends BasePresenter<CommentView> {

        public abstract void loadComments(String page_no);

        public abstract void sendReply(String circle_id, String reply_id, String to_user_id, String contents, String type,String comment_id);
    }


}
