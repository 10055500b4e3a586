/*
 * Defines the view and presenter pair for a circle post details screen. The presenter takes ids
 * and text as strings, and each view callback receives the parsed result of the matching request.
 * The view also supplies the lifecycle transformer that every request is bound to.
 */
package com.talvador.edu.main.tab1.v2Circle.details;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;

import io.reactivex.ObservableTransformer;

public interface V2CircleDetailsContract {

    /**
     * Each callback shares its name with the presenter method whose request it answers;
     * bindLifecycle is the only member not called with a result.
     */
    interface View extends BaseView {

        //获取note帖子详情数据
        void circle_get_circle_data_v2(V2CircleEntity item);

        //切换点赞，收藏
        void circle_get_circle_like(NumEntity item);

        //关注/取关
        void circle_get_circle_focus(NumEntity item);

        //获取comment列表
        void circle_get_circle_comment_list(BaseListEntity entity);

        //回复
        void circle_get_circle_comment_create();

        //评论点赞
        void circle_get_circle_comment_like(NumEntity entity);

        //投票
        void circle_create_circle_vote(V2CircleEntity entity);

        //RxJava生命周期
        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    /**
     * Every method takes plain strings and returns nothing; results arrive later through the View
     * callbacks.
     */
    abstract class Presenter extends BasePresenter<View> {

        public abstract void circle_get_circle_data_v2(String id);

        public abstract void circle_get_circle_like(String id);

        public abstract void circle_get_circle_focus(String id);

        public abstract void circle_get_circle_comment_list(String circle_id, String pageNo);

        public abstract void circle_get_circle_comment_create(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id);

        public abstract void circle_get_circle_comment_like(String id);

        public abstract void circle_create_circle_vote(String circle_id, String vote_id);

    }

}
