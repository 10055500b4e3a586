/*
 * Shows a paged, sortable list of goods that is filtered by a three-level category and a search
 * term, with a pop-up window for picking the category. initWidgets creates the three adapters that
 * initView, the show methods and the listeners all use, so it has to run before any of them.
 * initData reads the category extras, asks the presenter for the shop classify tree and requests
 * the first goods page. The presenter answers through showShopClassify, which chains loadClassify
 * into showClassify, and through showGoodsList or showError. Every goods request goes through
 * requestGoodsList, which reads the shared page, sortType, classifyThreeId and search fields at
 * call time, so callers change those fields first and then refresh.
 */
package com.talvador.edu.main.tab1.book.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.entity.V2ShopClassifyEntity;
import com.talvador.edu.main.tab1.adapter.BookClassifyAdapter2;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.book.details.cart.BookCartActivity;
import com.talvador.edu.main.tab4.adapter.GoodsAdapter;
import com.talvador.edu.main.tab4.adapter.ShopClassifyAdapter;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Acts as both the MVP view for its presenter and the click listener for the classify and sort
 * bars and the cart icon; onClick dispatches on the tapped view id.
 */
public class BookListActivity extends BaseActivity<BookListContract.BookListView, BookListContract.BookListPresenter> implements BookListContract.BookListView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mTvClassify)
    public TextView mTvClassify;
    @BindView(R.id.mIvClassify)
    public ImageView mIvClassify;
    @BindView(R.id.mTvSales)
    public TextView mTvSales;
    @BindView(R.id.mIvSales)
    public ImageView mIvSales;
    @BindView(R.id.mTvPrice)
    public TextView mTvPrice;
    @BindView(R.id.mIvPrice)
    public ImageView mIvPrice;
    @BindView(R.id.mTvTime)
    public TextView mTvTime;
    @BindView(R.id.mIvTime)
    public ImageView mIvTime;
    @BindView(R.id.mLayClassifyWindow)
    public LinearLayout mLayClassifyWindow;
    @BindView(R.id.mRootRecyclerView)
    public RecyclerView mRootRecyclerView;
    @BindView(R.id.mSubRecyclerView)
    public RecyclerView mSubRecyclerView;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;

    /**
     * Holds the top-level shop classify groups; each group's sub_list items carry the ids stored
     * in classifyOneId.
     */
    private ShopClassifyAdapter rootClassifyAdapter;
    /**
     * Holds the second-level list returned by loadClassify; the sub_list items of its entries
     * carry the ids stored in classifyThreeId, which filter the goods.
     */
    private BookClassifyAdapter2 subClassifyAdapter;
    private GoodsAdapter goodsAdapter;

    /**
     * One-based number of the goods page being requested; it is reset to 1 on refresh and
     * increased only by load-more.
     */
    private int page = 1;
    /**
     * Page count reported by the last non-empty goods response; load-more stops once page reaches
     * it.
     */
    private int totalPages = 1;

    private int lastSelectedIndex = 0;

    /**
     * Each sort column keeps its own toggle, and tapping another column does not reset it: tap
     * sales (true, "1"), then price (true, "3"), then sales again (false, "2").
     */
    private boolean salesSelected = false;
    private boolean priceSelected = false;
    private boolean timeSelected = false;

    /**
     * Stays empty until a sort column is tapped and is passed to the presenter as is.
     */
    private String sortType = "";
    private String unusedText = "";
    private String unusedTextTwo = "";
    private String unusedTextThree = "";

    /**
     * Category ids come from intent extras and may be null; classifyOneId picks which second-level
     * list loadClassify fetches, and classifyThreeId filters the goods.
     */
    private String classifyOneId = "";
    private String classifyTwoId = "";
    private String classifyThreeId = "";
    private String classifyName = "";

    /**
     * Mirrors the visibility of mLayClassifyWindow; every path that hides the window also clears
     * this flag so the next classify tap opens it again.
     */
    private boolean classifyWindowShown = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_book_list;
    }

    @Override
    public BookListContract.BookListPresenter createPresenter() {
        return new BookListPresenterImpl(context);
    }

    @Override
    public BookListContract.BookListView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showError(int type) {
        // A failed load-more rolls page back so the next load-more asks for the same page again,
        // e.g. page 3 fails, page becomes 2, and the next onLoadMore goes back to 3; the loaded
        // list is left in place.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the list; type 1 shows errorView, and any other type shows
        // emptyView.
        refreshLayout.finishRefresh();
        goodsAdapter.setList(null);
        if (type == 1) {
            goodsAdapter.setEmptyView(errorView);
        } else {
            goodsAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showCategories(BaseListEntity data) {

    }

    @Override
    public void showBookList(BaseListEntity data) {

    }

    @Override
    public void showGoodsList(BaseListEntity data) {
        List datalist = data.getData().getDatalist();
        // On page 1 a null or empty list clears the adapter and shows the empty view; on a later
        // page it ends load-more. totalPages keeps its previous value in that case.
        if (datalist == null || datalist.size() <= 0) {
            if (page > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            goodsAdapter.setList(null);
            goodsAdapter.setEmptyView(emptyView);
            return;
        }
        // totalPages is updated only from non-empty responses.
        totalPages = data.getData().getPage().getTp();
        // Page 1 replaces the adapter contents; later pages are appended below the rows already
        // loaded.
        if (page == 1) {
            goodsAdapter.setList(datalist);
            refreshLayout.finishRefresh();
        } else {
            goodsAdapter.addData(datalist);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showClassify(BaseListEntity data, String from) {
        // A null response or an empty list clears the second-level list.
        if (data != null) {
            List datalist = data.getData().getDatalist();
            if (datalist.size() > 0) {
                subClassifyAdapter.setList(datalist);
                // When a third-level id is already known, from the intent or an earlier pick, the
                // matching entry in the freshly loaded list is marked selected so the window opens
                // with it highlighted.
                if (!TextUtils.isEmpty(classifyThreeId)) {
                    for (int i = 0; i < datalist.size(); i++) {
                        List<BookClassifyEntity.SubListBean> sub_list = ((BookClassifyEntity) datalist.get(i)).getSub_list();
                        for (int j = 0; j < sub_list.size(); j++) {
                            if (sub_list.get(j).getId().equals(classifyThreeId)) {
                                sub_list.get(j).setSelect(true);
                                subClassifyAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                subClassifyAdapter.setList(null);
            }
        } else {
            subClassifyAdapter.setList(null);
        }
    }

    @Override
    public void showShopClassify(BaseListEntity data) {
        if (data != null) {
            List datalist = data.getData().getDatalist();
            if (datalist != null && datalist.size() > 0) {
                // A preset classifyOneId is marked in every group whose sub_list contains it.
                if (!TextUtils.isEmpty(classifyOneId)) {
                    for (int i = 0; i < datalist.size(); i++) {
                        for (int j = 0; j < ((V2ShopClassifyEntity) datalist.get(i)).getSub_list().size(); j++) {
                            if (TextUtils.equals(((V2ShopClassifyEntity) datalist.get(i)).getSub_list().get(j).getId(), classifyOneId)) {
                                ((V2ShopClassifyEntity) datalist.get(i)).getSub_list().get(j).setIs_select(true);
                            }
                        }
                    }
                } else {
                    // With no preset id, the first sub item of the first group becomes the
                    // default, and its id is stored so the following loadClassify fetches its
                    // children; a first group with an empty sub_list leaves classifyOneId empty.
                    if (((V2ShopClassifyEntity) datalist.get(0)).getSub_list().size() > 0) {
                        classifyOneId = ((V2ShopClassifyEntity) datalist.get(0)).getSub_list().get(0).getId();
                        ((V2ShopClassifyEntity) datalist.get(0)).getSub_list().get(0).setIs_select(true);
                    }
                }
                // Every group starts expanded; the ll_layout click handler in initView collapses
                // or expands them one by one.
                for (int i = 0; i < datalist.size(); i++) {
                    ((V2ShopClassifyEntity) datalist.get(i)).setIs_show(true);
                }
                rootClassifyAdapter.setItemCount(datalist.size());
                rootClassifyAdapter.setList(datalist);
                // Loads the second-level list for the chosen id, so each successful root load is
                // followed by showClassify; an empty or null root response skips this call and
                // leaves the second-level list as it was.
                presenter.loadClassify(classifyOneId);
            } else {
                rootClassifyAdapter.setList(null);
            }
        } else {
            rootClassifyAdapter.setList(null);
        }

    }

    @Override
    public void initData() {
        // getStringExtra returns null for a missing extra, so the fields below are checked with
        // TextUtils.isEmpty, which treats null and "" alike.
        classifyName = getIntent().getStringExtra("name");
        classifyOneId = getIntent().getStringExtra("one_id");
        classifyTwoId = getIntent().getStringExtra("two_id");
        classifyThreeId = getIntent().getStringExtra("three_id");

        // Without a name the label keeps the default text; with one, it shows the name in the
        // highlight colour with the down icon, as after a pick in the window.
        if (TextUtils.isEmpty(classifyName)) {
            classifyName = "";
            mTvClassify.setText("分类");
        } else {
            mTvClassify.setText(classifyName);
            mTvClassify.setTextColor(getResources().getColor(R.color.title_bg));
            mIvClassify.setImageResource(R.mipmap.icon_classify_down2);
        }

        presenter.loadShopClassify();
        // Turns a missing three_id into "" before requestGoodsList runs, so the presenter gets an
        // empty string and not null.
        if (TextUtils.isEmpty(classifyThreeId)) {
            classifyThreeId = "";
        }

        requestGoodsList();
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Applies the status-bar setup to the toolbar, with dark status-bar text and a white
        // navigation bar; the back arrow closes the activity.
        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Only the IME search action is handled: empty trimmed text shows a toast and nothing is
        // loaded, while any other text starts a refresh that reloads page 1 with that text; the
        // keyboard is hidden either way, and returning false leaves default editor handling in
        // place.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        CustomToastUtils.showShortToast("请输入商品名称");
                    } else {
                        refreshLayout.autoRefresh();
                    }
                    hideKeyboard();
                }
                return false;
            }
        });
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        // page must be reset before the request because showGoodsList checks page == 1 to decide
        // between replacing and appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestGoodsList();
            }
        });
        // With totalPages 3, a load-more at page 3 ends with no more data, while one at page 2
        // moves to 3 and requests it; page is increased before the request so showError can undo
        // it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestGoodsList();
                }
            }
        });
        // Tapping a group header flips its expanded flag and redraws the whole root list.
        rootClassifyAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemChildClick(@androidx.annotation.NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<V2ShopClassifyEntity> arrayList = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    if (arrayList.get(position).isIs_show()) {
                        arrayList.get(position).setIs_show(false);
                    } else {
                        arrayList.get(position).setIs_show(true);
                    }
                    rootClassifyAdapter.notifyDataSetChanged();
                }
            }
        });
        // Choosing a sub item in the root list only changes classifyOneId and reloads the
        // second-level list; the goods list is refreshed only when a third-level item is chosen.
        rootClassifyAdapter.setClickListener(new ShopClassifyAdapter.ClassifyClickListener() {
            @Override
            public void onSubItemSelected(String item_id, String selectId) {
                classifyOneId = selectId;
                presenter.loadClassify(classifyOneId);
            }
        });
        // Picking a third-level item makes the selection exclusive across all groups, updates the
        // classify label, closes the window and starts a refresh, so page 1 is reloaded with the
        // new classifyThreeId.
        subClassifyAdapter.setListener(new BookClassifyAdapter2.ClassifyClickListener() {
            @Override
            public void onClassifyClick(String name, String two_id, String select_id) {
                classifyThreeId = select_id;
                for (int i = 0; i < subClassifyAdapter.getData().size(); i++) {
                    List<BookClassifyEntity.SubListBean> sub_list = subClassifyAdapter.getData().get(i).getSub_list();
                    for (int j = 0; j < sub_list.size(); j++) {
                        if (sub_list.get(j).getId().equals(classifyThreeId)) {
                            sub_list.get(j).setSelect(true);
                        } else {
                            sub_list.get(j).setSelect(false);
                        }
                    }
                }
                subClassifyAdapter.notifyDataSetChanged();
                mTvClassify.setText(name);
                mTvClassify.setTextColor(getResources().getColor(R.color.title_bg));
                mIvClassify.setImageResource(R.mipmap.icon_classify_down2);
                classifyWindowShown = false;
                mLayClassifyWindow.setVisibility(View.GONE);
                refreshLayout.autoRefresh();

            }
        });
        // Opens the details screen for the tapped goods row; taps that ClickUtils.isFastClick
        // reports as fast are dropped so repeated taps do not open several screens.
        goodsAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<V2GoodsEntity> arrayList = adapter.getData();
                if (view.getId() == R.id.ll_book) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    startActivity(new Intent(context, BookDetailsActivity.class).putExtra("id", arrayList.get(position).getId()));
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        mRootRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rootClassifyAdapter = new ShopClassifyAdapter(null);
        mRootRecyclerView.setAdapter(rootClassifyAdapter);

        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        subClassifyAdapter = new BookClassifyAdapter2(null);
        mSubRecyclerView.setAdapter(subClassifyAdapter);
        // The header view is added to the goods list above the data rows; it is inflated without a
        // parent.
        View head = LayoutInflater.from(context).inflate(R.layout.head_shop_list, null);
        goodsAdapter = new GoodsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.addHeaderView(head);
    }

    /**
     * On each ACTION_DOWN, a touch outside the focused EditText hides the soft keyboard; the event
     * is always passed on to super so normal touch handling still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager == null) {
                    return super.dispatchTouchEvent(ev);
                }
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the EditText bounds in window coordinates; as a side effect it
     * clears the focus of any focused EditText, wherever the touch lands.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean isTouchOutside = false;
        if (v != null && v instanceof EditText) {
            v.clearFocus(); // 清除焦点
            int[] leftTop = {0, 0};
            // 获取EditText在窗口内的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside: an
            // EditText at (40,100) sized 600x80 contains only touches with 40 < x < 640 and 100 <
            // y < 180.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 触摸点在EditText内部
                isTouchOutside = false;
            } else {
                // 触摸点在EditText外部
                isTouchOutside = true;
            }
        }
        return isTouchOutside;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens or closes the classify window without reloading anything.
            case R.id.mLayClassify:
                classifyWindowShown = !classifyWindowShown;
                mLayClassifyWindow.setVisibility(classifyWindowShown ? View.VISIBLE : View.GONE);
                break;
            case R.id.mLaySales:
                // While refreshLayout.isRefreshing() is true, the tap only shows a wait toast. The sort
                // flags, icons and sortType stay unchanged.
                if (refreshLayout.isRefreshing()){
                    CustomToastUtils.showShortToast("请等待数据刷新完成");
                    return;
                }
                // Sales, price and time follow one pattern: flip the column's own flag, set its
                // arrow icon and sortType from it ("1"/"2", "3"/"4" or "5"/"6"), set the other two
                // icons to icon_classify1 and their text to c_333, close the classify window, and
                // refresh from page 1.
                salesSelected = !salesSelected;
                mIvSales.setImageResource(salesSelected ? R.mipmap.icon_classify2 : R.mipmap.icon_classify3);
                sortType = salesSelected ? "1" : "2";
                mIvPrice.setImageResource(R.mipmap.icon_classify1);
                mIvTime.setImageResource(R.mipmap.icon_classify1);
                mTvSales.setTextColor(getResources().getColor(R.color.title_bg));
                mTvPrice.setTextColor(getResources().getColor(R.color.c_333));
                mTvTime.setTextColor(getResources().getColor(R.color.c_333));
                classifyWindowShown = false;
                mLayClassifyWindow.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                break;
            case R.id.mLayPrice:
                // The same wait check as for sales keeps the price toggle and sortType unchanged
                // while a refresh is running.
                if (refreshLayout.isRefreshing()){
                    CustomToastUtils.showShortToast("请等待数据刷新完成");
                    return;
                }
                priceSelected = !priceSelected;
                mIvPrice.setImageResource(priceSelected ? R.mipmap.icon_classify2 : R.mipmap.icon_classify3);
                sortType = priceSelected ? "3" : "4";
                mIvSales.setImageResource(R.mipmap.icon_classify1);
                mIvTime.setImageResource(R.mipmap.icon_classify1);
                mTvPrice.setTextColor(getResources().getColor(R.color.title_bg));
                mTvSales.setTextColor(getResources().getColor(R.color.c_333));
                mTvTime.setTextColor(getResources().getColor(R.color.c_333));
                classifyWindowShown = false;
                mLayClassifyWindow.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                break;
            case R.id.mLayTime:
                // The same wait check keeps the time toggle and sortType unchanged while a refresh
                // is running.
                if (refreshLayout.isRefreshing()){
                    CustomToastUtils.showShortToast("请等待数据刷新完成");
                    return;
                }
                timeSelected = !timeSelected;
                mIvTime.setImageResource(timeSelected ? R.mipmap.icon_classify2 : R.mipmap.icon_classify3);
                sortType = timeSelected ? "5" : "6";
                mIvSales.setImageResource(R.mipmap.icon_classify1);
                mIvPrice.setImageResource(R.mipmap.icon_classify1);
                mTvTime.setTextColor(getResources().getColor(R.color.title_bg));
                mTvSales.setTextColor(getResources().getColor(R.color.c_333));
                mTvPrice.setTextColor(getResources().getColor(R.color.c_333));
                classifyWindowShown = false;
                mLayClassifyWindow.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                break;
            // The cart icon opens the cart only for a logged-in user; otherwise it shows a toast
            // and goes to the login screen.
            case R.id.mIvMessage:
                if (!App.isLoggedIn()) {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                } else {
                    navigateTo(BookCartActivity.class);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart count on every resume while logged in, so the badge updates after
        // coming back from the cart or from logging in.
        if (App.isLoggedIn()) {
            loadCartNum();
        }
    }

    private void requestGoodsList() {
        // The search text is read and trimmed at request time, so refresh and load-more both use
        // whatever the box holds then; the second presenter argument is always empty and the page
        // is sent as a string.
        String search = mEtSearch.getText().toString().trim();
        presenter.loadGoodsList(classifyThreeId, "", sortType, search, "" + page);
    }

    public void loadCartNum() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Runs the request on the io scheduler and delivers the result on the main thread, which
        // the badge updates in onNext need; errors go to the empty onError, so the badge keeps its
        // previous state.
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_num, params), AppPreferences.requireInstance().getAppUserId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String object) {
                        JsonObject asJsonObject = new JsonParser().parse(object).getAsJsonObject();
                        // Gson's toString of a JSON number 0 gives "0", but a JSON string "0"
                        // keeps its quotes, so only a numeric zero code counts as success.
                        if (asJsonObject.get("code").toString().equals("0")) {
                            Gson gson = new Gson();
                            NumEntity numEntity = gson.fromJson(new JsonParser().parse(object).getAsJsonObject().get("data").toString(), NumEntity.class);
                            // A count of 0 or less hides the badge while still setting its text; a
                            // num that is not an integer makes parseInt throw
                            // NumberFormatException.
                            int num = Integer.parseInt(numEntity.getNum());
                            mTvNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                            mTvNum.setText(num + "");
                        }
                    }
                }, false, true, "正在加载..."));
    }
}
