/*
 * An Android screen where the user searches schools by name and opens a result's detail screen. A
 * search starts from the keyboard's search action, the search button or a tap on a history entry.
 * Each of these sets keyword and lastKeyword, hides the hint panel and keyboard, and calls
 * search(), which goes back to page 1 and calls requestSchoolList(). The presenter answers through
 * showSchoolList or showError, and pageIndex decides whether rows are replaced or appended and
 * which refresh state to finish. Search history is stored in AppPreferences as a JSON list of
 * strings, newest first, without duplicates and capped at 20.
 */
package com.talvador.edu.main.tab3.V2School.V2SearchSchool;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.V2SchoolEntity;
import com.talvador.edu.entity.V2SchoolScreenEntity;
import com.talvador.edu.main.tab3.V2School.V2SchoolTab.V2SchoolTabContract;
import com.talvador.edu.main.tab3.V2School.V2SchoolTab.V2SchoolTabPresenterImpl;
import com.talvador.edu.main.tab3.adapter.SearchHistoryAdapter;
import com.talvador.edu.main.tab3.adapter.V2SchoolAdapter;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.FlowLayoutManager;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索大学
 */
public class V2SearchSchoolActivity extends BaseActivity<V2SchoolTabContract.V2SchoolTabView, V2SchoolTabContract.V2SchoolTabPresenter> implements V2SchoolTabContract.V2SchoolTabView, View.OnClickListener {

