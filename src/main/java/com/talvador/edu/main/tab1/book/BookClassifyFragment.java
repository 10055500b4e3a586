/*
 * Shows the same two-level book category picker as a fragment with a cart badge. Unlike the
 * activity, it does not request categories during setup. loadCategoriesOnce fetches the root list
 * on its first call only, and showRootCategories then marks the first root and requests its
 * sub-categories. Tapping a root reloads sub-categories for its id, and tapping a sub-item opens
 * BookListActivity with that root id and the sub-item's ids. Search and cart clicks are routed
 * through onViewClicked, and each resume while logged in refreshes the cart count.
 */
package com.talvador.edu.main.tab1.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseFragment;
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

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 备考书籍分类
 */

public class BookClassifyFragment extends BaseFragment<BookClassifyContract.BookClassifyView, BookClassifyContract.BookClassifyPresenter> implements BookClassifyContract.BookClassifyView {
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
     * Holds the id of the selected root. It stays empty until the first root list arrives, and it
     * is passed as one_id when a sub-item is opened.
     */
    private String selectedId = ""; // 记录选中的id
    /**
     * Set once the root request has been issued, so later calls to loadCategoriesOnce do nothing.
     * This class never resets it.
     */
    private boolean dataLoaded = false; // 记录是否已加载数据

    @Override
    public BookClassifyContract.BookClassifyPresenter createPresenter() {
        return new BookClassifyPresenterImpl(activity);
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        // Pads the toolbar for the status bar and requests dark status-bar text with a white
        // navigation bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        immersionBar.statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mTvTitle.setText("备考书籍分类");
    }

    @Override
    public void initData() {

        // Uses the adapters created in initView, so initView must run before initData.
        rootAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Drops taps that ClickUtils reports as too quick, so rapid taps do not
                        // fire several sub-category requests.
                        if (!ClickUtils.isFastClick()) {
                            // Clears every flag so that only the tapped root stays marked. For
                            // example, tapping position 1 of [A, B, C] leaves B true and sets
                            // selectedId to B's id.
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setSelect(false);
                            }

                            selectedId = data.get(position).getId();
                            data.get(position).setSelect(true);
                            presenter.loadSubCategories(selectedId);
                            // Refreshes the whole list because both the old and the new selected
                            // rows changed.
                            rootAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        subAdapter.setListener(new BookClassifyAdapter.SubItemClickListener() {
            @Override
            public void onSubItemClick(String name, String two_id, String three_id) {
                // one_id is taken from selectedId at tap time, so it is the root that is currently
                // selected.
                startActivity(new Intent(activity, BookListActivity.class)
                        .putExtra("name", name)
                        .putExtra("one_id", selectedId)
                        .putExtra("two_id", two_id)
                        .putExtra("three_id", three_id));
            }
        });
    }

    @Override
    public void initView() {
        mRootRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters start empty. Data comes only through showRootCategories and
        // showSubCategories.
        rootAdapter = new BookClassifyRootAdapter(null);
        mRootRecyclerView.setAdapter(rootAdapter);

        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        subAdapter = new BookClassifyAdapter(null);
        mSubRecyclerView.setAdapter(subAdapter);
    }

    @Override
    public void showRootCategories(BaseListEntity entity) {
        // This is an unchecked cast, so the payload is assumed to hold CategoryEntity items.
        List<CategoryEntity> datalist = (List<CategoryEntity>) entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // With roots [A id "3", B id "7"], A is marked, selectedId becomes "3" and
            // loadSubCategories("3") follows. On a null or empty list only the root list is
            // cleared, and selectedId and the sub list are left as they were.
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
            // When there are no sub-categories, the base class's emptyView is shown in their
            // place.
            subAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showError(int errorNetwork) {
        // The error code is not used. Every failure clears the sub list and shows the empty view.
        subAdapter.setList(null);
        subAdapter.setEmptyView(emptyView);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Bound to mLaySearch and mIvMessage by the view binding. Search opens the list unfiltered,
     * and the cart requires a login; otherwise a toast is shown and the login screen is opened.
     */
    @OnClick({R.id.mLaySearch, R.id.mIvMessage})
    public void onViewClicked(View view) {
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
        // 已登录时加载购物车数量
        if (App.isLoggedIn()) {
            loadCartCount();
        }
    }

    /**
     * 加载数据
     */
    public void loadCategoriesOnce() {
        // 检查是否已加载过数据
        if (dataLoaded) {
            return;
        }
        // The flag is set only after the presenter call returns, so if loadRootCategories throws,
        // the next call tries again.
        presenter.loadRootCategories();
        dataLoaded = true;
    }

    /**
     * 加载购物车数量
     */
    public void loadCartCount() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The user id is sent both as a URL parameter and as the second argument of
        // requestForUser.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The request runs on the io scheduler, and results come back on the main thread because
        // onNext updates mTvNum.
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_num, params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String content) {
                        // A response is used only when its code member prints as 0. For example,
                        // data {"num":"3"} shows the badge with "3", while num 0 hides it. Any
                        // other code leaves the badge as it was.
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
