/*
 * Sets out the two sides of the open-live screen: what the presenter can ask of the view, and the
 * upload and room-creation actions the view calls.
 */
package com.talvador.edu.main.tab1.live.openLive;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface OpenLiveContract {

    interface OpenLiveView extends BaseView {

        <T> ObservableTransformer<T, T> getLifecycleTransformer();

        void showUploadResult(UploadEntity data);

        void showRoomCreated(NumEntity data);
    }

    abstract class OpenLivePresenter extends BasePresenter<OpenLiveView> {

        /**
         * The argument is the picture's Base64 text, not a file path.
         */
        public abstract void uploadImage(String file_contents);

        /**
         * Takes the server URL from a finished upload.
         */
        public abstract void createRoom(String image_url);
    }

}
