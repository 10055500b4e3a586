/*
 * Connects the my-comment view to V2MyCommentModel. Each contract method passes its arguments, the
 * stored context and the view's lifecycle transformer to the model method of the same name, then
 * handles the string response in a listener. A response counts as success only when getCode
 * returns "0". The list result is parsed into BaseListEntity of V2MyCommentEntity, the like result
 * into NumEntity, and the create result carries no data. List failures go to the view's getError,
 * while create and like failures are shown as short toasts.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myConmment;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2MyCommentEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * 我的-我的评论
 */
public class V2MyCommentPresenter extends V2MyCommentContract.Presenter {
    private V2MyCommentModel model;
    private Context context;

    public V2MyCommentPresenter(Context context) {
        this.context = context;
        model = new V2MyCommentModel();
    }

    @Override
    public void user_get_my_comment_v2(String page_no) {
        model.user_get_my_comment_v2(context, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // A code other than "0" reports error 2, the same value used below for a JSON
                    // parse failure, so the view cannot tell the two apart.
                    if (getCode(response).equals("0")) {
                        BaseListEntity baseListEntity = getObject(response, new TypeToken<BaseListEntity<V2MyCommentEntity>>() {
                        }.getType());
                        mView.user_get_my_comment_v2(baseListEntity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // JsonSyntaxException maps to 2 and every other Throwable maps to 1.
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
    public void circle_get_circle_comment_create(String circle_id, String reply_id, String
            to_user_id, String contents, String type, String comment_id) {
        model.circle_get_circle_comment_create(context, circle_id, reply_id, to_user_id,
                contents, type, comment_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // The else branch also runs when mView is null, so a successful create
                        // with no view attached still shows getMessage(response) as a toast.
                        if (mView != null && getCode(response).equals("0")) {
                            mView.circle_get_circle_comment_create();
                        } else {
                            CustomToastUtils.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors with a null message give no feedback at all.
                        if (e.getMessage() != null) {
                            CustomToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void circle_get_circle_comment_like(String id) {
        model.circle_get_circle_comment_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // Only the data part of the response is parsed into NumEntity, with a new Gson
                    // each time.
                    NumEntity numEntity = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.circle_get_circle_comment_like(numEntity);

                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }

            }

            @Override
            public void onError(Throwable e) {
                if (e.getMessage() != null) {
                    CustomToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }
}
