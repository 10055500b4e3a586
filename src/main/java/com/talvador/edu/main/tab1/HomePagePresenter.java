/*
 * Starts each home-page request through HomePageModel and turns the raw JSON string the model
 * delivers into entities for the view. No handler calls the view when mView is null, and only code
 * "0" counts as success. Nothing reaches the view from onError, which is empty in every handler.
 * List endpoints are parsed with getObject into a BaseListEntity of the matching item type, and
 * single-object endpoints use Gson on getData. Each method reads mView.bindLifecycle()
 * immediately, so the view must be attached before any request is started.
 */
package com.talvador.edu.main.tab1;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.entity.HomeInformationEntity;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.entity.SignInEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class HomePagePresenter extends HomePageContract.Presenter {
    /**
     * A single model serves every request this presenter starts.
     */
    private HomePageModel model = new HomePageModel();
    /**
     * Passed to every model call, so the model's subscribe receives it for each request.
     */
    private Context context;

    public HomePagePresenter(Context context) {
        this.context = context;
    }

    //广告Banner
    public void banner_get_banner_list(final String category_type) {
        model.banner_get_banner_list(context, category_type,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // The response can arrive after the view has detached, and this check
                        // keeps the callback from touching a view that is gone.
                        if (mView == null) {
                            return;
                        }
                        // TextUtils.equals is null-safe, so a missing code just skips the view
                        // call. The other handlers call equals on getCode's result directly.
                        if (TextUtils.equals(getCode(response), "0")) {
                            BaseListEntity baseListEntity = getObject(response, new TypeToken<BaseListEntity<BannerEntity>>() {
                            }.getType());
                            // category_type is passed back so the view knows which category this
                            // list belongs to.
                            mView.banner_get_banner_list(baseListEntity, category_type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //新闻一级分类列表
    public void news_get_parent_category_list() {
        model.news_get_parent_category_list(context,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView == null) {
                            return;
                        }
                        if (getCode(response).equals("0")) {
                            BaseListEntity baseListEntity = getObject(response, new TypeToken<BaseListEntity<HomeInformationEntity>>() {
                            }.getType());
                            mView.news_get_parent_category_list(baseListEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //逾见首页图标列表
    public void banner_get_index_board_list() {
        model.banner_get_index_board_list(context,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView == null) {
                            return;
                        }
                        if (getCode(response).equals("0")) {
                            BaseListEntity baseListEntity = getObject(response, new TypeToken<BaseListEntity<HomeButtonEntity>>() {
                            }.getType());
                            mView.banner_get_index_board_list(baseListEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //获取我的目标院校，专业列表
    public void school_get_user_school_target() {
        model.school_get_user_school_target(context,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView == null) {
                            return;
                        }
                        if (getCode(response).equals("0")) {
                            // The target data is a single object rather than a list, so it is
                            // parsed from getData with Gson instead of getObject.
                            SchoolTabTargetEntity schoolTabTargetEntity = new Gson().fromJson(getData(response), SchoolTabTargetEntity.class);
                            mView.school_get_user_school_target(schoolTabTargetEntity, getCode(response));
                        } else {
                            // A non-zero code still reaches the view, with a null entity, so the
                            // view can react to that code. This is the only handler that reports
                            // failure codes to the view.
                            mView.school_get_user_school_target(null, getCode(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //获取我的目标院校新闻
    public void school_get_school_news_list(String schoolId, String pageNo) {
        // schoolId and pageNo are forwarded unchanged, and the model fixes the page size at 20.
        model.school_get_school_news_list(context, schoolId, pageNo,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView == null) {
                            return;
                        }
                        if (getCode(response).equals("0")) {
                            BaseListEntity baseListEntity = getObject(response, new TypeToken<BaseListEntity<SchoolInformationEntity>>() {
                            }.getType());
                            mView.school_get_school_news_list(baseListEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //签到说明
    public void signin_get_sign_explain() {
        model.signin_get_sign_explain(context,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // The else branch runs both when the code is not 0 and when the view is
                        // gone. A toast with the server message can therefore appear after the
                        // view has detached.
                        if (mView != null && getCode(response).equals("0")) {
                            SignInEntity dataBean = new Gson().fromJson(getData(response), SignInEntity.class);
                            mView.signin_get_sign_explain(dataBean);
                        } else {
                            CustomToastUtils.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void banner_get_index_schedule() {
        model.banner_get_index_schedule(context,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView != null && getCode(response).equals("0")) {
                            // Only the success signal reaches the view; the response's data is not
                            // read.
                            mView.banner_get_index_schedule();
                        } else {
                            CustomToastUtils.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

}
