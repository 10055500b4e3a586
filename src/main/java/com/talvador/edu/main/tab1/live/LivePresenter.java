/*
 * Turns the live screen's requests into model calls and routes the replies to the view. A list
 * reply with code "0" is parsed into a BaseListEntity of LiveEntity items and shown. Any other
 * code, or a reply that fails to parse, becomes error type 2; any other failure becomes type 1. A
 * join reply with code "0" notifies the view; otherwise the server message is toasted.
 */
package com.talvador.edu.main.tab1.live;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.LiveEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class LivePresenter extends LiveContract.AbstractLivePresenter {
    private LiveModel model;
    private Context context;

    public LivePresenter(Context context) {
        this.context = context;
        model = new LiveModel();
    }

    @Override
    public void requestLiveList(String page_no) {

        // view must already be attached here, because its transformer is read before the request
        // starts.
        model.getLiveList(context, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String val) {
                if (view != null && getCode(val).equals("0")) {
                    BaseListEntity entity = getObject(val,
                            new TypeToken<BaseListEntity<LiveEntity>>() {
                            }.getType());
                    view.showLiveList(entity);
                } else if (view != null) {
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;

                if (e instanceof JsonSyntaxException) {
                    view.showError(2);
                } else {
                    view.showError(1);
                }
            }
        });

    }

    @Override
    public void joinLive(String room_id) {
        model.joinRoom(context, room_id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String val) {
                if (view != null && getCode(val).equals("0")) {
                    view.onJoinRoomSuccess();
                } else {
                    // This branch also runs when view is null, so the toast still shows after the
                    // screen is gone.
                    CustomToastUtils.showShortToast(getMessage(val));
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
