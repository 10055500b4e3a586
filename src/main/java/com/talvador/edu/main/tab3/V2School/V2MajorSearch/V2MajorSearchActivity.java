/*
 * Screen for searching majors by name, with an edit box, a saved keyword history and a
 * pull-to-refresh result list. A search copies the typed or tapped keyword into committedKeyword,
 * resets to page 1 and asks the presenter, which calls back showSearchResult or showError.
 * Load-more raises pageNo until it reaches totalPages, and a failed later page rolls pageNo back.
 * The history is a JSON list in AppPreferences. It is loaded in initWidgets, rewritten by
 * saveHistory (which keeps at most 20 entries) and emptied by the trash button.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.V2MajorSearchEntity;
import com.talvador.edu.main.tab3.adapter.SearchHistoryAdapter;
import com.talvador.edu.main.tab3.adapter.V2MajorSearchAdapter;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.FlowLayoutManager;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import androidx.annotation.NonNull;

public class V2MajorSearchActivity extends BaseActivity<MajorSearchContract.MajorSearchView, MajorSearchContract.MajorSearchPresenter> implements MajorSearchContract.MajorSearchView, View.OnClickListener {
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
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search_hint)
    public LinearLayout ll_search_hint;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;

    private V2MajorSearchAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * pageNo is the page last requested, starting at 1. totalPages takes the tp value of the
     * latest non-empty page, and load-more stops once pageNo reaches it.
     */
    private int pageNo = 1, totalPages = 1, offset = 0;
    /**
     * Newest keyword first, because saveHistory inserts at index 0.
     */
    private List<String> historyKeywords = new ArrayList<>();
    /**
     * requestSearch always sends committedKeyword, not keyword. resetSearchBox clears keyword but
     * leaves committedKeyword untouched.
     */
    private String keyword = "",committedKeyword="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_v2_major_search;
    }

    @Override
    public MajorSearchContract.MajorSearchPresenter createPresenter() {
        return new MajorSearchPresenterImpl(context);
    }

    @Override
    public MajorSearchContract.MajorSearchView createView() {
        return this;
    }


    /**
     * An empty or missing datalist on page 2 or later marks the end, so the footer shows
     * no-more-data and the list is kept. On page 1 it clears the list and shows emptyView instead.
     * A non-empty page replaces the list on page 1 and is appended on later pages. For example,
     * with tp 3, pages 1 to 3 load and a fourth load-more is refused in onLoadMore.
     */
    @Override
    public void showSearchResult(BaseListEntity data) {
        List<V2MajorSearchEntity> datalist = data.getData().getDatalist();
        if (datalist == null || datalist.size() <= 0) {
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            resultAdapter.setList(null);
            resultAdapter.setEmptyView(emptyView);
        } else {
            // totalPages is updated only from non-empty pages, so an empty first page keeps the
            // previous search's value.
            totalPages = data.getData().getPage().getTp();
            if (pageNo == 1) {
                resultAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                resultAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * A failed later page undoes the increment from onLoadMore, so the next load-more asks for the
     * same page again, and the rows already shown stay. On page 1 the list is cleared, then type 1
     * shows errorView and any other type shows emptyView.
     */
    @Override
    public void showError(int type) {
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        resultAdapter.setList(null);
        if (type == 1) {
            resultAdapter.setEmptyView(errorView);
        } else {
            resultAdapter.setEmptyView(emptyView);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mLaySearch://点击select显示键盘
                resetSearchBox();
                break;
            case R.id.iv_del://点击垃圾桶删除
                // An empty string is what initWidgets treats as having no history, so the next
                // screen starts with the history rows hidden.
                AppPreferences.requireInstance().setHistoryList("");
                historyKeywords.clear();
                historyAdapter.setList(null);
                ll_history.setVisibility(View.GONE);
                rv_history.setVisibility(View.GONE);
                break;
            case R.id.tv_search://点击搜索
                // The trimmed text is shown in the read-only label and committed. If it is empty,
                // committedKeyword keeps its old value and only a toast appears.
                keyword = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keyword);
                    // This assignment must come before resetAndRequest, or the request would carry
                    // the previous keyword.
                    committedKeyword = keyword;
                    saveHistory(committedKeyword);
                    updateSearchMode(false);
                    resetAndRequest();
                } else {
                    CustomToastUtils.showShortToast("请输入专业名称搜索");
                }
                break;
            case R.id.mIvCleanSearch://点击X
                // Clearing the text before resetSearchBox lets the text and focus listeners see an
                // empty box, so the clear icon is hidden.
                mEtSearch.setText("");
                resetSearchBox();
                break;
        }
    }

    /**
     * Exact-match duplicates are skipped and keep their old position; a new keyword goes to the
     * front. Once the list holds more than 20, it is trimmed to the first 20, which are saved and
     * shown. For example, 21 entries keep indices 0 to 19, in memory as well.
     */
    private void saveHistory(String keywords) {
        // TextUtils.equals makes the match exact and case-sensitive, so "Math" and "math" become
        // two entries.
        boolean isHas = false;
        if (historyKeywords.size() > 0) {
            for (int i = 0; i < historyKeywords.size(); i++) {
                if (TextUtils.equals(keywords, historyKeywords.get(i))) {
                    isHas = true;
                    break;
                }
            }

        }
        if (!isHas) {
            historyKeywords.add(0, keywords);
            String historyStr = "";
            Gson gson = new Gson();
            if (historyKeywords.size() > 20) {
                historyKeywords.subList(20, historyKeywords.size()).clear();
            }
            historyStr = gson.toJson(historyKeywords);
            historyAdapter.setList(historyKeywords);

            AppPreferences.requireInstance().setHistoryList(historyStr);
            // After the insert the list holds at least one entry here, so the history rows are
            // made visible.
            if (historyKeywords.size() > 0) {
                ll_history.setVisibility(View.VISIBLE);
                rv_history.setVisibility(View.VISIBLE);
            } else {
                ll_history.setVisibility(View.GONE);
                rv_history.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void initData() {
        // After 300 ms resetSearchBox focuses the box and requests the keyboard. onTick is empty,
        // so only onFinish has an effect.
        CountDownTimer countDownTimer = new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                resetSearchBox();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * historyAdapter and resultAdapter are used here, so initWidgets must already have created
     * them.
     */
    @Override
    public void initView() {
        //历史词条点击
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A history tap commits the keyword without calling saveHistory, so the order of
                // the history stays as it was. Both keyword fields are set for a tap on any child,
                // but only a tap on mTvText starts the search.
                List<String> stringList = adapter.getData();
                keyword = stringList.get(position);
                committedKeyword = stringList.get(position);
                if (view.getId() == R.id.mTvText) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keyword);
                    // The edit text is filled as well, so reopening the box shows the tapped
                    // keyword with the cursor at its end.
                    mEtSearch.setText(keyword);
                    updateSearchMode(false);
                    resetAndRequest();

                }
            }
        });
        // Gaining focus shows the hint panel and updates the clear icon, and losing focus hides
        // the panel and the keyboard.
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateSearchMode(true);
                } else {
                    updateSearchMode(false);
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
                // The check is gated on focus so that text set while the box is unfocused does not
                // reopen the hint panel.
                if (mEtSearch.hasFocus()) {
                    updateSearchMode(true);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This repeats the tv_search branch of onClick. Returning false leaves the action
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keyword);
                        committedKeyword = keyword;
                        saveHistory(committedKeyword);
                        updateSearchMode(false);
                        resetAndRequest();
                    } else {
                        CustomToastUtils.showShortToast("请输入专业名称搜索");
                    }

                }
                return false;
            }
        });

        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh sends committedKeyword again from page 1, with no change to the
                // history.
                pageNo = 1;
                requestSearch();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No request is made once the last page is reached. For example, with totalPages
                // 2, pageNo 2 shows no-more-data, while pageNo 1 moves to 2 and requests that
                // page.
                if (pageNo >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    requestSearch();
                }
            }
        });

        resultAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row's major_name is passed as "title" and its id as "id". A tap that
                // ClickUtils.isFastClick flags opens nothing.
                List<V2MajorSearchEntity> majorSearchEntityList = (List<V2MajorSearchEntity>) adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        if (!ClickUtils.isFastClick()) {
                            startActivity(new Intent(context, MajorDetailsActivity.class).putExtra("title", majorSearchEntityList.get(position).getMajor_name()).putExtra("id", majorSearchEntityList.get(position).getId()));
                        }
                        break;
                    default:
                }


            }
        });

    }


    @Override
    public void initWidgets() {
        //历史词条
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(context, true);
        rv_history.setLayoutManager(flowLayoutManager);
        rv_history.setNestedScrollingEnabled(false);
        historyAdapter = new SearchHistoryAdapter(null);
        rv_history.setAdapter(historyAdapter);
        // historyKeywords is replaced by the Gson-parsed list only when stored text exists.
        // Otherwise it stays the empty list from its declaration.
        String historyStr = AppPreferences.requireInstance().getHistoryList();
        if (!TextUtils.isEmpty(historyStr)) {
            Gson gson = new Gson();
            historyKeywords = gson.fromJson(historyStr, new TypeToken<List<String>>() {
            }.getType());
            historyAdapter.setList(historyKeywords);
            ll_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }

        //显示搜索界面
        updateSearchMode(true);


        //列表数据
        resultAdapter = new V2MajorSearchAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(resultAdapter);
    }

    /**
     * With true, the hint panel is shown and the clear icon follows whether the trimmed text is
     * non-empty. With false, the panel is hidden and the keyboard is closed for mEtSearch's
     * window.
     */
    private void updateSearchMode(boolean isSearch) {
        if (isSearch) {
            //有字显示X,无字不显示
            if (mEtSearch.getText().toString().trim().length() > 0) {
                mIvCleanSearch.setVisibility(View.VISIBLE);
            } else {
                mIvCleanSearch.setVisibility(View.GONE);
            }
            ll_search_hint.setVisibility(View.VISIBLE);
        } else {
            ll_search_hint.setVisibility(View.GONE);
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * Swaps the label back for the editable box, focuses it with the cursor after any existing
     * text and requests the soft keyboard. The box's text is kept, so the last query stays
     * editable.
     */
    private void resetSearchBox() {
        keyword = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);

        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();

        mEtSearch.setSelection(mEtSearch.getText().length());
        InputMethodManager inputManager = (InputMethodManager) mEtSearch.getContext().getSystemService(
                INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, 0);
    }


    /**
     * Each new keyword goes through here so paging restarts at page 1.
     */
    private void resetAndRequest() {
        pageNo = 1;
        requestSearch();
    }

    private void requestSearch() {
        // pageNo is sent as a decimal string, so 3 becomes "3".
        presenter.search(committedKeyword, pageNo + "");
    }

}
