/*
 * Drives the circle screen by turning view actions into model requests and delivering the replies
 * back to the attached view. Each method passes the shared context and the view's transformer to
 * the model, together with an observer. That observer's onNext treats a response code of "0" as
 * success, parses the data part with Gson into the matching entity and calls the view. For other
 * codes, most methods show the server message as a short toast. Error handling differs:
 * getCircleList reports through showError, uploadFile shows a fixed toast, and the rest ignore
 * errors. Because view.getTransformer() is read when each method starts, a view must be attached
 * before any of these methods is called.
 */
package com.talvador.edu.main.tab1.v2Circle;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CircleIntroduceEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V2CirclePresenterImpl extends V2CircleContract.V2CirclePresenter {

    /**
     * Passed to every model request and held for the presenter's whole lifetime.
     */
    private Context context;
    /**
     * Created once in the constructor and shared by all requests. It is used as a raw type, so
     * transformer types are not checked against it.
     */
    private V2CircleModel model;

    public V2CirclePresenterImpl(Context context) {
        this.context = context;
        model = new V2CircleModel();
    }

    @Override
    public void voteCircle(String circle_id, String vote_id) {
        // The empty onError means a failed vote gives the user no feedback.
        model.vote(context, circle_id, vote_id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String strEntity) {
                // The view is checked again when the reply arrives, because the reply comes after
                // the request started and the view may no longer be attached.
                if (view != null && getCode(strEntity).equals("0")) {
                    V2CircleEntity entity = new Gson().fromJson(getData(strEntity), V2CircleEntity.class);
                    view.onVoteSuccess(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(strEntity));
                }
            }
        });
    }

    @Override
    public void createComment(String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id) {
        model.createComment(context, circle_id, reply_id, to_user_id, contents, type, comment_id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String strEntity) {
                if (view != null && getCode(strEntity).equals("0")) {
                    view.onCommentSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(strEntity));
                }
            }
        });
    }

    @Override
    public void createCircle(String type, String title, String contents, String pic_url) {
        model.createCircle(context, type, title, contents, pic_url, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String strEntity) {
                if (view != null && getCode(strEntity).equals("0")) {
                    view.onCreateCircleSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(strEntity));
                }
            }
        });
    }

    @Override
    public void getCircleIntroduce() {
        model.getCircleIntroduce(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String strEntity) {
                // Unlike most other calls, a non-zero code here is dropped without any toast.
                if (view == null) {
                    return;
                }
                if (getCode(strEntity).equals("0")) {
                    CircleIntroduceEntity entity = new Gson().fromJson(getData(strEntity), CircleIntroduceEntity.class);
                    view.showCircleIntroduce(entity);
                }
            }
        });
    }
    @Override
    public void likeCircle(String id) {
        model.likeCircle(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String strEntity) {
                if (view == null) return;
                if (getCode(strEntity).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(strEntity), NumEntity.class);
                    view.onLikeSuccess(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(strEntity));
                }
            }
        });
    }
    @Override
    public void getCircleList(String to_user_id, String page_no) {
        model.getCircleList(context, to_user_id, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable throwable) {
                if (view == null) {
                    return;
                }
                // A JsonSyntaxException yields showError(2), the same value that a non-zero code
                // produces below; any other throwable yields showError(1).
                if (throwable instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }
            }

            @Override
            public void onNext(String strEntity) {
                if (view == null) {
                    return;
                }
                if (getCode(strEntity).equals("0")) {
                    // The list reply is parsed with a TypeToken so that the generic element type
                    // V2CircleEntity is kept; a plain class literal would lose it.
                    BaseListEntity<V2CircleEntity> entity = getObject(strEntity, new TypeToken<BaseListEntity<V2CircleEntity>>() {
                    }.getType());
                    view.showCircleList(entity);
                } else {
                    view.showError(2);
                }
            }
        });

    }

    @Override
    public void uploadFile(String file_contents) {
        model.uploadFile(context, file_contents, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable throwable) {
                // Unlike the other requests, a failed upload always tells the user, with a fixed
                // retry message.
                CustomToastUtils.showShortToast("图片上传失败，请重试");
            }

            @Override
            public void onNext(String strEntity) {
                if (view != null && getCode(strEntity).equals("0")) {
                    UploadEntity entity = new Gson().fromJson(getData(strEntity), UploadEntity.class);
                    view.onUploadSuccess(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(strEntity));
                }
            }
        });
    }
}
