/*
 * Connects the circle details view to CircleCommentModel: each contract method forwards its
 * arguments with the view's transformer and an observer that reads the string response. A code of
 * "0" counts as success. The data is then parsed with Gson or getObject and handed to a matching
 * view callback; otherwise the server message is shown as a toast. Only loadComments reports
 * failures to the view through showError. loadCircleDetails toasts transport errors, and the other
 * observers ignore them.
 */
package com.talvador.edu.main.tab1.circle.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CircleDetailsEntity;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class CircleCommentPresenter extends CircleDetailsContract.CircleDetailsPresenter {
    private Context context;
    /**
     * One model is created per presenter and shared by every request.
     */
    private CircleCommentModel model = new CircleCommentModel();

    public CircleCommentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void publishComment(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id) {
        model.createComment(context, circle_id, reply_id, to_user_id, contents, type, comment_id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // On success the view clears its input and reloads; any other result, including a
                // detached view, toasts the server message.
                if (view != null && getCode(object).equals("0")) {
                    view.resetInputAndReload();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void likeComment(String id) {
        model.likeComment(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // The data part holds the new like state, passed to the view as a NumEntity.
                    NumEntity numEntity = new Gson().fromJson(getData(object), NumEntity.class);
                    view.updateCommentLike(numEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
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
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // A TypeToken is needed because the generic BaseListEntity<CommentsEntity>
                    // type would be lost to erasure with a plain class literal.
                    Type type = new TypeToken<BaseListEntity<CommentsEntity>>() {
                    }.getType();
                    BaseListEntity<CommentsEntity> entity = getObject(object, type);
                    view.onCommentListLoaded(entity);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Error type 2 covers a bad payload, meaning a non-zero code or a JSON parse
                    // failure; type 1 covers any other throwable.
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
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    CircleDetailsEntity entity = new Gson().fromJson(getData(object), CircleDetailsEntity.class);
                    view.showCircleDetails(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));

                }
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to toString when the throwable has no message, so the toast is never
                // given null.
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void followAuthor(String id) {
        // The follow action goes through the model's focusCircle request and reports the returned
        // numbers via onNumResult.
        model.focusCircle(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(object), NumEntity.class);
                    view.onNumResult(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));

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
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(object), NumEntity.class);
                    // The parsed counts go to updateLikeState, separate from updateCommentLike
                    // used for comment likes.
                    view.updateLikeState(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
