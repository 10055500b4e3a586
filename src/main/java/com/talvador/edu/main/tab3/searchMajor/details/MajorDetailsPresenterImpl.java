/*
 * Turns the model's raw string responses into entities for the view. When a response's code is
 * "0", its data is parsed with Gson and handed to the view; any other code is shown as a toast of
 * its message. Each load first asks the view for its lifecycle transformer, so the view must be
 * attached when loadMajorDetails or loadCollectState is called.
 */
package com.talvador.edu.main.tab3.searchMajor.details;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.MajorDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class MajorDetailsPresenterImpl extends MajorDetailsContract.MajorDetailsPresenter {
    private Context context;
    private MajorDetailsModel model = new MajorDetailsModel();

    public MajorDetailsPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadMajorDetails(String id) {
        model.requestMajorDetails(context,id, view.lifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                // A null view also falls through to the toast branch, so a response that arrives
                // after detach still shows its message instead of being dropped silently.
                if (view != null && getCode(response).equals("0")) {
                    MajorDetailsEntity majorDetails = new Gson().fromJson(getData(response), MajorDetailsEntity.class);
                    view.showMajorDetails(majorDetails);

                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                }
            }

            // A failed request shows its message as a toast.
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void loadCollectState(String id) {
        model.requestCollectState(context,id, view.lifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    // Only showCollectStatus receives this result; MajorDetailsFragment ignores
                    // it, while the activity updates its toolbar.
                    NumEntity collect = new Gson().fromJson(getData(response), NumEntity.class);
                    view.showCollectStatus(collect);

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
