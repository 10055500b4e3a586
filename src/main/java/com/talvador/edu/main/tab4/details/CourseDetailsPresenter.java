/*
 * Fetches a course's details, records a watch on it and creates an order for it through the model,
 * passing each outcome to the attached view. Each request carries the view's lifecycle
 * transformer, and each listener checks the view again on delivery because it may have been
 * detached while the request ran. A response code of "0" marks success; the code, message and data
 * payload are pulled out of the raw response string by the getCode, getMessage and getData
 * helpers.
 */
package com.talvador.edu.main.tab4.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CourseDetailsEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class CourseDetailsPresenter extends CourseDetailsContract.Presenter{

    private Context context;
    /**
     * One model per presenter, created eagerly, so requests can be made as soon as the constructor
     * returns.
     */
    private CourseDetailsModel model = new CourseDetailsModel();

    public CourseDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void course_get_course_data(String course_id) {
        // view is used here before any null check, so this must only be called while a view is
        // attached.
        model.course_get_course_data(context, course_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The toast branch runs whenever the view is gone or the code is not "0", so a
                // message from the response is shown in both cases.
                if (view != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    // Only the data payload is parsed into the entity, not the whole response
                    // envelope.
                    CourseDetailsEntity details = gson.fromJson(getData(response), CourseDetailsEntity.class);
                    view.course_get_course_data(details);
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
    public void course_get_course_watch(String course_id) {
        model.course_get_course_watch(context, course_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    // A code other than "0" is dropped without any feedback to the view.
                    if (getCode(response).equals("0")) {
                        view.course_get_course_watch();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void course_get_course_order_create(String course_id) {
        model.course_get_course_order_create(context, course_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    // The view receives the raw code and message, so it decides itself how success
                    // and failure of order creation are handled.
                    view.course_get_course_order_create(getCode(response),getMessage(response));
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
