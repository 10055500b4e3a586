/*
 * Presenter for the course tab that sends four requests through V2CourseModel and passes the
 * decoded lists to the attached view. Each call hands the model the context, the view's lifecycle
 * binding and a listener that receives the raw response string. The listener checks that the view
 * is still attached and reads the response code. Only for "0" does it parse the body into a
 * BaseListEntity of the matching entity type. Only the course list request reports failures to the
 * view, through showError. The other three make no view call on a non-zero code or an error.
 */
package com.talvador.edu.main.tab2.V2Two.V2Course;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.entity.V2GoodsEntity;

import java.lang.reflect.Type;

/**
 * Callers must attach a view first, because each request calls view.bindLifecycle() before it is
 * sent.
 */
public  class V2CoursePresenter extends V2CourseContract.Presenter {
    /**
     * Created once in the constructor and reused by every request; the stored context is passed
     * along with each call.
     */
    private V2CourseModel model;
    private Context context;

    public V2CoursePresenter(Context context) {
        model = new V2CourseModel();
        this.context = context;
    }


    /*轮播图*/
    @Override
    public void banner_get_banner_list(String category_type) {
        // view.bindLifecycle() runs here, before the request is sent, so it needs an attached
        // view; by the time the listener fires the view may be gone, which is why onNext checks it
        // again.
        model.banner_get_banner_list(context, category_type, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                // A response that arrives after the view has been detached is dropped here.
                if (view == null)
                    return;
                if (getCode(string).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument BannerEntity at
                    // runtime, which Gson needs to build list elements of that class.
                    Type type = new TypeToken<BaseListEntity<BannerEntity>>() {
                    }.getType();
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(string, type);
                    view.banner_get_banner_list(baseListEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }



    /*课程包（选课列表），筛选项*/
    @Override
    public void goods_goods_course_category_list() {
        model.goods_goods_course_category_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (view == null)
                    return;
                if (getCode(string).equals("0")) {
                    Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType();
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(string, type);
                    view.goods_goods_course_category_list(baseListEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /*课程首页课程列表*/
    @Override
    public void goods_get_goods_list_v2(String category_three_id,String course_id,String type,String goods_name,String page_no) {
        // The filters and page_no go to the model unchanged as strings; the presenter keeps no
        // paging state, so the caller must track which page to ask for next.
        model.goods_get_goods_list_v2(context, category_three_id,course_id,type,goods_name,page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (view == null)
                    return;
                if (getCode(string).equals("0")) {
                    Type type = new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                    }.getType();
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(string, type);
                    view.goods_get_goods_list_v2(baseListEntity);
                } else {
                    // A non-zero code gives showError(2), the same value a JsonSyntaxException
                    // gives below.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null)
                    return;
                // A body that fails to parse with JsonSyntaxException gives showError(2), the same
                // as a non-zero code; any other Throwable, such as an IOException, gives
                // showError(1).
                if (e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }
            }
        });
    }
    @Override
    public void banner_get_index_board_list() {
        // Takes no filter arguments; as with the banner request, a non-zero code or an error leads
        // to no view call.
        model.banner_get_index_board_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (view == null)
                    return;
                if (getCode(string).equals("0")) {
                    Type type = new TypeToken<BaseListEntity<HomeButtonEntity>>() {
                    }.getType();
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(string, type);
                    view.banner_get_index_board_list(baseListEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
