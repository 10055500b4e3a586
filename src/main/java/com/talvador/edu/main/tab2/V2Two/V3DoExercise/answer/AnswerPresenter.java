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
 * Each public method starts the AnswerRequest call of the same name and reports to one view
 * callback.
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
    public void loadPaperRating(String id) {
        // view is asked for its transformer when the request starts. A non-null view must be
        // attached before any method here is called, or the call throws.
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
                    view.showPaperRating(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // Transport errors are dropped here without a toast. Only collectQuestion,
            // submitUserPaper and updateUserPaper report them.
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
    public void deleteWrongQuestion(String id, final int index) {
        // Deletes a wrong-question entry. index is never sent to the server. It is only passed back
        // to showWrongQuestionDeleted on success, so the view can match the result to the item it
        // asked about.
        answerRequest.deleteWrongQuestion(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    view.showWrongQuestionDeleted(index);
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
    public void loadWrongList(String current_id, String category_two_id, String category_three_id, String time, String direction, String practice) {
        // Fetches the wrong-question list. The parsed entity reaches the view through
        // showWrongList.
        answerRequest.loadWrongList(context, current_id, category_two_id, category_three_id, time, direction, practice, view.getTransformer(), new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        BasePresenter presenter = AnswerPresenter.this;
                        if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                            Gson gson = new Gson();
                            V3AnswerEntity entity = gson.fromJson(getData(object), V3AnswerEntity.class);
                            view.showWrongList(entity);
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
    public void collectQuestion(String paper_id, String question_id) {
        // Collects a question and passes the returned NumEntity to showCollectToggled.
        answerRequest.collectQuestion(context, paper_id, question_id, view.getTransformer(),
                new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    Gson gson = new Gson();
                    NumEntity entity = gson.fromJson(getData(object), NumEntity.class);
                    view.showCollectToggled(entity);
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
    public void deleteQuestionCollect(String id, final int index) {
        // Follows the same pattern as deleteWrongQuestion. id removes a collected question, and
        // index only comes back through showQuestionCollectDeleted on success.
        answerRequest.deleteQuestionCollect(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    view.showQuestionCollectDeleted(index);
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
    public void loadQuestionCollectList(String current_id, String category_two_id, String category_three_id, String time, String direction, String practice) {
        // Fetches the collected-question list. The result goes to showQuestionCollectList.
        answerRequest.loadQuestionCollectList(context, current_id, category_two_id, category_three_id, time, direction, practice, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        BasePresenter presenter = AnswerPresenter.this;
                        if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                            Gson gson = new Gson();
                            view.showQuestionCollectList(gson.fromJson(getData(object), V3AnswerEntity.class));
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
    public void searchPaper(String id) {
        // Searches the paper given by id and passes the result to showSearchPaper.
        answerRequest.searchPaper(context, id, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        BasePresenter presenter = AnswerPresenter.this;
                        if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                            Gson gson = new Gson();
                            V3AnswerEntity entity = gson.fromJson(getData(object), V3AnswerEntity.class);
                            view.showSearchPaper(entity);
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
    public void loadUserPaperList(String id) {
        // Loads the user's paper list. The result goes to showUserPaperList.
        answerRequest.loadUserPaperList(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    Gson gson = new Gson();
                    V3AnswerEntity entity = gson.fromJson(getData(object), V3AnswerEntity.class);
                    view.showUserPaperList(entity);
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
    public void submitUserPaper(String time, String id) {
        // Submits the user's paper. On success the view gets showPaperSubmitted with no payload.
        answerRequest.submitUserPaper(context, time, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                BasePresenter presenter = AnswerPresenter.this;
                if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                    view.showPaperSubmitted();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 更新用户试卷作答记录，结果码 "0" 表示成功，"1" 表示失败
     */
    @Override
    public void updateUserPaper(String time, String user_paper_id, String json, String type, final boolean openCard) {
        // This is the only method that reports failure to the view as well as by toast.
        // showUserPaperUpdated gets "1" for a non-zero code or a transport error. openCard is the
        // caller's own flag and is passed back unchanged in every case; it never comes from the
        // response.
        answerRequest.updateUserPaper(context, time, user_paper_id, json, type, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        BasePresenter presenter = AnswerPresenter.this;
                        if (presenter.view != null && TextUtils.equals(presenter.getCode(object), "0")) {
                            view.showUserPaperUpdated("0", openCard);
                        } else {
                            if (view != null) {
                                view.showUserPaperUpdated("1", openCard);
                            }
                            CustomToastUtils.showShortToast(getMessage(object));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showUserPaperUpdated("1", openCard);
                        }
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                });
    }
}
