/*
 * Loads one page of praise entries for the MessageCollectContract view. The request goes through
 * MessageCollectRequest with the view's lifecycle transformer. When the reply's code is "0", it is
 * parsed into BaseListEntity<MessageCollectEntity> and passed to showPraiseList. A non-zero code
 * or malformed JSON becomes showError(2), and any other failure becomes showError(1).
 */
package com.talvador.edu.main.tab5.message.collect;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.MessageCollectEntity;

public class MessageCollectPresenter extends MessageCollectContract.Presenter {

    private MessageCollectRequest request;
    private Context context;

    public MessageCollectPresenter(Context context) {
        super();
        this.request = new MessageCollectRequest();
        this.context = context;

    }

    @Override
    public void loadPraiseList(String page) {

        // view.composeTransformer() is read when the call is made, so the view must be attached
        // before loadPraiseList runs.
        request.fetchPraiseList(context,page,view.composeTransformer(),new BaseObserver<String>() {

            @Override
            public void onNext(String object) {

                if (view != null && getCode(object).equals("0")) {
                    BaseListEntity<MessageCollectEntity> dataEntity = getObject(object, new TypeToken<BaseListEntity<MessageCollectEntity>>() {
                    }.getType());
                    view.showPraiseList(dataEntity);
                } else if (view != null) {
                    view.showError(2);
                }

            }

            @Override
            public void onError(Throwable e) {

                if (view != null) {
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }

            }
        });

    }

}
