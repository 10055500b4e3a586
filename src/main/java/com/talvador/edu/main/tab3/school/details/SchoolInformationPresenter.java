/*
 * Turns the details screen's load calls into model requests and maps each JSON string reply to a
 * view callback. Every observer treats code "0" as success, parses the data part with Gson or
 * getObject, and hands the entity to the view. Other codes show the reply message as a toast,
 * except in the news list, which reports error 2 instead. Each load calls
 * view.provideTransformer() before the request starts, so the view must be attached at that point;
 * the replies check view for null only afterwards.
 */
package com.talvador.edu.main.tab3.school.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.SchoolDetailsEntity;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SchoolInformationPresenter extends SchoolInformationContract.Presenter {

    private Context context;

    /**
     * One model is created per presenter and shared by all five loads.
     */
    private SchoolInformationModel model;

    public SchoolInformationPresenter(Context context) {
        model = new SchoolInformationModel();
        this.context = context;
    }

    @Override
    public void loadCollectStatus(String school_id) {
        model.requestCollectStatus(context, school_id, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // A failing code and a detached view both fall through to the else branch, so the
                // message toast can still appear after the view is gone.
                if (view != null && getCode(object).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(object), NumEntity.class);
                    view.showCollectStatus(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // Transport errors end here with no toast and no view call; loadSchoolDetails and
            // loadTalkCount behave the same way.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadSchoolDetails(String school_id) {
        model.requestSchoolDetails(context, school_id, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    SchoolDetailsEntity entity = new Gson().fromJson(getData(object), SchoolDetailsEntity.class);
                    view.showSchoolDetails(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadSchoolDetailsV2(String id) {
        model.requestSchoolDetailsV2(context, id, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    SchoolDetailsEntity entity = new Gson().fromJson(getData(object), SchoolDetailsEntity.class);
                    view.showSchoolDetailsV2(entity);
                } else if (view != null) {
                    CustomToastUtils.showShortToast(getMessage(object));
                    view.showSchoolDetailsV2(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The toast runs whether or not the view is still attached; only the view call is
                // guarded.
                CustomToastUtils.showShortToast(e.getMessage());
                if (view != null) {
                    view.showSchoolDetailsV2(null);
                }
            }
        });
    }

    @Override
    public void loadNewsList(String school_id, String page_num) {
        model.requestNewsList(context, school_id, page_num, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // The anonymous TypeToken subclass keeps the full generic type at runtime, so
                    // getObject can build SchoolInformationEntity items rather than untyped maps.
                    BaseListEntity<SchoolInformationEntity> entity = getObject(object, new TypeToken<BaseListEntity<SchoolInformationEntity>>() {
                    }.getType());
                    view.showNewsList(entity);
                } else if (view != null) {
                    // A non-success code reports the same value, 2, that parse failures use; any
                    // other exception reports 1.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    if (e instanceof JsonSyntaxException) {
                        //数据解析失败
                        view.showError(2);
                    } else {
                        //网络请求失败
                        view.showError(1);
                    }
                }
            }
        });
    }

    @Override
    public void loadTalkCount(String school_id) {
        model.requestTalkCreate(context, school_id, view.provideTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(object), NumEntity.class);
                    view.showTalkCount(entity);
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
