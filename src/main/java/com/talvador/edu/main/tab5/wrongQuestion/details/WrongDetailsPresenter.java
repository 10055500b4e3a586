/*
 * Sends the wrong-question and collection requests for a details screen through WrongDetailsModel
 * and turns each String reply into a call on the attached view. Each public method passes its
 * arguments, the stored context and the view's transformer to the matching model method, along
 * with a listener for the reply. A reply counts as success only when getCode returns "0". On
 * success, list replies are parsed with getObject and a TypeToken, NumEntity replies are parsed
 * with Gson from getData, and the result goes to the matching view callback. Otherwise most
 * methods toast getMessage, but getUserPaperCollectList ignores the reply.
 */
package com.talvador.edu.main.tab5.wrongQuestion.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.PaperCollectEntity;
import com.talvador.edu.entity.WrongDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * @功能： 错题详情
 */
public class WrongDetailsPresenter extends WrongDetailsContract.WrongDetailsPresenter {

    /**
     * Created with the presenter, so every request made by this presenter goes through this one
     * model instance.
     */
    private WrongDetailsModel model = new WrongDetailsModel();

    /**
     * Set by the constructor and passed into every model call. Nothing else in this class reads
     * it.
     */
    private Context context;

    public WrongDetailsPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void getUserMistakeData(String id) {
        // view.getTransformer() is read when the request starts, so a view must be attached before
        // this is called. The null checks inside the callbacks only cover a view that detaches
        // while the request is still running.
        model.getUserMistakeData(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The view check and the code check share one condition. When the view is gone,
                // the else branch runs, so the toast can still appear whatever the code was.
                if (view != null && getCode(o).equals("0")) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseListEntity<WrongDetailsEntity>, which a plain class literal would lose
                    // to erasure. This lets getObject build typed list items.
                    BaseListEntity<WrongDetailsEntity> entity = getObject(o,
                            new TypeToken<BaseListEntity<WrongDetailsEntity>>() {
                            }.getType());
                    view.onGetUserMistakeData(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void getUserPaperCollectList(String type) {
        // type is never sent to the model. The callback captures it and returns it with the
        // result. For example, getUserPaperCollectList("x") ends in onGetPaperCollectList(entity,
        // "x").
        model.getUserPaperCollectList(context, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // This is the only callback here that checks the view on its own. A non-"0" code
                // then shows no toast and makes no view call.
                if (view == null) {
                    return;
                }
                if (getCode(o).equals("0")) {
                    BaseListEntity<PaperCollectEntity> entity = getObject(o,
                            new TypeToken<BaseListEntity<PaperCollectEntity>>() {
                            }.getType());
                    view.onGetPaperCollectList(entity, type);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void createUserCollect(String title) {
        // Only the reply's code is read. Success passes no data from the reply to the view.
        model.createUserCollect(context, title, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (view != null && getCode(o).equals("0")) {
                    view.onCreateUserCollectSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void deleteUserMistake(String id) {
        model.deleteUserMistake(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (view != null && getCode(o).equals("0")) {
                    // id is echoed back from the request, not read from the reply, so the view
                    // knows which item it asked to delete.
                    view.onDeleteMistakeSuccess(id);
                } else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void createUserCollectDetail(String collect_id, String id, String source) {
        // source is not passed to the model; only collect_id and id go into the request.
        model.createUserCollectDetail(context, collect_id, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (view != null && getCode(o).equals("0")) {
                    // id and source come from the request, not from the reply.
                    view.onCreateUserCollectDetailSuccess(id, source);
                } else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void getUserPaperCollectData(String id) {
        model.getUserPaperCollectData(context, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (view != null && getCode(o).equals("0")) {
                    // The reply has the same list shape as getUserMistakeData, but it is reported
                    // through onGetPaperCollectData instead.
                    BaseListEntity<WrongDetailsEntity> entity = getObject(o,
                            new TypeToken<BaseListEntity<WrongDetailsEntity>>() {
                            }.getType());
                    view.onGetPaperCollectData(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void deleteUserCollectDetail(String collect_id, String id) {
        model.deleteUserCollectDetail(context, collect_id, id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (view != null && getCode(o).equals("0")) {
                    // Only the detail id goes back to the view, not collect_id.
                    view.onDeleteCollectDetailSuccess(id);
                } else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void createPaperCollect(String paper_id) {
        model.createPaperCollect(context, paper_id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (view != null && getCode(o).equals("0")) {
                    // NumEntity is not generic, so the data part is parsed with a new Gson and a
                    // class literal, not a TypeToken.
                    NumEntity entity = new Gson().fromJson(getData(o), NumEntity.class);
                    view.onCreatePaperCollectSuccess(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void createMistakeExercise(String mistake_id) {
        model.createMistakeExercise(context, mistake_id, view.getTransformer(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (view != null && getCode(o).equals("0")) {
                    // Parsing matches createPaperCollect. The result reaches the view through
                    // onCreateMistakeExerciseSuccess.
                    NumEntity entity = new Gson().fromJson(getData(o), NumEntity.class);
                    view.onCreateMistakeExerciseSuccess(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
