/*
 * Pairs the live list presenter, which requests pages of rooms and joins a room, with the view
 * that shows the list, reacts to a successful join and supplies the request transformer.
 */
package com.talvador.edu.main.tab1.live;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface LiveContract {
    abstract class AbstractLivePresenter extends BasePresenter<LiveView> {
        public abstract void requestLiveList(String page_no);

        public abstract void joinLive(String room_id);
    }

    interface LiveView extends BaseView {
        void showLiveList(BaseListEntity response);
        void onJoinRoomSuccess();
        <T> ObservableTransformer<T, T> getTransformer();
    }
}