    /**
     * The current page, counted from 1. It goes back to 1 on each new search or pull-to-refresh,
     * load-more raises it, and showError lowers it again when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * The total page count from the last non-empty response. Load-more ends with no more data once
     * pageIndex reaches it, and because it starts at 1, a load-more before any results ends at
     * once.
     */
    private int totalPages = 1;
    private int pendingCount = 0;
    private V2SchoolAdapter searchAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * The in-memory history, newest first. It is replaced by a new list when loaded from
     * preferences or when trimmed past 20 entries.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * keyword holds the text just read from the input, and showSearchInput clears it. lastKeyword
     * is what requestSchoolList sends, so refresh and load-more keep the submitted term after the
     * input is reopened or edited.
     */
    private String keyword = "", lastKeyword = "";

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mLaySearch)
    public LinearLayout mLaySearch;
    @BindView(R.id.mTvSearchText)
    public TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.mIvCleanSearch)
    public ImageView mIvCleanSearch;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;//内容
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * ll_history and rv_history are always shown or hidden together, depending on whether any
     * history exists.
     */
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;
    /**
     * The panel that showSearchHint shows and hides.
     */
    @BindView(R.id.ll_search_hint)
    public LinearLayout ll_search_hint;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_v2_search_school;
    }

    @Override
    public V2SchoolTabContract.V2SchoolTabPresenter createPresenter() {
        return new V2SchoolTabPresenterImpl(context);
    }

    @Override
    public V2SchoolTabContract.V2SchoolTabView createView() {
        return this;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Keyboard support is turned on so the layout adjusts while the soft keyboard is open,
        // which this screen does on entry.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Ties the presenter's request streams to this activity's lifecycle through the base
        // class.
        return bindToLifecycle();
    }

    @Override
    public void initWidgets() {
        // History entries wrap in a flow layout, and nested scrolling is off so the list scrolls
        // with its parent.
        rv_history.setLayoutManager(new FlowLayoutManager(context, true));
        rv_history.setNestedScrollingEnabled(false);
        historyAdapter = new SearchHistoryAdapter(null);
        rv_history.setAdapter(historyAdapter);

        // History is read once at start. An empty string, which the delete action writes, means
        // there is no history and hides both history views.
        String searchHistoryString = AppPreferences.requireInstance().getSchoolHistoryList();
        if (!TextUtils.isEmpty(searchHistoryString)) {
            // Gson turns the stored JSON array into the list that saveSearchHistory later prepends
            // to.
            searchHistory = new Gson().fromJson(searchHistoryString, new TypeToken<List<String>>() {
            }.getType());
            historyAdapter.setList(searchHistory);
            ll_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }

        // The hint panel starts visible, and the clear icon stays hidden while the input is empty.
        showSearchHint(true);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Both adapters start with no data; rows arrive later through setList.
        searchAdapter = new V2SchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(searchAdapter);
    }

    @Override
    public void initView() {
        // Tapping a history entry runs that term again without saving it, since it is already
        // stored.
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<String> list = adapter.getData();
                keyword = list.get(position);
                lastKeyword = list.get(position);
                switch (view.getId()) {
                    case R.id.mTvText:
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keyword);
                        // search() reads the term from mEtSearch, not from keyword, so the input
                        // must hold the term before that call.
                        mEtSearch.setText(keyword);
                        showSearchHint(false);
                        search();
                        break;
                }

            }
        });

        /*
         * 输入框获取焦点
         */
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                /*
                 * 获取焦点
                 */
                if (hasFocus) {
                    // Gaining focus shows the hint panel; losing it hides the panel and the
                    // keyboard.
                    showSearchHint(true);
                } else {
                    /*
                     * 失去焦点
                     */
                    showSearchHint(false);
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the clear icon as the user types. Text set from code while the field has
                // no focus leaves the panel as it is.
                if (mEtSearch.hasFocus()) {
                    showSearchHint(true);
                }
            }
        });

        /*
         * 搜索键
         */
        mEtSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty trimmed input shows a toast instead of searching. Returning false
                // leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keyword);
                        // lastKeyword is set before search() because requestSchoolList sends
                        // lastKeyword.
                        lastKeyword = keyword;

                        saveSearchHistory(keyword);
                        showSearchHint(false);
                        search();
                    } else {
                        CustomToastUtils.showShortToast("请输入院校名称搜索");
                    }
                }
                return false;
            }
        });

        /*
         * 刷新加载监听
         */
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 of the last submitted term.
                pageIndex = 1;

                requestSchoolList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPages 3, pageIndex 3 ends with no more data, while pageIndex 2 becomes
                // 3 and requests that page.
                if (pageIndex >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageIndex++;

                    requestSchoolList();
                }
            }
        });


        /*
         * 点击事件
         */
        searchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V2SchoolEntity> list = adapter.getData();
                switch (view.getId()) {
                    /*
                     * 点击大学
                     */
                    case R.id.ll_layout:
                        // The fast-click check keeps a quick double tap from opening the detail
                        // screen twice; the school id is passed under "id".
                        if (!ClickUtils.isFastClick()) {
                            startActivity(new Intent(context, SchoolDetailsActivity.class).putExtra("id", list.get(position).getId()));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        /*
         * 搜索按钮获取焦点，弹出键盘
         */
        CountDownTimer countDownTimer = new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showSearchInput();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /*
             * 删除搜索记录
             */
            case R.id.iv_del:
                // Writes an empty string, which initWidgets reads as no history on the next start.
                AppPreferences.requireInstance().setSchoolHistoryList("");
                searchHistory.clear();
                historyAdapter.setList(null);
                ll_history.setVisibility(View.GONE);
                rv_history.setVisibility(View.GONE);
                break;
            /*
             * 清空搜索框
             */
            case R.id.mIvCleanSearch:
                // Empties the input, then reopens it with focus and the keyboard.
                mEtSearch.setText("");
                showSearchInput();
                break;
            /*
             * 返回
             */
            case R.id.mIvTitle:
                finish();
                break;
            /*
             * 点击搜索框
             */
            case R.id.mLaySearch:
                showSearchInput();
                break;
            /*
             * 搜索
             */
            case R.id.tv_search:
                // Does the same as the keyboard search action: reads the trimmed input, saves it
                // to history and starts page 1.
                keyword = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keyword);
                    lastKeyword = keyword;

                    saveSearchHistory(keyword);
                    showSearchHint(false);
                    search();
                } else {
                    CustomToastUtils.showShortToast("请输入院校名称搜索");
                }
                break;
        }
    }

    /**
     * 更新搜索记录
     */
    private void saveSearchHistory(String keyword) {
        /**
         * 先循环查询集合中是否含有当前字符串
         * 如果没有，再添加到集合中，以防搜索记录重复
         */
        if (searchHistory.size() > 0) {
            // A term already in the list returns early, so it is not moved to the front and
            // nothing is written.
            for (int i = 0; i < searchHistory.size(); i++) {
                if (TextUtils.equals(keyword, searchHistory.get(i))) {
                    return;
                }
            }
        }

        // New terms go to the front, so the list stays newest first.
        searchHistory.add(0, keyword);
        Gson gson = new Gson();
        String historyStr;
        // When the 21st term is added, subList(0, 20) drops the oldest. The result is copied into
        // a new ArrayList so the field does not hold a view of the old list.
        if (searchHistory.size() > 20) {
            searchHistory = new ArrayList<>(searchHistory.subList(0, 20));
        }
        // The list is serialized after trimming, so the stored list and the adapter's list match.
        historyStr = gson.toJson(searchHistory);
        historyAdapter.setList(searchHistory);

        AppPreferences.requireInstance().setSchoolHistoryList(historyStr);
        if (searchHistory.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }
    }

    /**
     * 显示历史记录列表
     */
    private void showSearchHint(boolean show) {
        if (show) {
            // The clear icon appears only when the trimmed input is not empty.
            if (mEtSearch.getText().toString().trim().length() > 0) {
                mIvCleanSearch.setVisibility(View.VISIBLE);
            } else {
                mIvCleanSearch.setVisibility(View.GONE);
            }
            ll_search_hint.setVisibility(View.VISIBLE);
        } else {
            ll_search_hint.setVisibility(View.GONE);
            // Hiding the panel also closes the soft keyboard.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * 开始搜索
     */
    private void requestSchoolList() {
        // Only the last searched keyword and page vary; every other filter is sent as an empty
        // string. The page is sent as a decimal string, so page 3 becomes "3".
        presenter.requestSchoolList("", "", "", "", lastKeyword, "", pageIndex + "");
    }

    /**
     * 点击搜索
     */
    private void search() {
        // Reads the input rather than lastKeyword. Both callers set the input first, and an empty
        // input only shows a toast.
        keyword = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            pageIndex = 1;

            requestSchoolList();
        } else {
            CustomToastUtils.showShortToast("请输入院校名称搜索");
        }
    }

    /*
     * 搜索按钮获取焦点，弹出键盘
     */
    private void showSearchInput() {
        // Clears keyword and the label, but lastKeyword stays, so refresh and load-more still use
        // the previous search.
        keyword = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        // requestFocus triggers the focus listener, which shows the hint panel.
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();

        //设置光标跳转到末尾位置  把光标设置到文字末尾
        mEtSearch.setSelection(mEtSearch.getText().length());
        // Opens the soft keyboard on the input after focus is requested.
        InputMethodManager inputManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, 0);
    }

    /*************************** 网络回调 ***************************/
    @Override
    public void showSchoolList(BaseListEntity data) {
        // Assumes data.getData() is not null; only the inner list is checked.
        List<V2SchoolEntity> datalist = data.getData().getDatalist();

        if (datalist != null && datalist.size() > 0) {
            // totalPages changes only when a response has rows.
            totalPages = data.getData().getPage().getTp();

            // Page 1 means a new search or a refresh, so rows are replaced; a later page appends.
            if (pageIndex == 1) {
                //说明是刷新的
                searchAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                //说明是加载更多的
                searchAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageIndex > 1) {
            // An empty page from load-more keeps the loaded rows and ends loading.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty result on page 1 clears the list and shows emptyView.
            refreshLayout.finishRefresh();
            searchAdapter.setList(null);
            searchAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showError(int type) {
        // A failed load-more moves pageIndex back, for example from 3 to 2, so the next load-more
        // asks for page 3 again. Loaded rows stay, and the footer is finished as failed.
        if (pageIndex > 1) {
            pageIndex--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed page 1 clears the rows. Type 1 shows errorView, and any other type shows
        // emptyView.
        refreshLayout.finishRefresh();
        searchAdapter.setList(null);
        if (type == 1) {
            searchAdapter.setEmptyView(errorView);
        } else {
            searchAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onScreenDataLoaded(V2SchoolScreenEntity screenEntity) {

    }
}
