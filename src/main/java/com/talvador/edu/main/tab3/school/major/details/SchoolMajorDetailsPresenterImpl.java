package com.talvador.edu.main.tab3.school.major.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.SchoolDetailsMajorEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SchoolMajorDetailsPresenterImpl extends SchoolMajorDetailsContract.SchoolMajorDetailsPresenter{

    private SchoolMajorDetailsModel model = new SchoolMajorDetailsModel();
    private Context context;

    public SchoolMajorDetailsPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadMajorDetails(String majorId) {
        // The view is read when the call is made, so bindLifecycle comes from the attached
        // activity and ties the request to its lifecycle.
        model.requestMajorData(context, majorId, view.bindLifecycle(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {

                // Only code "0" with a view still attached is parsed. Any other code, or a
                // detached view, shows getMessage as a toast. A null data part gives a null entity,
                // which showMajorDetails ignores.
                if (view != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    SchoolDetailsMajorEntity entity = gson.fromJson(getData(response), SchoolDetailsMajorEntity.class);
                    view.showMajorDetails(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }
}
