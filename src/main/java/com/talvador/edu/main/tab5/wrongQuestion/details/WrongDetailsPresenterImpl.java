/*
 * Carries the wrong-question screen's actions from the view to WrongDetailsModel and turns each
 * JSON reply into a view callback. Every public method calls view.getTransformer() as the request
 * starts, so a view must already be attached, and it gives the model an anonymous
 * BaseObserver<String>. In onNext the reply's code is compared with "0": on a match the data is
 * parsed with Gson or getObject and passed to the matching view method; otherwise getMessage(s) is
 * shown as a short toast. The context from the constructor is reused for every request.
 */
package com.talvador.edu.main.tab5.wrongQuestion.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.PaperCollectEntity;
import com.talvador.edu.entity.WrongDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class WrongDetailsPresenterImpl extends WrongDetailsContract.WrongDetailsPresenter{

    private WrongDetailsModel model;
    private Context context;

    /**
     * The context is held for the presenter's lifetime and passed to each model call.
     */
    public WrongDetailsPresenterImpl(Context context) {
        this.context = context;
        model = new WrongDetailsModel();
    }


    @Override
    public void createMistakeExercise(String mistake_id) {
        model.createMistakeExercise(context, mistake_id, view.getTransformer(), new BaseObserver<String>() {
            // onError has no body here or in any other callback, so a failed request produces
            // neither a view call nor a toast.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // The view check comes after the code check, so an error toast still appears after
                // the view is gone; only the success callback is skipped.
                if (getCode(s).equals("0")) {
                    if (view == null) return;
                    // The string from getData(s) is mapped by Gson onto NumEntity, with a new Gson
                    // made for each reply.
                    final NumEntity numEntity = new Gson().fromJson( getData(s), NumEntity.class);
                    view.onCreateMistakeExerciseSuccess(numEntity );
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
        });
    }

    @Override
    public void createPaperCollect(String paper_id) {
        model.createPaperCollect(context, paper_id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if (getCode(s).equals("0")) {
                    if (view == null) return;
                    final NumEntity numEntity = new Gson().fromJson( getData(s), NumEntity.class);
                    // Same handling as createMistakeExercise, with the parsed NumEntity going to
                    // onCreatePaperCollectSuccess.
                    view.onCreatePaperCollectSuccess(numEntity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
        });
    }

    @Override
    public void createUserCollect(String title) {
        model.createUserCollect(context, title, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(String s) {
                if (getCode(s).equals("0")) {
                    if (view == null) return;
                    // Nothing is parsed from the reply; only the fact of success reaches the view,
                    // which therefore gets neither the title nor any new id.
                    view.onCreateUserCollectSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
        });
    }

    @Override
    public void createUserCollectDetail(String collect_id, String id, String source) {
        // source is not given to the model; the observer captures it, together with id, from this
        // call.
        model.createUserCollectDetail(context,collect_id,id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(String s) {
                if (getCode(s).equals("0")) {
                    if (view == null) return;
                    // collect_id is not handed back, so the view learns only which item and source
                    // succeeded.
                    view.onCreateUserCollectDetailSuccess(id, source);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
        });
    }
    @Override
    public void deleteUserCollectDetail(String collect_id, String id) {
        model.deleteUserCollectDetail(context,collect_id,id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if (getCode(s).equals("0")) {
                    if (view == null) return;
                    // Only id is returned to the view; collect_id is used for the request alone.
                    view.onDeleteCollectDetailSuccess(id);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
        });
    }


    @Override
    public void getUserMistakeData(String id) {
        model.getUserMistakeData(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if (getCode(s).equals("0")) {
                    if (view == null) return;
                    // Unchecked cast: getObject's result type comes from the TypeToken, so the
                    // token and the cast must name the same element type.
                    final BaseListEntity<WrongDetailsEntity> entity = (BaseListEntity<WrongDetailsEntity>) getObject(s, new TypeToken<BaseListEntity<WrongDetailsEntity>>() {
                    }.getType());
                    view.onGetUserMistakeData(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
        });
    }

    @Override
    public void deleteUserMistake(String id) {
        model.deleteUserMistake(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if (getCode(s).equals("0")) {
                    if (view == null) return;
                    // Hands back the id given to this call, not one read from the reply.
                    view.onDeleteMistakeSuccess(id );
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
        });
    }

    @Override
    public void getUserPaperCollectData(String id) {
        model.getUserPaperCollectData(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if (getCode(s).equals("0")) {
                    if (view == null) return;
                    // Parsed with WrongDetailsEntity as the element type, the same as
                    // getUserMistakeData, so the token and the cast must change together.
                    final BaseListEntity<WrongDetailsEntity> entity = (BaseListEntity<WrongDetailsEntity>) getObject(s, new TypeToken<BaseListEntity<WrongDetailsEntity>>() {
                    }.getType());
                    view.onGetPaperCollectData(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
        });
    }

    @Override
    public void getUserPaperCollectList(String type) {
        // type is not sent with the request. The callback keeps it and hands it back with the list.
        model.getUserPaperCollectList(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // Unlike the other callbacks, a detached view stops here whatever the code, and a
                // non-zero code shows no toast.
                if (view == null) return;
                if (getCode(s).equals("0")) {
                    // PaperCollectEntity is the element type here, unlike the two other list
                    // replies, which use WrongDetailsEntity.
                    final BaseListEntity<PaperCollectEntity> entity = (BaseListEntity<PaperCollectEntity>) getObject(s, new TypeToken<BaseListEntity<PaperCollectEntity>>() {
                    }.getType());
                    // For a call with type "a", the view receives the parsed list together with
                    // "a".
                    view.onGetPaperCollectList(entity,type);
                }
            }
        });
    }


}
