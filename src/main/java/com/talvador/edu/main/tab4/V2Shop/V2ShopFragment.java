/*
 * Shop tab screen with a two-level category browser and a cart badge. initView creates both list
 * adapters and initData wires their listeners. showClassifyList takes the presenter's category
 * result, expands the first category, picks its first sub-entry and asks for that entry's
 * sub-categories, which showSubCategories then puts in the second list. selectedId carries the
 * chosen entry from those callbacks into the intent that opens the book list, and hasCategories
 * stops requestCategoryList from fetching the category list again once it has loaded. onResume
 * refreshes the cart count only for a logged-in user.
 */
package com.talvador.edu.main.tab4.V2Shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2ShopClassifyEntity;
import com.talvador.edu.main.tab1.book.details.cart.BookCartActivity;
import com.talvador.edu.main.tab1.book.list.BookListActivity;
import com.talvador.edu.main.tab4.adapter.BookClassifyAdapter;
import com.talvador.edu.main.tab4.adapter.ShopClassifyAdapter;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V2ShopFragment extends BaseFragment<V2ShopContract.V2ShopView, V2ShopContract.V2ShopPresenter> implements V2ShopContract.V2ShopView {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.rv_root)
    public RecyclerView rv_root;
    @BindView(R.id.rv_sub)
    public RecyclerView rv_sub;
    /**
     * Top-level list; its rows expand through the is_show flag and report a chosen sub-entry
     * through ClassifyClickListener.
     */
    private ShopClassifyAdapter categoryAdapter;
    /**
     * Second-level list, filled by showSubCategories; a click on one of its rows opens the book
     * list.
     */
    private BookClassifyAdapter subCategoryAdapter;
    /**
     * Starts as the empty string and is sent as the one_id extra; it is set by showClassifyList
     * and by the top-level click listener.
     */
    private String selectedId = ""; // 当前选中的分类 ID
    /**
     * True only after a non-empty category list has arrived; a null or empty result resets it so
     * that requestCategoryList fetches again.
     */
    private boolean hasCategories = false; // 标记是否已有分类数据

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_v2_shop;
    }

    @Override
    public V2ShopContract.V2ShopPresenter createPresenter() {
        return new V2ShopPresenterImpl(activity);
    }

    @Override
    public V2ShopContract.V2ShopView createView() {
        return this;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Places the toolbar below the status bar and asks for dark status-bar icons, with 0.2
        // alpha darkening where dark icons are unsupported, without a full-screen layout.
        initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        immersionBar.statusBarView(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
        mTvTitle.setText("商城");
    }

    @Override
    public void initData() {
        // Relies on initView having already built categoryAdapter and subCategoryAdapter;
        // otherwise these setters are called on null adapters.
        categoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V2ShopClassifyEntity> datalist = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    // Tapping a row's ll_layout flips its is_show flag, so an expanded row
                    // collapses and a collapsed one expands, and the full redraw below shows the
                    // new state; taps on the row's other children are ignored.
                    if (datalist.get(position).isIs_show()) {
                        datalist.get(position).setIs_show(false);
                    } else {
                        datalist.get(position).setIs_show(true);
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });

        // 一级 分类 监听
        categoryAdapter.setClickListener(new ShopClassifyAdapter.ClassifyClickListener() {
            @Override
            public void onSubItemSelected(String one_id, String two_id) {
                // Stores the sub-entry id so that a later second-level click can send it as
                // one_id, and loads that entry's sub-categories; the one_id argument is not used.
                selectedId = two_id;
                presenter.loadSubCategories(selectedId);
            }
        });

        // 二级 分类 监听
        subCategoryAdapter.setClickListener(new BookClassifyAdapter.SubItemClickListener() {
            @Override
            public void onSubItemClick(String name, String two_id, String three_id) {
                // Opens the book list filtered by the selected ids: selectedId goes under one_id,
                // and the clicked row's two_id and three_id go under their own keys.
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
        // 主分类 RecyclerView
        rv_root.setLayoutManager(new LinearLayoutManager(this.activity));
        // Both adapters start with no data; their rows arrive through showClassifyList and
        // showSubCategories.
        categoryAdapter = new ShopClassifyAdapter(null);
        rv_root.setAdapter(categoryAdapter);

        // 子分类 RecyclerView
        rv_sub.setLayoutManager(new LinearLayoutManager(this.activity));
        subCategoryAdapter = new BookClassifyAdapter(null);
        rv_sub.setAdapter(subCategoryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this tab refreshes the badge; guests skip the
        // request.
        if (App.isLoggedIn())
            loadCartCount();
    }


    @OnClick({R.id.ll_search, R.id.mIvMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The search entry opens the book list with no filter extras.
                navigateTo(BookListActivity.class);
                break;
            case R.id.mIvMessage:
                // Guests get a login-prompt toast and the login screen instead of the cart.
                if (App.isLoggedIn()) {
                    navigateTo(BookCartActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Fetches the user's cart item count and shows it on tv_num.
     */
    public void loadCartCount() {
        List<NameValuePair> params = new ArrayList<>();
        // The user id is sent both in the URL parameters and as a separate argument to
        // requestForUser.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_num, params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        // Only a code whose JSON text is 0 updates the badge; any other code
                        // leaves tv_num as it was.
                        if (new JsonParser().parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            NumEntity numEntity = (new Gson()).fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), NumEntity.class);
                            // num arrives as a string: "3" shows the badge with 3, and "0" hides
                            // it.
                            int cartNum = Integer.parseInt(numEntity.getNum());
                            tv_num.setVisibility(cartNum > 0 ? View.VISIBLE : View.GONE);
                            tv_num.setText(cartNum + "");
                        }
                    }

                    // Failures are ignored, so the badge keeps its previous state.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }


    /**
     * 请求分类 列表详情
     */
    public void requestCategoryList() {
        // Skips the request once categories are loaded, and also while no presenter is attached.
        if (hasCategories) {
            return;
        }
        if (presenter != null) {
            presenter.loadClassifyList();
        }
    }


    @Override
    public void showClassifyList(BaseListEntity data) {
        // The presenter passes null after a failed request or a non-zero code; the list is cleared
        // and hasCategories is reset so that a later requestCategoryList retries.
        if (data == null) {
            hasCategories = false;
            categoryAdapter.setList(null);
        } else {
            List<V2ShopClassifyEntity> datalist = data.getData().getDatalist();
            if (!datalist.isEmpty()) {
                hasCategories = true;
                // Default selection: the first category is expanded and its first sub-entry is
                // marked and remembered. For example, a first category with sub-entries A and B
                // selects A and loads A's sub-categories. If that category has no sub-entries,
                // selectedId keeps its earlier value, initially the empty string, and that value
                // is requested.
                datalist.get(0).setIs_show(true);
                if (!datalist.get(0).getSub_list().isEmpty()) {
                    selectedId = datalist.get(0).getSub_list().get(0).getId();
                    datalist.get(0).getSub_list().get(0).setIs_select(true);
                }
                // The item count is handed to the adapter before the list itself.
                categoryAdapter.setItemCount(datalist.size());
                categoryAdapter.setList(datalist);
                presenter.loadSubCategories(selectedId);
            } else {
                hasCategories = false;
                categoryAdapter.setList(null);
            }
        }
    }

    /**
     * 展示子分类列表
     */
    @Override
    public void showSubCategories(BaseListEntity data) {
        // An empty result clears the rows and shows the shared empty view instead.
        List<BookClassifyEntity> datalist = data.getData().getDatalist();
        if (!datalist.isEmpty()) {
            subCategoryAdapter.setList(datalist);
        } else {
            subCategoryAdapter.setList(null);
            subCategoryAdapter.setEmptyView(this.emptyView);
        }
    }

    @Override
    public void showError(int errorType) {
        // Every error type, 1 or 2 from the presenter, clears only the sub-category list and shows
        // the empty view; the top-level list is left unchanged.
        subCategoryAdapter.setList(null);
        subCategoryAdapter.setEmptyView(this.emptyView);
    }


}
