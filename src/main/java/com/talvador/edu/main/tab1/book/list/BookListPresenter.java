/*
 * Fetches the book catalogue for the list screen: top-level categories, sub-categories for a
 * chosen parent, and paged goods lists in two request forms. Each method passes the request to
 * BookListModel with the view's lifecycle transformer. The listener then checks that the view is
 * still attached and that the reply's code is "0" before parsing the list with a TypeToken for the
 * matching entity. The methods report failure in different ways: some stay silent, one passes a
 * status string, some use error codes, and the v2 category call toasts and sends null.
 */
package com.talvador.edu.main.tab1.book.list;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.entity.BookListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.entity.V2ShopClassifyEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class BookListPresenter extends BookListContract.Presenter {

    private BookListModel model = new BookListModel();
    private Context context;

    public BookListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void goods_get_parent_category_list() {
        // Only the success path reaches the view. A non-zero code is dropped and the error handler
        // below is empty, so the view gets no callback on failure.
        model.goods_get_parent_category_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        //解析成功
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType());
                        mView.goods_get_parent_category_list(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void goods_get_category_list(String id) {
        model.goods_get_category_list(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        //解析成功
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<BookClassifyEntity>>() {
                        }.getType());
                        // The second argument tells the view the outcome: "1" comes with a parsed
                        // list, and "2" comes with null for a non-zero code or any request error.
                        mView.goods_get_category_list(entity, "1");
                    } else {
                        mView.goods_get_category_list(null, "2");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.goods_get_category_list(null, "2");
                }
            }
        });
    }

    @Override
    public void goods_get_goods_list(String categoryThreeId, String type, String goodsName, String pageNo) {
        model.goods_get_goods_list(context, categoryThreeId, type, goodsName, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // For example, a reply whose code is "5" goes to getError(2), the same value
                    // used below for malformed JSON, while a network failure yields getError(1).
                    if (getCode(response).equals("0")) {
                        //解析成功
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<BookListEntity>>() {
                        }.getType());
                        mView.goods_get_goods_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void goods_get_goods_list_v2(String categoryThreeId, String courseId, String type, String goodsName, String pageNo) {
        // Same handling as goods_get_goods_list, with courseId passed through to the model and
        // V2GoodsEntity as the item type.
        model.goods_get_goods_list_v2(context, categoryThreeId, courseId, type, goodsName, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        //解析成功
                        BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                        }.getType());
                        mView.goods_get_goods_list_v2(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void goods_get_category_type_list_v2() {
        model.goods_get_category_type_list_v2(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Both checks share one condition, so a detached view also lands in the else
                // branch. There the server message is toasted, and the inner null check then skips
                // the callback.
                if (mView != null && getCode(response).equals("0")) {
                    //解析成功
                    BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<V2ShopClassifyEntity>>() {
                    }.getType());
                    mView.goods_get_category_type_list_v2(entity);
                } else {
                    CustomToastUtils.showShortToast(getMessage(response));
                    if (mView != null) {
                        // Null tells the view that no category list was loaded.
                        mView.goods_get_category_type_list_v2(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The exception message is toasted before the view check, so it shows even after
                // the view detaches. If the view is present, it receives null, as on a server
                // error.
                CustomToastUtils.showShortToast(e.getMessage());
                if (mView != null) {
                    mView.goods_get_category_type_list_v2(null);
                }
            }
        });
    }
}
