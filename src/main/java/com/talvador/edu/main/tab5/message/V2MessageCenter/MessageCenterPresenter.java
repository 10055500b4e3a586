/*
 * Presenter for the message center screens. Each request method asks MessageCenterRequest to call
 * one endpoint, passes in the view's lifecycle transformer, and routes the string reply back to
 * the attached view. A list reply with code "0" is parsed into a typed BaseListEntity and shown.
 * Any other code, or a JsonSyntaxException, becomes showError(2), and every other failure becomes
 * showError(1). The unread summary and the three mark-read calls act only on success and have
 * empty onError handlers. The two mark-all calls show the server message as a toast when the code
 * is not "0".
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.MessageEntity;
import com.talvador.edu.entity.NewsCommentEntity;
import com.talvador.edu.entity.V2MessageNewEntity;
import com.talvador.edu.entity.V2MessageOrderEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class MessageCenterPresenter extends V2MessageCenterContract.Presenter {

    /**
     * Created once in the constructor and shared by every request method below.
     */
    private final MessageCenterRequest requestModel;
    /**
     * Passed unchanged as the first argument of each network call.
     */
    private Context context;
    public MessageCenterPresenter(Context context) {
        super();
        this.requestModel = new MessageCenterRequest();
        this.context = context;
    }

    @Override
    public void requestCommentList(String page) {
        // view.bindLifecycle() is read as soon as the call starts, so the view must be attached
        // before this method runs.
        requestModel.fetchCommentList(context,page,view.bindLifecycle(),new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                // The view is checked again here because the reply arrives after the call was
                // made. A code other than "0" counts as empty data and is shown as error type 2.
                if (view != null && getCode(object).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument
                    // NewsCommentEntity at runtime, so getObject can build the typed list entity.
                    BaseListEntity<NewsCommentEntity> dataEntity = getObject(object, new TypeToken<BaseListEntity<NewsCommentEntity>>() {
                    }.getType());
                    view.showCommentList(dataEntity);
                } else if (view != null) {
                    view.showError(2);
                }
            }
            @Override
            public void onError(Throwable e) {

                // If parsing the reply throws a JsonSyntaxException, the error is reported like an
                // empty reply (2). Any other throwable, such as a failed connection, is reported
                // as type 1.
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

    @Override
    public void requestUnread() {
        // Unlike the list calls, this one parses only the data part of the reply, using a fresh
        // Gson instance, into a single MessageEntity.
        requestModel.fetchMessageCenter(context,view.bindLifecycle(),new BaseObserver<String>() {

            @Override
            public void onNext(String s) {
                if (view != null) {
                    // A non-zero code, or an error reaching the empty onError, leaves the view
                    // untouched, so this request has no error display.
                    if (getCode(s).equals("0")) {
                        String jsonData = getData(s);
                        Gson gson = new Gson();
                        MessageEntity dataEntity = gson.fromJson(jsonData, MessageEntity.class);
                        view.showMessage(dataEntity);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestOrderList(String page_no) {
        // Same flow as requestCommentList, but it targets the order message endpoint and parses
        // rows as V2MessageOrderEntity. page_no is sent exactly as given.
        requestModel.fetchOrderMessages(context,page_no,view.bindLifecycle(),new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    BaseListEntity<V2MessageOrderEntity> dataEntity = getObject(object, new TypeToken<BaseListEntity<V2MessageOrderEntity>>() {
                    }.getType());
                    view.showOrderList(dataEntity);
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

    @Override
    public void requestNewList(String page_no) {
        // Same flow again for system messages, with rows parsed as V2MessageNewEntity.
        requestModel.fetchSystemMessages(context,page_no,view.bindLifecycle(),new BaseObserver<String>() {

            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    BaseListEntity<V2MessageNewEntity> dataEntity = getObject(object, new TypeToken<BaseListEntity<V2MessageNewEntity>>() {
                    }.getType());
                    view.showNewList(dataEntity);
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

    @Override
    public void markAllSystemRead() {

        // Marks every system message read. On code "0" the view's onAllSystemRead is called;
        // otherwise the text from getMessage is shown as a short toast.
        requestModel.markAllRead(context,view.bindLifecycle(),new BaseObserver<String>() {

            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    view.onAllSystemRead();
                } else {

                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void markAsRead(String id) {
        // Marks one message read by its id. Only a reply with code "0" reaches
        // view.notifyDataChanged(); anything else is ignored.
        requestModel.markRead(context,id,view.bindLifecycle(),new BaseObserver<String>() {
            @Override
            public void onNext(String s) {

                if (view != null) {
                    // TextUtils.isEmpty and TextUtils.equals both accept null. A null or empty
                    // reply, or a null code, therefore falls through without calling the view.
                    if (!TextUtils.isEmpty(s)) {

                        String code = getCode(s);
                        if (TextUtils.equals(code, "0")) {
                            view.notifyDataChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void markAllOrderRead() {

        // Order-side counterpart of markAllSystemRead. It has the same toast when the code is not
        // "0" and the same empty error handler.
        requestModel.markAllOrderRead(context,view.bindLifecycle(),new BaseObserver<String>() {

            @Override
            public void onNext(String s) {
                if (view != null && getCode(s).equals("0")) {
                    view.onAllOrderRead();
                } else {
                    CustomToastUtils.showShortToast(getMessage(s));
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
