/*
 * Carries each home-tab request from the view through HomeModel and turns the JSON string reply
 * into the objects the view shows. Every request reads view.getTransformer() at call time and
 * passes an anonymous BaseObserver whose onNext checks the response code. A code of "0" means
 * success, after which the payload is parsed with Gson and handed to the matching show method. The
 * view field is inherited from BasePresenter, and callbacks test it for null before use. onError
 * bodies are empty, and only the schedule and sign-explain requests show a failure message as a
 * toast.
 */
package com.talvador.edu.main.tab1;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.entity.HomeInformationEntity;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.entity.SignInEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class HomePresenter extends HomeContract.Presenter {

    private Context context;
    /**
     * Raw HomeModel, so its T is unchecked and the transformer from the view is passed through as
     * is.
     */
    private HomeModel model = new HomeModel<>();

    public HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void requestBanners(String categoryType) {
        // view.getTransformer() is called before the request is made, so the view must be set when
        // this method runs; only the callback guards against a null view.
        model.loadBanners(context, categoryType, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // TextUtils.equals treats a null code as a mismatch rather than throwing.
                if (view != null && TextUtils.equals(getCode(object), "0")) {
                    // 成功
                    Type type = new TypeToken<BaseListEntity<BannerEntity>>(){}.getType();
                    // The TypeToken keeps the BannerEntity element type that erasure would drop,
                    // so getObject can build typed list items.
                    BaseListEntity<BannerEntity> entity = getObject(object, type);
                    // categoryType is echoed back with the list, letting the view match each reply
                    // to the category it asked for.
                    view.showBanners(entity, categoryType);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestHomeButtons() {
        model.loadHomeButtons(context, view.getTransformer(), new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if(view != null) {
                    if (getCode(object).equals("0")) {
                        // 成功
                        Type type = new TypeToken<BaseListEntity<HomeButtonEntity>>(){}.getType();
                        BaseListEntity<HomeButtonEntity> buttonList = getObject(object, type);
                        view.showHomeButtons(buttonList);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestSchedule() {
        model.loadSchedule(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // A failure code shows the server message even when the view is gone, since the
                // toast does not touch view; with code "0" and no view, nothing happens.
                if (view != null && getCode(object).equals("0")) {
                    // 成功
                    view.showSchedule();
                } else if (!"0".equals(getCode(object))) {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestInformation() {
        model.loadParentCategories(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // 成功
                    Type type = new TypeToken<BaseListEntity<HomeInformationEntity>>(){}.getType();
                    BaseListEntity<HomeInformationEntity> entity = getObject(object, type);
                    view.showInformation(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestSignExplain() {
        model.loadSignExplain(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // 成功
                    SignInEntity entity = new Gson().fromJson(getData(object), SignInEntity.class);
                    view.showSignInfo(entity);
                } else if (!"0".equals(getCode(object))) {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestSchoolNews(String schoolId, String pageNo) {
        // pageNo is forwarded unchanged and each page reaches the view as a separate list; this
        // method does not merge pages.
        model.loadSchoolNews(context, schoolId, pageNo, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    // 成功
                    Type type = new TypeToken<BaseListEntity<SchoolInformationEntity>>(){}.getType();
                    BaseListEntity<SchoolInformationEntity> entity = getObject(object, type);
                    view.showSchoolNews(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestSchoolTarget() {
        model.loadSchoolTarget(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // Unlike the other callbacks, a failure still reaches the view. For code "0" it
                // gets the parsed entity and "0"; for any other code it gets null with that code,
                // as showSchoolTarget expects.
                if (view != null && getCode(object).equals("0")) {
                    // 成功
                    SchoolTabTargetEntity entity = new Gson().fromJson(getData(object), SchoolTabTargetEntity.class);
                    view.showSchoolTarget(entity, getCode(object));
                } else if (view != null) {
                    view.showSchoolTarget(null, getCode(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
