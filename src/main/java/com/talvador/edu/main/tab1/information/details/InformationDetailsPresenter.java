/*
 * Carries out the information details actions for the view. Each method asks
 * InformationDetailsModel to send a request, passing the view's transformer, and handles the
 * string reply in an anonymous observer. A reply with code "0" is parsed with Gson or the
 * inherited getObject and passed to a view callback. Any other code shows the server message as a
 * toast or, for comments, an error state. The callbacks check view for null, but the view must be
 * attached before any method here is called, because each method reads view.getTransformer()
 * immediately.
 */
package com.talvador.edu.main.tab1.information.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CommentEntity;
import com.talvador.edu.entity.InformationDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class InformationDetailsPresenter extends InformationDetailsContract.AbstractInformationDetailsPresenter {
    /**
     * Created raw in the constructor, so the model's type parameter plays no part here.
     */
    private InformationDetailsModel model;
    private Context context;

    public InformationDetailsPresenter(Context context) {
        this.model = new InformationDetailsModel();
        this.context = context;
    }

    @Override
    public void loadDetails(String id) {
        model.loadDetails(context, id, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String val) {
                // The null check comes first, so a detached view skips parsing entirely.
                if(view != null && getCode(val).equals("0")) {
                    Gson gson = new Gson();
                    InformationDetailsEntity entity = gson.fromJson(getData(val),
                            InformationDetailsEntity.class);
                    view.showDetails(entity);
                } else if (view != null) {
                    CustomToastUtils.showShortToast(getMessage(val));
                    // On a failure code the view still gets a call, with null, so showDetails must
                    // handle a missing entity.
                    view.showDetails(null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void loadComments(String id, String page_no) {
        model.loadComments(context, id, page_no, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String val) {
                if(view != null && getCode(val).equals("0")) {
                    // getObject is given the CommentEntity element type so the items come back typed,
                    // while the variable keeps the raw list type.
                    BaseListEntity entity = getObject(val,
                            new TypeToken<BaseListEntity<CommentEntity>>(){}.getType());
                    view.showComments(entity);
                } else if (view != null) {
                    // A non-zero code uses error type 2, the same as a parse failure.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view == null) return;

                // A reply that cannot be parsed reaches onError as a JsonSyntaxException and is
                // shown like a bad code; any other failure becomes type 1.
                if(e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }
            }
        });
    }


    @Override
    public void postComment(String id, String content) {
        model.postComment(context, id, content, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String val) {
                if(view != null && getCode(val).equals("0")) {
                    view.onCommentPosted();
                } else {
                    // This branch also runs when view is null, so the server message is still
                    // toasted after the screen has detached.
                    CustomToastUtils.showShortToast(getMessage(val));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void likeComment(String comment_id) {
        model.likeComment(context, comment_id,
                view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String val) {
                if(view != null && getCode(val).equals("0")) {
                    Gson gson = new Gson();
                    // The parsed NumEntity goes to showCommentLikeCount; likeNews repeats the same
                    // parse for the article.
                    NumEntity entity = gson.fromJson(getData(val), NumEntity.class);
                    view.showCommentLikeCount(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(val));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void likeNews(String id) {
        model.likeNews(context, id,
                view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String val) {
                if(view != null && getCode(val).equals("0")) {
                    Gson gson = new Gson();
                    NumEntity entity = gson.fromJson(getData(val), NumEntity.class);
                    // Handled the same way as likeComment, except that the count goes to the
                    // article's like display.
                    view.showNewsLikeCount(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(val));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
