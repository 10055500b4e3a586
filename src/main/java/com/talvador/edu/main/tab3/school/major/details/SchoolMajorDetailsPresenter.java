/*
 * Loads one major's detail record for the details screen. The response's data part is parsed with
 * Gson into a single SchoolDetailsMajorEntity and passed to the view; otherwise the response
 * message is shown as a short toast.
 */
package com.talvador.edu.main.tab3.school.major.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.SchoolDetailsMajorEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class SchoolMajorDetailsPresenter extends SchoolMajorDetailsContract.Presenter {
    private SchoolMajorDetailsModel model;
    private Context context;

    public SchoolMajorDetailsPresenter(Context mContext) {
        model = new SchoolMajorDetailsModel();
        this.context = mContext;
    }

    //获取专业详情页数据
    @Override
    public void school_get_school_major_data(String id) {
        model.school_get_school_major_data(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    // Unlike the list presenters, this parses getData(response) against a plain
                    // class rather than a TypeToken, so the payload is read as one object.
                    SchoolDetailsMajorEntity schoolDetailsMajorEntity = new Gson().fromJson(getData(response), SchoolDetailsMajorEntity.class);
                    view.school_get_school_major_data(schoolDetailsMajorEntity);
                } else {
                    // This branch also runs when the view is null, even for code "0", so in that
                    // case the response message is toasted.
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
