/*
 * Runs each circle details action for the attached view. Every method asks the model to start a
 * request, composed with the view's transformer, and supplies a BaseObserver that reads the
 * response string. A code of "0" means success: the data part is parsed with Gson into the
 * expected entity and passed to the matching view callback. Any other code shows the server
 * message as a short toast. The view field is read when each call starts and again when its
 * response arrives, so a view must be attached before any action is started.
 */
package com.talvador.edu.main.tab1.v2Circle.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class CircleDetailsPresenter extends CircleDetailsContract.Presenter {

    /**
     * One model instance is created per presenter and used as a raw type, so its transformer type
     * is unchecked.
     */
    private CircleDetailsModel model;
    private Context context;

    /**
     * The context is kept for the presenter's lifetime and handed to every model call.
     */
    public CircleDetailsPresenter(Context context) {
        model = new CircleDetailsModel();
        this.context = context;
    }

    @Override
    public void createVote(String circle_id, String vote_id) {
        // view.getTransformer() is called right away, without the null check used in the
        // callbacks.
        model.createVote(context, circle_id, vote_id, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    // A vote result is parsed as a whole V2CircleEntity, not a NumEntity like the
                    // like and focus results.
                    V2CircleEntity postEntity = new Gson().fromJson(getData(response), V2CircleEntity.class);
                    view.showVoteResult(postEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void createComment(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id) {
        model.createComment(context, circle_id, reply_id, to_user_id, contents, type, comment_id, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    view.onCommentCreated();
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only createComment reports a network failure to the user; the onError bodies of
                // createVote, likeComment, focusCircle and likeCircle are empty.
                CustomToastUtils.showShortToast("网络异常，回复失败");
            }
        });
    }

    @Override
    public void likeComment(String id) {
        model.likeComment(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    view.showCommentLikeResult(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadComments(String circle_id, String page_no) {
        model.loadComments(context, circle_id, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    // The TypeToken keeps the CommentsEntity element type at run time so Gson can
                    // build list items of that class.
                    BaseListEntity listEntity = getObject(response, new TypeToken<BaseListEntity<CommentsEntity>>() {
                    }.getType());
                    view.showComments(listEntity);
                } else {
                    //加载失败
                    if (view != null) {
                        // Error kind 2 is used both for a non-zero code here and for a JSON parse
                        // failure below, while other exceptions map to kind 1, so the view can
                        // tell a bad response from a failed request.
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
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
    public void loadCircleDetails(String id) {
        model.loadCircleDetails(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    V2CircleEntity entity = new Gson().fromJson(getData(response), V2CircleEntity.class);
                    view.showCircleDetails(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                    if (view != null) {
                        // A null entity is the failure signal for details: it is sent after the
                        // toast on a non-zero code and, without a toast, on any error.
                        view.showCircleDetails(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showCircleDetails(null);
                }

            }
        });
    }

    @Override
    public void focusCircle(String id) {
        model.focusCircle(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    view.showFocusResult(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void likeCircle(String id) {
        model.likeCircle(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    view.showCircleLikeResult(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
