/*
 * Turns view requests about circle posts into model calls and hands the parsed replies back to the
 * view. Each public method passes its arguments to the same-named method of the model, together
 * with the stored context and the view's lifecycle binding, and handles the reply string in an
 * anonymous listener. When the reply code is "0", the data part is parsed with Gson into an entity
 * and passed to the matching view callback. Only the list request reports failures to the view;
 * the other onError handlers are empty.
 */
package com.talvador.edu.main.tab1.v2Circle;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CircleIntroduceEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class V2CirclePresenter extends V2CircleContract.Presenter {
    /**
     * One model per presenter, and every request below goes through it.
     */
    private V2CircleModel model = new V2CircleModel();
    private Context context;

    /**
     * The context is stored only to be passed to each model call.
     */
    public V2CirclePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void circle_get_circle_introduce() {
        // mView is dereferenced when the request is made, so the view must be attached before this
        // method is called or it throws a NullPointerException. The check in onNext covers a view
        // that detaches before the reply arrives.
        model.circle_get_circle_introduce(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) return;
                // A non-zero code is ignored here, and so are network errors, so the view gets no
                // callback in either case.
                if (getCode(s).equals("0")) {
                    CircleIntroduceEntity entity = new Gson().fromJson(getData(s), CircleIntroduceEntity.class);
                    mView.circle_get_circle_introduce(entity);

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void circle_get_circle_list_v2(String userId,String pageNo) {
        model.circle_get_circle_list_v2(context,userId, pageNo,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) return;
                if (getCode(s).equals("0")) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseListEntity<V2CircleEntity> at runtime, which a plain class literal would
                    // lose to erasure. Unlike the other methods, the whole reply s is passed to
                    // getObject, not getData(s).
                    Type type = new TypeToken<BaseListEntity<V2CircleEntity>>() {
                    }.getType();
                    BaseListEntity<V2CircleEntity> entity = getObject(s, type);
                    mView.circle_get_circle_list_v2(entity);
                } else {
                    // A non-zero code is reported as 2, the same value onError uses for a JSON
                    // parse failure.
                    mView.getError(2);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;

                // A JsonSyntaxException gives 2 and any other throwable gives 1, so a malformed
                // body and a rejected request reach the view with the same value.
                if (e instanceof JsonSyntaxException)
                    mView.getError(2);
                else
                    mView.getError(1);


            }
        });
    }

    @Override
    public void circle_get_circle_like(String id) {
        model.circle_get_circle_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) return;
                if (getCode(s).equals("0")) {
                    // The like reply parses into a NumEntity; a failure code shows the reply's
                    // message as a toast instead.
                    NumEntity numEntity = new Gson().fromJson(getData(s), NumEntity.class);
                    mView.circle_get_circle_like(numEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void circle_create_circle_vote(String circleId, String voteId) {
        model.circle_create_circle_vote(context, circleId, voteId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // The view check and the code check share one condition, so the else branch toasts
                // in both cases.
                if (mView != null && getCode(s).equals("0")) {
                    V2CircleEntity numEntity = new Gson().fromJson(getData(s), V2CircleEntity.class);
                    mView.circle_create_circle_vote(numEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void circle_get_circle_create(String type, String title, String content, String pic) {
        model.circle_get_circle_create(context, type, title, content, pic, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // A successful create parses no data; the view callback takes no arguments.
                if (mView != null && getCode(s).equals("0")) {
                    mView.circle_get_circle_create();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void files_upload(String content) {
        model.files_upload(context, content, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    // The upload reply parses into an UploadEntity, which goes to the view's
                    // files_upload callback.
                    UploadEntity numEntity = new Gson().fromJson(getData(s), UploadEntity.class);
                    mView.files_upload(numEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void circle_get_circle_comment_create(String circle_id, String reply_content, String reply_id, String comment_id, String type, String reply_user_id) {
        // The six comment fields go to the model in the same order as they are declared here.
        model.circle_get_circle_comment_create(context,circle_id,reply_content,reply_id,comment_id,type,reply_user_id,mView.bindLifecycle(),new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    mView.circle_get_circle_comment_create();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
