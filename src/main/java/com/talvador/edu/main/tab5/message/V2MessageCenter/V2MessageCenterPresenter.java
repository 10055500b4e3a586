/*
 * Each public method calls the matching V2MessageCenterModel request with the view's bindLifecycle
 * transformer and an anonymous listener that checks view and the reply code "0". A successful
 * summary becomes a MessageEntity for showMessage. The two mark-all-read calls confirm with
 * onAllSystemRead or onAllOrderRead and toast the server message otherwise. Marking one message
 * read calls notifyDataChanged, and the three list calls parse a BaseListEntity of the matching
 * entity type. Only the model and the context are kept between calls.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.MessageEntity;
import com.talvador.edu.entity.NewsCommentEntity;
import com.talvador.edu.entity.V2MessageNewEntity;
import com.talvador.edu.entity.V2MessageOrderEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * Presenter for the newer message center. The three list requests report errors through showError:
 * 1 for other failures, 2 for a bad code or bad JSON. The summary and mark-read requests give the
 * view no error callback.
 */
public class V2MessageCenterPresenter extends V2MessageCenterContract.Presenter {
    /**
     * final, so every request goes through this one model instance.
     */
    private final V2MessageCenterModel model = new V2MessageCenterModel();
    private Context context;

    public V2MessageCenterPresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取消息分类列表
     */
    @Override
    public void requestUnread() {
        // bindLifecycle is called on view when the request starts, so the view must already be
        // attached.
        model.user_get_message_center_v2(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A non-zero code or a detached view drops the reply silently; the summary has no
                // error path to the view.
                if (view == null || !getCode(response).equals("0")) {
                    return;
                }
                // Only the data section is parsed into MessageEntity, the same type the older
                // MessagePresenter uses.
                MessageEntity result = new Gson().fromJson(getData(response), MessageEntity.class);
                view.showMessage(result);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 系统消息标记为已读
     */
    @Override
    public void markAllSystemRead() {
        // bindLifecycle is read from view before the request is sent, so the view must be
        // attached.
        model.user_message_all_open(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view == null || !getCode(response).equals("0")) {
                    // The toast does not use the view, so a failure message still shows after the
                    // view is gone; a detached view with code "0" also lands here.
                    CustomToastUtils.showShortToast(getMessage(response));
                    return;
                }

                view.onAllSystemRead();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 订单消息标记为已读
     */
    @Override
    public void markAllOrderRead() {
        model.user_order_message_all_open(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view == null || !getCode(response).equals("0")) {
                    CustomToastUtils.showShortToast(getMessage(response));
                    return;
                }

                view.onAllOrderRead();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 单条消息标记为已读
     */
    @Override
    public void markAsRead(String id) {
        model.user_message_open(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Unlike the other methods, an empty reply returns before getCode is called, and
                // TextUtils.equals accepts a null code where String.equals would need a non-null
                // receiver.
                if (view == null || TextUtils.isEmpty(response) || !TextUtils.equals(getCode(response), "0")) {
                    return;
                }

                // The reply's data is not read; code "0" alone triggers notifyDataChanged.
                view.notifyDataChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 系统消息记录列表
     */
    @Override
    public void requestNewList(String page_no) {
        model.user_get_message_system_list(context, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view == null || !getCode(response).equals("0")) {
                    if (view != null) {
                        // A code such as "1001" gives showError(2), the same value as a JSON
                        // syntax error in onError.
                        view.showError(2);
                    }
                    return;
                }
                // The TypeToken subclass keeps V2MessageNewEntity as the item type at runtime for
                // getObject.
                BaseListEntity result = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<V2MessageNewEntity>>() {
                }.getType());
                view.showNewList(result);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // JsonSyntaxException maps to 2; any other throwable, such as a network
                    // failure, maps to 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }

    /**
     * 订单消息记录列表
     */
    @Override
    public void requestOrderList(String page_no) {
        model.user_get_message_order_list(context, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view == null || !getCode(response).equals("0")) {
                    if (view != null) {
                        view.showError(2);
                    }
                    return;
                }
                // Order messages parse into V2MessageOrderEntity items; the error handling mirrors
                // the system list.
                BaseListEntity result = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<V2MessageOrderEntity>>() {
                }.getType());
                view.showOrderList(result);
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

    /**
     * 评论消息列表
     */
    @Override
    public void requestCommentList(String page_no) {
        model.news_get_user_news_comment_list(context, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view == null || !getCode(response).equals("0")) {
                    if (view != null) {
                        view.showError(2);
                    }
                    return;
                }
                // Comment items parse as NewsCommentEntity, the news type, not a V2 message
                // entity.
                BaseListEntity result = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<NewsCommentEntity>>() {
                }.getType());
                view.showCommentList(result);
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
