/*
 * Drives the screen that opens a live room. Each presenter call forwards its argument to
 * OpenLiveModel along with the view's lifecycle transformer, then reads the raw JSON string reply.
 * A reply whose code is "0" is parsed with Gson into an entity and handed to the view callback of
 * the same name. Any other reply shows the server's message as a toast, and transport errors show
 * a fixed toast instead.
 */
package com.talvador.edu.main.tab1.live.openLive;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class OpenLivePresenter extends OpenLiveContract.Presenter {
    private OpenLiveModel model = new OpenLiveModel();
    private Context context;

    public OpenLivePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void files_upload(String file_contents) {
        // mView must already be attached when this is called, because bindLifecycle is invoked on
        // it before the request starts.
        model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                // If mView is null the check fails and the else branch still toasts the server
                // message, even when the code is "0".
                if (mView != null && getCode(t).equals("0")) {
                    UploadEntity object = new Gson().fromJson(getData(t),UploadEntity.class);
                    mView.files_upload(object);
                } else {
                    CustomToastUtils.showShortToast(getMessage(t));
                }
            }

            // Errors here reach no view callback; they only show a toast.
            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("图片上传失败，请重试");
            }
        });
    }

    @Override
    public void room_create_room(String image_url) {
        model.room_create_room(context, image_url, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null && getCode(t).equals("0")) {
                    NumEntity object = new Gson().fromJson(getData(t),NumEntity.class);
                    mView.room_create_room(object);
                } else {
                    CustomToastUtils.showShortToast(getMessage(t));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("创建直播间失败，请重试");
            }
        });
    }
}
