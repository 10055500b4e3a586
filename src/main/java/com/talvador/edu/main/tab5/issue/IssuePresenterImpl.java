/*
 * Turns IssueView requests into IssueModel calls and routes each response back to the view. A
 * response whose code is "0" is parsed with Gson: a list becomes BaseListEntity<V2CircleEntity>
 * and a like or focus becomes NumEntity. Other codes and failures go to showError for the list and
 * to a toast of the server message for single-item actions. view is inherited and may be null when
 * a response arrives, so each success path checks it first.
 */
package com.talvador.edu.main.tab5.issue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class IssuePresenterImpl extends IssueContract.IssuePresenter {
    private IssueModel model = new IssueModel<>();
    private Context context;

    public IssuePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void requestMyCircles(String page_no) {
        // view.getTransformer() is called at once, so a view must be attached before any request
        // starts.
        model.requestMyCircles(context, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                // A non-zero code maps to error type 2, which shows the empty view on page 1.
                if (view != null && getCode(s).equals("0")) {
                    BaseListEntity<V2CircleEntity> datas = (BaseListEntity<V2CircleEntity>) getObject(s, new TypeToken<BaseListEntity<V2CircleEntity>>() {
                    }.getType());
                    view.onListLoaded(datas);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Malformed JSON counts as type 2, like a non-zero code; other failures are
                    // type 1.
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
    public void requestDelete(String id) {
        model.requestDelete(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    view.onDeleteSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            // Failures of delete, like and focus produce no visible feedback.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestLike(String id) {
        model.requestLike(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    // Parsed from the response's data part; the activity skips the update if the
                    // result is null.
                    NumEntity numEntity = new Gson().fromJson(getData(s), NumEntity.class);
                    view.onLikeSuccess(numEntity);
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
    public void requestFocus(String id) {
        model.requestFocus(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    // Same parsing as a like; onFocusSuccess applies it to the last tapped row.
                    NumEntity entity = new Gson().fromJson(getData(s), NumEntity.class);
                    view.onFocusSuccess(entity);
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
