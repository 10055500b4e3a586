/*
 * Implements the home tab presenter. Each method asks V2HomeModel for one request, passing the
 * view's transformer and a BaseObserver<String> that receives the raw response text. In onNext, a
 * getCode(s) of "0" counts as success. The body is then parsed with Gson, using getObject with a
 * TypeToken for list results or fromJson on getData(s) for single objects, and passed to the
 * matching view method. Other outcomes are handled per method: banners, hot courses and school
 * news give the view null both on a non-zero code and on error. The schedule, schedule v2 and talk
 * update methods show a toast with getMessage(s) on a non-zero code.
 */
package com.talvador.edu.main.tab1.v2Home;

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
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.entity.V2HomeTimeEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V2HomePresenterImpl extends V2HomeContract.V2HomePresenter {

    /**
     * Handed to every model request; it is not used anywhere else in this class.
     */
    private Context context;

    /**
     * Created once per presenter and shared by all nine load methods.
     */
    private V2HomeModel model;

    public V2HomePresenterImpl(Context context) {
        this.context = context;
        model = new V2HomeModel<>();
    }

    @Override
    public void loadBanners(final String type) {

        // view.getTransformer() is called here without a null check, so every load method must be
        // called while a view is attached.
        model.loadBanners(context, type, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The view is checked again inside the callback because the response
                        // arrives later than the call that started the request.
                        if (view != null && TextUtils.equals(getCode(s), "0")) {
                            BaseListEntity<BannerEntity> result = getObject(s,
                                    new TypeToken<BaseListEntity<BannerEntity>>() {
                                    }.getType());
                            // A null parse result is passed on as null, the same as a non-zero
                            // code.
                            if (result != null) {
                                view.showBanners(result, type);
                            } else {
                                view.showBanners(null, type);
                            }
                        } else if (view != null) {
                            view.showBanners(null, type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (view != null) {
                            view.showBanners(null, type);
                        }
                    }
                });
    }

    @Override
    public void loadIndexBoard(final String type) {

        model.loadIndexBoard(context, type, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null) {
                    // A non-zero code clears the buttons with null, but onError below does
                    // nothing, so a network error leaves the buttons as they were.
                    if (TextUtils.equals(getCode(s), "0")) {
                        BaseListEntity<HomeButtonEntity> result = getObject(s,
                                new TypeToken<BaseListEntity<HomeButtonEntity>>() {
                                }.getType());

                        view.showHomeButtons(result, type);
                    } else {
                        view.showHomeButtons(null, type);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadSchedule() {

        model.loadSchedule(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                // Trace: with no view and code "0", neither branch runs and nothing happens. With
                // any other code, the toast shows whether or not a view is attached.
                if (view != null && TextUtils.equals(getCode(s), "0")) {
                    view.onScheduleLoaded();
                } else if (!TextUtils.equals(getCode(s), "0")) {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadScheduleV2() {

        model.loadScheduleV2(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null && TextUtils.equals(getCode(s), "0")) {
                    // The data part is parsed directly as one V2HomeTimeEntity rather than as a
                    // list wrapper.
                    V2HomeTimeEntity entity = new Gson().fromJson(getData(s), V2HomeTimeEntity.class);
                    view.showHomeTime(entity);
                } else if (!TextUtils.equals(getCode(s), "0")) {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadHotCourses() {

        model.loadHotCourses(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                if (view != null) {
                    if (TextUtils.equals(getCode(s), "0")) {
                        BaseListEntity<V2GoodsEntity> result = getObject(s,
                                new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                                }.getType());
                        // Passes whatever getObject returned, which may be null if parsing yields
                        // nothing.
                        view.showHotCourses(result);
                    } else {
                        if (view != null) {
                            view.showHotCourses(null);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showHotCourses(null);
                }
            }
        });
    }

    @Override
    public void loadParentCategories() {

        model.loadParentCategories(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {

                if (view != null) {
                    // A non-zero code makes no view call here, so the information list keeps its
                    // previous content.
                    if (TextUtils.equals(getCode(s), "0")) {
                        BaseListEntity<HomeInformationEntity> result = getObject(s,
                                new TypeToken<BaseListEntity<HomeInformationEntity>>() {
                                }.getType());
                        view.showInformation(result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadSchoolNews(String school_id, String page_no) {

        model.loadSchoolNews(context, school_id, page_no, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        if (view != null && TextUtils.equals(getCode(s), "0")) {
                            BaseListEntity<SchoolInformationEntity> result = getObject(s,
                                    new TypeToken<BaseListEntity<SchoolInformationEntity>>() {
                                    }.getType());
                            // Both a non-zero code and an error reach the view as null, so paging
                            // code in the view must handle a null list for any page.
                            view.showSchoolNews(result);
                        } else if (view != null) {
                            view.showSchoolNews(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showSchoolNews(null);
                        }
                    }
                });
    }

    @Override
    public void updateSchoolTalk(String id, String contents) {

        model.updateSchoolTalk(context, id, contents, view.getTransformer(),
                new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        if (view != null && TextUtils.equals(getCode(s), "0")) {
                            // Echoes the contents that were sent, not anything read from the
                            // response, so the view shows exactly what was submitted.
                            view.onTalkUpdated(contents);
                        } else if (!TextUtils.equals(getCode(s), "0")) {
                            CustomToastUtils.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void loadSchoolTarget() {

        model.loadSchoolTarget(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String s) {

                if (view != null && TextUtils.equals(getCode(s), "0")) {
                    SchoolTabTargetEntity result = new Gson().fromJson(getData(s),
                            SchoolTabTargetEntity.class);

                    // On this branch getCode(s) is always "0". In the else branch the view gets
                    // null together with the server's other code, for example "1" when the server
                    // returns code 1.
                    view.showSchoolTarget(result, getCode(s));

                } else if (view != null) {
                    view.showSchoolTarget(null, getCode(s));
                }
            }

            // Errors make no view call, so the view receives neither an entity nor a code.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
