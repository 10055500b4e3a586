/*
 * Carries out the screen's two actions through the model and hands the decoded results back to the
 * view. Each reply is a raw string. A code of "0" means success: the data part is parsed with Gson
 * and passed to the view. Any other code shows the server's message as a toast, and a transport
 * error shows a fixed toast, with no view call in either case.
 */
package com.talvador.edu.main.tab1.live.openLive;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class OpenLivePresenterImpl extends OpenLiveContract.OpenLivePresenter {

    private Context context;
    /**
     * A raw-typed model, so the lifecycle transformer from the view passes through without a type
     * check.
     */
    private OpenLiveModel model = new OpenLiveModel();

    public OpenLivePresenterImpl(Context context) {
        this.context = context;
    }


    @Override
    public void uploadImage(String file_contents) {
        // The view is dereferenced before the request starts, so this must only be called while a
        // view is attached.
        model.uploadFile(context, file_contents, view.getLifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // The else branch also runs when the view has gone, so the server message is shown
                // even then.
                if (view != null && getCode(object).equals("0")) {
                    UploadEntity data = new Gson().fromJson(getData(object), UploadEntity.class);
                    view.showUploadResult(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }

            }

            @Override
            public void onError(Throwable e) {
                // The view is not told, so coverUrl stays unchanged and the user can tap the cover
                // to try again.
                CustomToastUtils.showShortToast("图片上传失败，请重试");
            }
        });
    }

    @Override
    public void createRoom(String image_url) {
        // Like uploadImage, this reads the lifecycle transformer from the view at once.
        model.createRoom(context, image_url, view.getLifecycleTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    NumEntity data = new Gson().fromJson(getData(object), NumEntity.class);
                    view.showRoomCreated(data);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a toast is shown, so the user can press start again with the same cover
                // URL.
                CustomToastUtils.showShortToast("创建直播间失败，请重试");
            }
        });
    }
}
