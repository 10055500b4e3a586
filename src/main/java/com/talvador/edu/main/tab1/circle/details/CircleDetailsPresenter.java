/*
 * Drives the circle detail screen. Each contract method forwards its arguments to a
 * CircleDetailsModel, together with the view's lifecycle transformer and an anonymous listener
 * that turns the raw response string into a result for the view. A response counts as success only
 * when getCode returns "0". In that case the body is parsed with Gson from getData, or through
 * getObject with a TypeToken for the comment list, and the matching mView callback runs. The
 * Context given to the constructor is kept for the presenter's lifetime and passed to every model
 * call.
 */
package com.talvador.edu.main.tab1.circle.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CircleDetailsEntity;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class CircleDetailsPresenter extends CircleDetailsContract.Presenter {
    private CircleDetailsModel model = new CircleDetailsModel();
    private Context context;

    public CircleDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void circle_get_circle_data(String id) {
        model.circle_get_circle_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // mView is re-checked when the response arrives, not when the request was made.
                // When it is null, or the code is anything but "0", the else branch shows the
                // server message as a short toast.
                if (mView != null && getCode(response).equals("0")) {
                    CircleDetailsEntity entity  = new Gson().fromJson(getData(response), CircleDetailsEntity.class);
                    mView.circle_get_circle_data(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            // Errors are dropped in this handler: neither the view nor a toast hears of them. The
            // same holds for the like, circle_get_circle_focus, create and comment-like handlers
            // below.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void circle_get_circle_like(String id) {
        model.circle_get_circle_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // NumEntity is the parsed result for the circle like, circle_get_circle_focus
                    // and comment-like responses alike.
                    NumEntity entity  = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.circle_get_circle_like(entity);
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
    public void circle_get_circle_focus(String id) {
        model.circle_get_circle_focus(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    NumEntity entity  = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.circle_get_circle_focus(entity);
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
    public void circle_get_circle_comment_list(String circleId, String pageNo) {
        model.circle_get_circle_comment_list(context, circleId, pageNo, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // This handler alone returns early when the view is gone. It reports
                        // failures through mView.getError values rather than toasts, so a response
                        // with no view shows nothing at all.
                        if (mView == null)
                            return;
                        if (getCode(response).equals("0")) {
                            // The TypeToken keeps the generic element type CommentsEntity, which a
                            // plain Class argument would lose to erasure; the cast narrows
                            // whatever getObject returns to the list wrapper.
                            BaseListEntity<CommentsEntity> result = (BaseListEntity<CommentsEntity>) getObject(response,
                                    new TypeToken<BaseListEntity<CommentsEntity>>(){}.getType());
                            mView.circle_get_circle_comment_list(result);
                        } else {
                            // A code other than "0" reports 2, the same value a
                            // JsonSyntaxException gives in onError, so the view cannot tell those
                            // two cases apart.
                            mView.getError(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A JsonSyntaxException maps to 2, and every other Throwable maps to
                            // 1.
                            if (e instanceof JsonSyntaxException) {
                                mView.getError(2);
                            } else {
                                mView.getError(1);
                            }
                        }
                    }
                });
    }

    @Override
    public void circle_get_circle_comment_create(String circleId, String replyId, String toUserId, String contents,
                                                 String type, String commentId) {
        model.circle_get_circle_comment_create(context, circleId, replyId, toUserId, contents, type,
                commentId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView != null && getCode(response).equals("0")) {
                            // The view callback takes no arguments, so nothing from a successful
                            // response is read beyond its code.
                            mView.circle_get_circle_comment_create();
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
    public void circle_get_circle_comment_like(String id) {
        model.circle_get_circle_comment_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    NumEntity entity  = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.circle_get_circle_comment_like(entity);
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
