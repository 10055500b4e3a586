/*
 * Fetches the message summary through MessageModel, tied to the view's lifecycle transformer, and
 * hands the parsed MessageEntity to the view. Only a reply whose code is "0" reaches the view;
 * other codes and errors end without any callback.
 */
package com.talvador.edu.main.tab5.message;

import android.content.Context;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.MessageEntity;

public class MessagePresenter extends MessageContract.Presenter {
    private MessageModel model = new MessageModel();
    private Context context;

    public MessagePresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取消息分类列表
     */
    @Override
    public void user_get_message_center() {
        // view must be attached before this call, since bindLifecycle is invoked on it.
        model.user_get_message_center(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view == null || !getCode(response).equals("0")) {
                    return;
                }
                // Only the data section of the reply is parsed, not the whole response string.
                MessageEntity result = new Gson().fromJson(getData(response), MessageEntity.class);
                view.user_get_message_center(result);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
