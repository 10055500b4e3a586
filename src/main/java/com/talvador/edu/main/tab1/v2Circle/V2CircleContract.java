/*
 * Declares both sides of the circle screen's contract: presenter methods take plain string
 * arguments and start requests, and view methods receive the parsed results. The view also
 * supplies the ObservableTransformer that the presenter passes to every request. In
 * V2CirclePresenterImpl, a view must therefore be attached before any presenter method is called.
 */
package com.talvador.edu.main.tab1.v2Circle;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CircleIntroduceEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.V2CircleEntity;

import io.reactivex.ObservableTransformer;

public interface V2CircleContract {
    interface V2CircleView extends BaseView {

        /**
         * Receives the parsed page of circle entries from getCircleList; failures for that request
         * arrive through showError instead.
         */
        void showCircleList(BaseListEntity listEntity);

        void onVoteSuccess(V2CircleEntity baseEntity);

        void onCommentSuccess();

        void onUploadSuccess(UploadEntity object);

        void onCreateCircleSuccess();

        void onLikeSuccess(NumEntity numEntity);

        void showCircleIntroduce(CircleIntroduceEntity baseEntity);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class V2CirclePresenter extends BasePresenter<V2CircleView> {


        public abstract void voteCircle(String circle_id, String vote_id);

        public abstract void createComment(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id);

        public abstract void getCircleList(String to_user_id, String page_no);

        public abstract void uploadFile(String file_contents);

        public abstract void createCircle(String type, String title, String contents, String pic_url);

        public abstract void getCircleIntroduce();

        public abstract void likeCircle(String id);
    }
}
