/*
 * Drives the loads for the book list screen. Each method asks BookListModel for one request,
 * passing the view's transformer and an observer. That observer parses the JSON string through a
 * TypeToken into a BaseListEntity of the matching entity type and pushes it to the view. Failures
 * are handled differently per load: the classify loads report null lists, the book and goods loads
 * call showError with 1 or 2, and loadCategories drops them. The view must be attached when a load
 * starts because its transformer is read at that point.
 */
package com.talvador.edu.main.tab1.book.list;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.entity.BookListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.entity.V2ShopClassifyEntity;
import com.talvador.edu.utils.CustomToastUtils;

/**
 * Presenter for the book list screen. A response counts as success only when getCode returns
 * "0", and each callback reads view when the response arrives.
 */
public class BookListPresenterImpl extends BookListContract.BookListPresenter {

    /**
     * Created once per presenter and shared by every load.
     */
    private BookListModel model;
    /**
     * Passed to every model request.
     */
    private Context context;

    public BookListPresenterImpl(Context context) {
        model = new BookListModel();
        this.context = context;
    }

    @Override
    public void loadClassify(String id) {
        // view.getTransformer() is evaluated here, before any response arrives, so calling this
        // requires an attached view.
        model.getCategoryList(this.context, id, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                // With a null view the && stops before getCode and the else-if below is skipped as
                // well, so the response is dropped.
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<BookClassifyEntity> list = getObject(response,
                            new TypeToken<BaseListEntity<BookClassifyEntity>>() {
                            }.getType());
                    // Example: a response with code "0" reaches the view as showClassify(list,
                    // "1"), while code "5" or a network error gives showClassify(null, "2").
                    view.showClassify(list, "1");
                } else if (view != null) {
                    view.showClassify(null, "2");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showClassify(null, "2");
                }
            }
        });
    }

    @Override
    public void loadShopClassify() {
        // Reads the transformer immediately, as in loadClassify, so the view must be attached here
        // too.
        model.getCategoryTypeList(this.context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<V2ShopClassifyEntity> list = getObject(response,
                            new TypeToken<BaseListEntity<V2ShopClassifyEntity>>() {
                            }.getType());
                    view.showShopClassify(list);
                } else {
                    // This branch also runs when view is null, whatever the code, so the toast
                    // still appears after the view is gone.
                    CustomToastUtils.showShortToast(getMessage(response));
                    if (view != null) {
                        view.showShopClassify(null);
                    }
                }
            }

            @Override
            public void onError(Throwable err) {
                // Shows the throwable's message as a toast whether or not a view is attached, then
                // clears the shop classify list if one is.
                CustomToastUtils.showShortToast(err.getMessage());
                if (view != null) {
                    view.showShopClassify(null);
                }
            }
        });
    }

    @Override
    public void loadBookList(String category_three_id, String type, String goods_name, String page_no) {
        model.getGoodsList(this.context, category_three_id, type, goods_name, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<BookListEntity> list = getObject(response,
                            new TypeToken<BaseListEntity<BookListEntity>>() {
                            }.getType());
                    view.showBookList(list);
                } else if (view != null) {
                    // A code other than "0" maps to error 2, the same value used for a
                    // JsonSyntaxException in onError.
                    view.showError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JsonSyntaxException gives 2, like a rejected code; any other throwable,
                    // such as a network failure, gives 1.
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
    public void loadGoodsList(String category_three_id, String course_id, String type, String goods_name, String page_no) {
        // Same flow as loadBookList but with course_id added; it parses V2GoodsEntity items and
        // delivers them through showGoodsList.
        model.getGoodsListV2(this.context, category_three_id, course_id, type, goods_name, page_no, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<V2GoodsEntity> list = getObject(response,
                            new TypeToken<BaseListEntity<V2GoodsEntity>>() {
                            }.getType());
                    view.showGoodsList(list);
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
    public void loadCategories() {
        // Only a response with code "0" reaches the view; any other code leaves the view
        // unchanged.
        model.getParentCategoryList(this.context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view != null && getCode(response).equals("0")) {
                    BaseListEntity<CategoryEntity> list = getObject(response,
                            new TypeToken<BaseListEntity<CategoryEntity>>() {
                            }.getType());
                    view.showCategories(list);
                }
            }

            // Errors are ignored, so the view gets no signal that the categories failed to load.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
