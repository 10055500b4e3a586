/*
 * Connects the edit-form view to V2EditFormModel. It forwards form values and category requests,
 * and passes the view's bindLifecycle transformer with each one. String responses are read with
 * the getCode, getMessage and getObject helpers of BaseObserver. A response code of "0" counts as
 * success and is reported to the view. Other submit responses show the server message as a toast,
 * while failed category loads are dropped.
 */
package com.talvador.edu.main.tab2.V2EditForm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V2EditFormEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V2EditFormPresenter extends V2EditFormContract.V2EditFormPresenter {

    private Context context;
    /**
     * One model serves both requests for the life of this presenter.
     */
    private V2EditFormModel model = new V2EditFormModel();

    public V2EditFormPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void submitForm(String type, String name, String sex, String phone, String speciality, String school_direction, String supplementary_courses_type, String examination_type, String supplementary_courses_time) {

        // bindLifecycle is called on view when the request starts, so the view must still be
        // attached at this point.
        model.submitConsult(context,  type,  name,  sex,  phone,  speciality,  school_direction,  supplementary_courses_type,  examination_type,  supplementary_courses_time, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // When the view is gone, even a response with code "0" falls to the else branch,
                // so its message is shown as a toast.
                if (view != null && getCode(object).equals("0")) {
                    view.onSubmitSuccess();
                }else{
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // Network errors are shown as a toast; the view is not told.
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    @Override
    public void loadCategories() {


        model.loadCategories(context, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if(view != null){
                    // A non-"0" code, or a detached view, leaves the view without a callback and
                    // shows nothing.
                    if (getCode(object).equals("0")) {
                        // The TypeToken keeps the generic element type, so Gson can build
                        // V2EditFormEntity items inside the list wrapper.
                        BaseListEntity<V2EditFormEntity> course = getObject(object, new TypeToken<BaseListEntity<V2EditFormEntity>>() {}.getType());
                        view.onCategoryListLoaded(course);
                    }
                }
            }

            // Category load errors are dropped without a toast, and the view keeps whatever
            // categories it already had.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
