/*
 * Shows a two-level book category picker as a full activity, with a root list, a sub-category list
 * and a cart-count badge in the toolbar. initData asks the presenter for root categories.
 * showRootCategories then marks the first root, stores its id in selectedId and requests its
 * sub-categories, which arrive in showSubCategories. Tapping another root repeats that request for
 * the new id, and tapping a sub-item opens BookListActivity with the selected root id plus the
 * sub-item's ids. Each onResume while logged in fetches the cart count into mTvNum.
 */
package com.talvador.edu.main.tab1.book;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab1.adapter.BookClassifyAdapter;
import com.talvador.edu.main.tab1.adapter.BookClassifyRootAdapter;
import com.talvador.edu.main.tab1.book.details.cart.BookCartActivity;
import com.talvador.edu.main.tab1.book.list.BookListActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class BookClassifyActivity extends BaseActivity<BookClassifyContract.BookClassifyView, BookClassifyContract.BookClassifyPresenter> implements BookClassifyContract.BookClassifyView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;
    @BindView(R.id.mRootRecyclerView)
    public RecyclerView mRootRecyclerView; // 第一级menu
    @BindView(R.id.mSubRecyclerView)
    public RecyclerView mSubRecyclerView; // 第二级menu
    private BookClassifyRootAdapter rootAdapter;
    private BookClassifyAdapter subAdapter;
    /**
     * Holds the id of the currently selected root category. It is empty until the first root list
     * arrives, and it is sent as one_id when a sub-item is opened.
     */
    private String selectedId = ""; // 记录选中的id

    @Override
    public BookClassifyContract.BookClassifyPresenter createPresenter() {
        return new BookClassifyPresenterImpl(context);
    }

    @Override
    public BookClassifyContract.BookClassifyView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_book_classify;
    }

    @Override
    public void initData() {
        // Only the root list is requested here. Sub-categories follow from showRootCategories once
        // the first root is selected.
        presenter.loadRootCategories();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("备考书籍分类");
    }

    @Override
    public void initView() {
        // initWidgets must have run before this method, because it creates rootAdapter and
        // subAdapter.
        rootAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Drops taps that ClickUtils reports as too quick, so a burst of taps does
                        // not send several sub-category requests.
                        if (!ClickUtils.isFastClick()) {
                            // Every flag is cleared first so that exactly one root stays marked.
                            // For example, tapping position 2 in a list of 4 leaves only item 2
                            // true and makes selectedId that item's id.
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setSelect(false);
                            }

                            selectedId = data.get(position).getId();
                            data.get(position).setSelect(true);
                            presenter.loadSubCategories(selectedId);
                            // A full refresh is used because at least two rows change: the old
                            // selection and the new one.
                            rootAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        subAdapter.setListener(new BookClassifyAdapter.SubItemClickListener() {
            @Override
            public void onSubItemClick(String name, String two_id, String three_id) {
                // one_id is read from selectedId at tap time, so it is the root currently
                // selected. two_id and three_id come from the sub adapter.
                startActivity(new Intent(context, BookListActivity.class)
                        .putExtra("name", name)
                        .putExtra("one_id", selectedId)
                        .putExtra("two_id", two_id)
                        .putExtra("three_id", three_id));
            }
        });
    }

    @Override
    public void initWidgets() {
        mRootRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters start with no data. Their lists arrive later through showRootCategories
        // and showSubCategories.
        rootAdapter = new BookClassifyRootAdapter(null);
        mRootRecyclerView.setAdapter(rootAdapter);

        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        subAdapter = new BookClassifyAdapter(null);
        mSubRecyclerView.setAdapter(subAdapter);
    }

    @Override
    public void showRootCategories(BaseListEntity entity) {
        // This is an unchecked cast, so the payload is assumed to hold CategoryEntity items.
        List<CategoryEntity> datalist = (List<CategoryEntity>) entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // Sets the default selection. With roots [A id "3", B id "7"], A is marked, selectedId
            // becomes "3" and loadSubCategories("3") is called. On a null or empty list only the
            // root list is cleared, and the sub list and selectedId keep their earlier values.
            datalist.get(0).setSelect(true);
            rootAdapter.setList(datalist);
            selectedId = datalist.get(0).getId();
            presenter.loadSubCategories(selectedId);
        } else {
            rootAdapter.setList(null);
        }
    }

    @Override
    public void showSubCategories(BaseListEntity entity) {
        List<BookClassifyEntity> secondList = (List<BookClassifyEntity>) entity.getData().getDatalist();
        if (secondList != null && secondList.size() > 0) {
            subAdapter.setList(secondList);
        } else {
            subAdapter.setList(null);
            // When the result is empty, the base class's emptyView is shown in place of the sub
            // list.
            subAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showError(int errorNetwork) {
        // The error code is not used. Any failure clears the sub list and shows the empty view.
        subAdapter.setList(null);
        subAdapter.setEmptyView(emptyView);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Exposes the base lifecycle transformer through the contract, so requests made for this
        // view can be bound to its lifecycle.
        return bindToLifecycle();//当前activity类继承的BaseActivity中的方法
    }

    @Override
    public void onClick(View view) {
        // Search opens the book list with no category extras. The cart requires a login; otherwise
        // a toast is shown and the login screen is opened.
        switch (view.getId()) {
            case R.id.mLaySearch:
                navigateTo(BookListActivity.class);
                break;
            case R.id.mIvMessage:
                if (App.isLoggedIn()) {
                    navigateTo(BookCartActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the count is fetched again after coming back from screens such
        // as the cart or login opened from here.
        if (App.isLoggedIn()) {
            loadCartCount();
        }
    }

    public void loadCartCount() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The user id is sent both as a URL parameter and as the second argument of
        // requestForUser.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The request runs on the io scheduler. Results are delivered on the main thread because
        // onNext changes mTvNum.
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_num, params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String content) {
                        // A response is used only when its code member prints as 0. For example,
                        // data {"num":"3"} gives num 3, shows the badge and sets its text to "3",
                        // while num 0 hides it. Any other code leaves the badge unchanged.
                        JsonObject asJsonObject = new JsonParser().parse(content).getAsJsonObject();
                        if (asJsonObject.get("code").toString().equals("0")) {
                            Gson gson = new Gson();
                            int num = Integer.parseInt(gson.fromJson(new JsonParser().parse(content).getAsJsonObject().get("data").toString(), NumEntity.class).getNum());
                            mTvNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                            mTvNum.setText(num + "");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, false, true, "正在加载..."));
    }
}
