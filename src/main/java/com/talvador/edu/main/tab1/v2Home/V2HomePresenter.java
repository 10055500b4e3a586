/*
 * Acts as the presenter for the home tab. Each public method passes its request to V2HomeModel
 * together with the stored context and the view's lifecycle binding. The callback then reads the
 * raw JSON string. A code of "0" means success, and the decoded entity goes to the view method of
 * the same name. List payloads are decoded through getObject with a Gson TypeToken, while single
 * objects are decoded from getData. Callbacks that find mView null do not update the view, or in
 * the last three methods fall through to a toast.
 */
package com.talvador.edu.main.tab1.v2Home;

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
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.entity.V2HomeTimeEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V2HomePresenter extends V2HomeContract.Presenter {

    /**
     * A single model instance serves every request this presenter makes.
     */
    private V2HomeModel model = new V2HomeModel();
    private Context context;

    public V2HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void banner_get_banner_list(final String category_type) {
        // The view's lifecycle binding is obtained when the request starts. category_type is final
        // so the callback can return it with the list, which lets the view match each result to
        // the category it asked for.
        model.banner_get_banner_list(context, category_type, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                // Responses that arrive after the view is detached are dropped.
                if (mView == null) return;

                if (TextUtils.equals(getCode(response), "0")) {
                    // The anonymous TypeToken subclass keeps the full generic type at runtime, so
                    // Gson builds the elements as BannerEntity. The cast is unchecked.
                    BaseListEntity<BannerEntity> entity = (BaseListEntity<BannerEntity>) getObject(response, new TypeToken<BaseListEntity<BannerEntity>>() {
                    }.getType());
                    mView.banner_get_banner_list(entity, category_type);
                }
            }

            // Network failures produce no view call here. A non-"0" code is also ignored.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void news_get_parent_category_list() {
        model.news_get_parent_category_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;

                // TextUtils.equals treats a null code as a mismatch. This plain equals call needs
                // getCode to return a non-null value.
                if (getCode(response).equals("0")) {
                    BaseListEntity<HomeInformationEntity> entity = (BaseListEntity<HomeInformationEntity>) getObject(response, new TypeToken<BaseListEntity<HomeInformationEntity>>() {
                    }.getType());
                    mView.news_get_parent_category_list(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void banner_get_index_board_list(final String type) {
        model.banner_get_index_board_list(context, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (TextUtils.equals(getCode(response), "0")) {
                    BaseListEntity<HomeButtonEntity> entity = (BaseListEntity<HomeButtonEntity>) getObject(response, new TypeToken<BaseListEntity<HomeButtonEntity>>() {
                    }.getType());
                    mView.banner_get_index_board_list(entity, type);
                } else {
                    // A non-"0" code still reaches the view, with a null list and the same type,
                    // so it can respond to the missing board data.
                    mView.banner_get_index_board_list(null, type);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void school_get_user_school_target() {
        model.school_get_user_school_target(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    // The single target object is decoded from the response's data part, not
                    // passed to getObject as the list responses are.
                    SchoolTabTargetEntity entity = new Gson().fromJson(getData(response), SchoolTabTargetEntity.class);
                    // Both branches pass the code along, so the view can tell success from the
                    // particular failure code.
                    mView.school_get_user_school_target(entity, getCode(response));
                } else {
                    mView.school_get_user_school_target(null, getCode(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void school_get_school_news_list(String id, String page) {
        model.school_get_school_news_list(context, id, page, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    BaseListEntity<SchoolInformationEntity> entity = (BaseListEntity<SchoolInformationEntity>) getObject(response, new TypeToken<BaseListEntity<SchoolInformationEntity>>() {
                    }.getType());
                    mView.school_get_school_news_list(entity);
                } else {
                    mView.school_get_school_news_list(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also sends null, so the view hears about network errors as well
                // as bad codes.
                if (mView != null) {
                    mView.school_get_school_news_list(null);
                }
            }
        });
    }

    @Override
    public void goods_get_hot_course_data() {
        model.goods_get_hot_course_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    BaseListEntity<V2GoodsEntity> entity = (BaseListEntity<V2GoodsEntity>) getObject(response, new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                    }.getType());
                    mView.goods_get_hot_course_data(entity);
                } else {
                    mView.goods_get_hot_course_data(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Like the school news list, a network error reports a null course list.
                    mView.goods_get_hot_course_data(null);
                }
            }
        });
    }

    @Override
    public void banner_get_index_schedule() {
        model.banner_get_index_schedule(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                // Success carries no payload to the view. If the code is not "0", or mView is
                // null, the server message is shown as a short toast.
                if (mView != null && getCode(response).equals("0")) {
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

    @Override
    public void school_get_user_school_tallk_update(String id, final String contents) {
        // contents is final because the response is not parsed. On success the text that was sent
        // is what gets returned to the view.
        model.school_get_user_school_tallk_update(context, id, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.school_get_user_school_tallk_update(contents);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void banner_get_index_schedule_v2() {
        model.banner_get_index_schedule_v2(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // The schedule is decoded from the data part into V2HomeTimeEntity, and only
                    // when the code is "0".
                    V2HomeTimeEntity entity = new Gson().fromJson(getData(response), V2HomeTimeEntity.class);
                    mView.banner_get_index_schedule_v2(entity);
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
