/*
 * Search screen for circle posts. The user types a term or taps a history entry; typed terms are
 * stored in a persisted history of at most 20 entries, and the presenter is asked for
 * page-numbered results that fill a refreshable list. Typing mode (edit box with history panel)
 * and result mode (term shown as a label, keyboard hidden) are switched by applySearchMode and
 * showSearchInput. The fields page, maxPage and keyword drive every loadCircleList call, and
 * presenter callbacks fill the adapter and finish refresh or load-more. Like, follow and detail
 * taps record clickPosition so the replies know which row to update.
 */
package com.talvador.edu.main.tab1.circle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CircleEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab1.adapter.CircleAdapter;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.tab3.adapter.SearchHotAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.FlowLayoutManager;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SearchCircleActivity extends BaseActivity<CircleContract.CircleView, CircleContract.CirclePresenter> implements CircleContract.CircleView, View.OnClickListener {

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
    @BindView(R.id.mLaySearchNoText)
    public LinearLayout mLaySearchNoText;
    @BindView(R.id.rvSearchHistory)
    public RecyclerView rvSearchHistory;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private SearchHotAdapter historyAdapter;
    /**
     * keyword is the title sent by loadCircleList; searchText holds the last submitted or picked
     * term so showSearchInput can put it back into keyword.
     */
    private String keyword = "";
    private String searchText = "";
    private String searchType = "0";
    /**
     * Newest first, capped at 20 entries, and mirrored as JSON in AppPreferences by
     * addSearchHistory.
     */
    private List<String> historyList = new ArrayList<>();       //历史搜索数据
    private CircleAdapter circleAdapter;
    /**
     * 1-based page index sent as a string; pull-to-refresh and each new search reset it to 1 and
     * load-more increments it before requesting.
     */
    private int page = 1;
    /**
     * Total page count from the last response with rows; starting at 1 means load-more requests
     * nothing until a first page with rows has arrived.
     */
    private int maxPage = 1;
    private static String TAG = "SearchCircleActivity";
    /**
     * Adapter position of the last tapped row; onLikeResult and onFocusResult update whatever row
     * sits at this position when the reply arrives.
     */
    private int clickPosition = 0;

    //①初始化沉浸式
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false,0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }
    @Override
    public CircleContract.CirclePresenter createPresenter() {
        return new CirclePresenterImpl(context);
    }
    /**
     * The activity serves as its own CircleView, so the presenter's callbacks land on the methods
     * below.
     */
    @Override
    public CircleContract.CircleView createView() {
        return this;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_search_circle;
    }
    @Override
    public void onClick(View v) {
        // Cancel closes the screen, and a tap on the result bar switches back to typing mode with
        // the last term restored.
        switch (v.getId()) {
            case R.id.mTvCancel:
                finish();
                break;
            case R.id.mLaySearch:       //显示编辑框
                Log.e(TAG,"重新输入");
                showSearchInput();
                break;
            case R.id.mIvDeleteHistory:     //删除历史
                // An empty stored string is read by initWidgets as no history, so the cleared list
                // stays empty after a restart.
                AppPreferences.requireInstance().setCircleHistoryList("");
                historyList.clear();
                historyAdapter.setList(null);
                mLaySearchNoText.setVisibility(View.GONE);
                break;
            case R.id.mIvCleanSearch:       //删除编辑框内容
                // The box is emptied before showSearchInput so that applySearchMode(true), run
                // when the box gains focus, hides the clear button.
                mEtSearch.setText("");
                showSearchInput();
                break;
        }
    }


    @Override
    public void initData() {
    }


    @Override
    public void initWidgets() {
        //历史
        rvSearchHistory.setLayoutManager(new FlowLayoutManager(context,true));
        rvSearchHistory.setNestedScrollingEnabled(false);
        historyAdapter = new SearchHotAdapter(null);
        rvSearchHistory.setAdapter(historyAdapter);
        // Stored history is a JSON string array; when present it replaces historyList, otherwise
        // the empty list stays.
        String circleHistoryList = AppPreferences.requireInstance().getCircleHistoryList();
        if (!TextUtils.isEmpty(circleHistoryList)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>(){}.getType();
            historyList = gson.fromJson(circleHistoryList,type);
            historyAdapter.setList(historyList);
        }
        // Starts in typing mode: the history panel shows only when entries were loaded, and the
        // clear button only when the box has text.
        applySearchMode(true);
        //搜索结果
        circleAdapter = new CircleAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(circleAdapter);
    }

    //页面初始化方法
    @Override
    public void initView() {
        //点击历史记录进行搜索
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                                     int position) {
                List<String> list = adapter.getData();
                // Both keyword and searchText take the tapped entry even for children other than
                // mLayout; no history entry is added or reordered.
                keyword = list.get(position);
                searchText = list.get(position);
                if(view.getId() == R.id.mLayout){
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keyword);
                    // The edit box also gets the term so that returning to typing mode shows it.
                    mEtSearch.setText(keyword);
                    applySearchMode(false);
                    page = 1;
                    loadCircleList();
                }
            }
        });
        //mEtSearch焦点变化
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "onFocusChange--" + hasFocus);
                // Focus alone selects the mode: gaining it shows typing mode, losing it hides
                // history and the keyboard.
                if (hasFocus) {
                    applySearchMode(true);
                } else {
                    applySearchMode(false);
                }
            }
        });
        //mEtSearch输入框监听
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; the method returns false so the
                // action is not reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //获取edittext的内容
                    keyword = mEtSearch.getText().toString().trim();
                    if(!TextUtils.isEmpty(keyword)){
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keyword);
                        searchText = keyword;
                        // The term enters history before the request, and page resets to 1 so the
                        // results replace the list.
                        addSearchHistory(keyword);
                        applySearchMode(false);
                        page = 1;
                        loadCircleList();
                        searchType = "1";
                    }else{
                        // Blank or whitespace-only input sends nothing and only shows a toast.
                        CustomToastUtils.showShortToast("搜索贴子或用户");
                    }
                }
                return false;
            }
        });
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        //刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh reloads page 1 of the current keyword, which is still empty if nothing
                // was searched yet.
                page = 1;
                loadCircleList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener(){
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Once page reaches maxPage, finishLoadMoreWithNoMoreData is called and nothing is
                // requested; otherwise the page advances before loading.
                if (page >= maxPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // With maxPage 3 and page 1, two load-mores fetch pages 2 and 3, and the third
                    // ends with no more data.
                    page++;
                    loadCircleList();
                }
            }
        });
        circleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CircleEntity> list = adapter.getData();
                // Stored before the switch so the like and follow callbacks know which row to
                // update.
                clickPosition = position;
                String id = list.get(position).getId();
                switch (view.getId()) {
                    case R.id.mLayZan:
                        //点赞
                        if (!ClickUtils.isFastClick()) {
                            presenter.toggleLike(id);
                        }
                        break;
                    case R.id.mTvAttention:
                        //关注
                        if (!ClickUtils.isFastClick()) {
                            presenter.toggleFocus(id);
                        }
                        break;
                    case R.id.mLayout:
                        if (!ClickUtils.isFastClick()) {
                            // The detail screen's result is handled in onActivityResult, which
                            // reloads when the result code is 1026.
                            startActivityForResult(new Intent(context, V2CircleDetailsActivity.class).putExtra("id", id),1026);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onCircleListLoaded(BaseListEntity entity) {
        // Unchecked cast: the presenter parses the body as BaseListEntity<CircleEntity>.
        List<CircleEntity> list = (List<CircleEntity>) entity.getData().getDatalist();
        // Page 1 goes to setList followed by finishRefresh, and later pages go to addData followed by finishLoadMore. An empty or null
        // first page calls finishRefresh, setList(null) and setEmptyView(emptyView); an empty later page ends load-more.
        if (list != null && list.size() > 0) {
            // maxPage is updated only from pages that contain rows.
            maxPage = entity.getData().getPage().getTp();
            if (page == 1) {
                circleAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                circleAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            circleAdapter.setList(null);
            circleAdapter.setEmptyView(emptyView);
        }

    }

    @Override
    public void onCategoriesLoaded(BaseListEntity entity) {

    }


    /**
     * 添加历史记录
     */
    private void addSearchHistory(String keywords) {
        //判断新输入的字符是否与本地存储中重复
        if (historyList.size() > 0) {
            // A term already in the list returns early, so repeating a search neither duplicates
            // it nor moves it to the front.
            for (int i = 0; i < historyList.size(); i++) {
                if (keywords.equals(historyList.get(i))) {
                    return;
                }
            }
        }
        //集合存入数据
        historyList.add(0, keywords);
        Gson gson = new Gson();
        String historyJson = "";
        if (historyList.size() > 20) {
            //最多存入20条数据
            historyList.subList(20, historyList.size()).clear();
        }
        historyJson = gson.toJson(historyList);
        // The adapter and the stored JSON are both updated from the trimmed list.
        historyAdapter.setList(historyList);
        AppPreferences.requireInstance().setCircleHistoryList(historyJson);
    }

    /**
     * 更新搜索模式相关视图
     *
     * @param showSearch true：显示搜索记录；false：隐藏搜索记录并关闭软键盘
     */
    private void applySearchMode(boolean showSearch) {
        if (showSearch) {
            //有输入内容时显示清除按钮
            if (mEtSearch.getText().toString().trim().length() > 0) {
                mIvCleanSearch.setVisibility(View.VISIBLE);
            } else {
                mIvCleanSearch.setVisibility(View.GONE);
            }
            //历史搜索打开
            mLaySearchNoText.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            //隐藏历史搜索
            mLaySearchNoText.setVisibility(View.GONE);
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * 重新切换为搜索模式
     */
    private void showSearchInput() {
        // keyword keeps the last submitted term, so refresh or load-more before the next submit
        // reloads the results that are shown.
        keyword = searchText;
        // The result label is cleared and hidden, then the box is shown and focused with the
        // cursor at the end of its text, and the keyboard is requested.
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());
        // 获取焦点 光标出现
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);
    }

    //加载圈子列表
    private void loadCircleList(){
        // Category id is always sent empty; only the title and the page number vary between calls.
        presenter.loadCircles("" , keyword,"" + page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the returned result code is 1026, using the current keyword and page;
        // with page above 1 the rows are appended rather than replacing the list.
        switch (resultCode) {
            case 1026:
                loadCircleList();
                break;
        }
    }

    @Override
    public void onLikeResult(NumEntity entity) {
        if (entity != null) {
            // Updates the row at clickPosition in place and redraws the whole list.
            CircleEntity circleEntity = circleAdapter.getItem(clickPosition);
            circleEntity.setIs_like(entity.getIs_like());
            circleEntity.setLike_num(entity.getLike_num());
            circleAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFocusResult(NumEntity entity) {
        if (entity != null) {
            // Only the follow state is copied; unlike likes, no count is updated.
            CircleEntity circleEntity = circleAdapter.getItem(clickPosition);
            circleEntity.setIs_focus(entity.getIs_focus());
            circleAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showError(int code) {
        // A failed load-more moves page back so the next load-more retries it: page 3 failing
        // leaves page 2, and the next attempt asks for 3 again.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the list; code 1 shows errorView and any other code, such as
        // 2 for a bad body, shows emptyView.
        refreshLayout.finishRefresh();
        circleAdapter.setList(null);
        if (code == 1) {
            circleAdapter.setEmptyView(errorView);
        } else {
            circleAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getRxTransformer() {
        // bindToLifecycle ties each request to the activity's lifecycle so it does not outlive the
        // screen.
        return this.bindToLifecycle();
    }
}
