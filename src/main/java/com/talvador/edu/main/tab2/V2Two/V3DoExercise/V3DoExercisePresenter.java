/*
 * Presents the exercise screen by turning view requests into model calls and routing each string
 * response back to the view. Each load method takes the view's transformer and sends a request
 * through one shared model. Its observer checks the response code against "0" before parsing the
 * body with Gson into a list entity or a single entity. The two list loads report failures as
 * view.showError codes, while the classify and detail loads show the server message as a toast.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.AnswerClassifyThreeEntity;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V3DoExercisePresenter extends V3DoExerciseContract.Presenter {

    private Context context;
    /**
     * One model instance, created with the presenter, serves all four loads.
     */
    private V3DoExerciseModel model = new V3DoExerciseModel();

    public V3DoExercisePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadClassify(String id) {
        // view.getTransformer() is read when the request is made, so a view must already be
        // attached whenever a load method is called.
        model.requestSubCategories(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && TextUtils.equals(getCode(object), "0")) {
                    // The TypeToken keeps the generic element type, so Gson parses the list items
                    // as AnswerClassifyThreeEntity rather than as generic maps.
                    BaseListEntity entity = getObject(object, new TypeToken<BaseListEntity<AnswerClassifyThreeEntity>>() {
                    }.getType());
                    view.showClassify(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("获取数据失败");
            }
        });
    }

    @Override
    public void loadExerciseList(String title, String category_id, String page_no) {
        model.requestExaminationList(context, title, category_id, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (TextUtils.equals(getCode(object), "0")) {
                        BaseListEntity entity = getObject(object, new TypeToken<BaseListEntity<V3DoExerciseEntity>>() {
                        }.getType());
                        view.showExerciseList(entity);
                    } else {
                        // A reply whose code is not "0" is reported as error 2, the same code used
                        // for a JSON parse failure; error 1 covers every other exception from the
                        // request.
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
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
    public void loadMoreExercises(String title, String category_id, String page_no) {
        model.requestPaperList(context, title, category_id, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (TextUtils.equals(getCode(object), "0")) {
                        BaseListEntity entity = getObject(object, new TypeToken<BaseListEntity<V3DoExerciseEntity>>() {
                        }.getType());
                        // The result goes to showMoreExercises instead of showExerciseList; the
                        // parsing and the 2/1 error codes match loadExerciseList.
                        view.showMoreExercises(entity);
                    } else {
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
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
    public void loadExerciseDetail(String id) {
        model.requestPaperListData(context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && TextUtils.equals(getCode(object), "0")) {
                    // The detail reply holds a single object, so getData's payload is parsed
                    // directly into V3DoExerciseEntity instead of through a list TypeToken.
                    V3DoExerciseEntity entity = new Gson().fromJson(getData(object), V3DoExerciseEntity.class);
                    view.showExerciseDetail(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
