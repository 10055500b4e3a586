package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * Each public method starts one AnswerRequest call and reports to one view callback. The method
 * names come from the contract, not from the endpoint, so go by the call inside. For example,
 * loadQuestionDetail fetches the paper rating and reports it through showSubmitResult.
 */
public class AnswerPresenter extends V3AnswerContract.Presenter {

    private AnswerRequest answerRequest = new AnswerRequest<>();

    private Context context;

    public AnswerPresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取试卷评分
     * @param id
     */
    @Override
    public void loadQuestionDetail(String id) {
        // view is cast to V3AnswerContract.View2 and asked for its transformer when the request
        // starts. A non-null view implementing View2 must be attached before any method here is
        // called, or the call throws.
        answerRequest.loadPaperRating(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                // Only the result code "0" counts as success. TextUtils.equals treats a null code
                // as a failure rather than throwing. If the view was detached while the request
                // ran, the else branch still shows the server message as a toast.
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    Gson gson = new Gson();
                    V3AnswerEntity entity = gson.fromJson(getData(object), V3AnswerEntity.class);
                    view.showSubmitResult(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // Transport errors are dropped here without a toast. Only submitAnswer, deleteAnswer
            // and recordAnswer report them.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 删除错题，成功后回传索引
     * @param id
     * @param index
     */
    @Override
    public void loadAnswerAt(String id, final int index) {
        // Deletes a wrong-question entry rather than loading anything. index is never sent to the
        // server. It is only passed back to showProgress on success, so the view can match the
        // result to the item it asked about.
        answerRequest.loadWrongDeleteDetail(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    view.showProgress(index);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取错题列表
     * @param current_id
     * @param category_two_id
     * @param category_three_id
     * @param time
     * @param direction
     * @param practice
     */
    @Override
    public void saveAnswer(String current_id, String category_two_id, String category_three_id, String time, String direction, String practice) {
        // Fetches the wrong-question list; nothing is saved. The parsed entity reaches the view
        // through showDraftResult.
        answerRequest.loadWrongList(context, current_id, category_two_id, category_three_id, time, direction, practice, view.getTransformer(), new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        BasePresenter presenter = AnswerPresenter.this;
                        if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                            Gson gson = new Gson();
                            V3AnswerEntity entity = gson.fromJson(getData(object), V3AnswerEntity.class);
                            view.showDraftResult(entity);
                        } else {
                            CustomToastUtils.showShortToast(getMessage(object));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 收藏题目
     * @param paper_id
     * @param question_id
     */
    @Override
    public void submitAnswer(String paper_id, String question_id) {
        // Collects a question and passes the returned NumEntity to showNum.
        answerRequest.collectQuestion(context, paper_id, question_id, view.getTransformer(),
                new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    Gson gson = new Gson();
                    NumEntity entity = gson.fromJson(getData(object), NumEntity.class);
                    view.showNum(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike most methods here, a transport error reaches the user as a toast of the
                // exception message.
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 取消收藏，成功后回传索引
     * @param id
     * @param index
     */
    @Override
    public void updateAnswerIndex(String id, final int index) {
        // Follows the same pattern as loadAnswerAt. id removes a collected question, and index
        // only comes back through showQuestionIndex on success.
        answerRequest.deleteQuestionCollect(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    view.showQuestionIndex(index);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * 获取收藏题目列表
     * @param current_id
     * @param category_two_id
     * @param category_three_id
     * @param time
     * @param direction
     * @param practice
     */
    @Override
    public void saveDraft(String current_id, String category_two_id, String category_three_id, String time, String direction, String practice) {
        // Fetches the collected-question list; nothing is saved. The result goes to
        // showAnswerDetail.
        answerRequest.loadQuestionCollectList(context, current_id, category_two_id, category_three_id, time, direction, practice, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        BasePresenter presenter = AnswerPresenter.this;
                        if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                            Gson gson = new Gson();
                            view.showAnswerDetail(gson.fromJson(getData(object), V3AnswerEntity.class));
                        } else {
                            CustomToastUtils.showShortToast(getMessage(object));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 搜索试卷题目
     * @param id
     */
    @Override
    public void loadStatistics(String id) {
        // Searches the paper given by id and passes the result to showSaveResult.
        answerRequest.searchPaper(context, id, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        BasePresenter presenter = AnswerPresenter.this;
                        if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                            Gson gson = new Gson();
                            V3AnswerEntity entity = gson.fromJson(getData(object), V3AnswerEntity.class);
                            view.showSaveResult(entity);
                        } else {
                            CustomToastUtils.showShortToast(getMessage(object));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 获取用户试卷列表
     * @param id
     */
    @Override
    public void collectQuestion(String id) {
        // Loads the user's paper list; nothing is collected. The result goes to showCollectResult.
        answerRequest.loadUserPaperList(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    Gson gson = new Gson();
                    V3AnswerEntity entity = gson.fromJson(getData(object), V3AnswerEntity.class);
                    view.showCollectResult(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 提交用户试卷
     * @param time
     * @param id
     */
    @Override
    public void deleteAnswer(String time, String id) {
        // Submits the user's paper. On success the view gets showEmpty with no payload.
        answerRequest.submitUserPaper(context, time, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    view.showEmpty();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e1) {
                CustomToastUtils.showShortToast(e1.getMessage());
            }
        });
    }

    /**
     * 更新用户试卷作答记录，结果码 "0" 表示成功，"1" 表示失败
     */
    @Override
    public void recordAnswer(String time, String user_paper_id, String json, String type, final boolean success) {
        // This is the only method that reports failure to the view as well as by toast.
        // showCollectStatus gets "1" for a non-zero code or a transport error. success is the
        // caller's own flag and is passed back unchanged in every case; it never comes from the
        // response.
        answerRequest.updateUserPaper(context, time, user_paper_id, json, type, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        BasePresenter presenter = AnswerPresenter.this;
                        if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                            view.showCollectStatus("0", success);
                        } else {
                            if (view != null) {
                                view.showCollectStatus("1", success);
                            }
                            CustomToastUtils.showShortToast(getMessage(object));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showCollectStatus("1", success);
                        }
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                });
    }
}
