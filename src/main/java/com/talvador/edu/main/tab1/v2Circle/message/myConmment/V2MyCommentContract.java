/*
 * Defines how the my-comment screen and its presenter talk. Each presenter method takes string
 * request parameters. The view gets each result through a callback of the same name: a list page,
 * a bare create notice, or a like count in NumEntity.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myConmment;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

/**
 * 我的-我的评论
 */
public interface V2MyCommentContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_my_comment_v2(BaseListEntity baseListEntity);

        void circle_get_circle_comment_create();

        void circle_get_circle_comment_like(NumEntity numEntity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_my_comment_v2(String page_no);

        public abstract void circle_get_circle_comment_create(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id);

        public abstract void circle_get_circle_comment_like(String id);

    }
}
