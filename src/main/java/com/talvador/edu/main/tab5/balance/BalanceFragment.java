/*
 * Shows one paged list of balance records of a single type, loading it through
 * BalancePresenterImpl. Pull-to-refresh goes back to page 1 and load-more moves to the next page;
 * each request calls presenter.loadRecords, and the answer arrives in showBalance or showError.
 * Those two decide whether rows replace or extend the list and how the refresh layout finishes.
 * The type "2" instance also forwards the balance and URL to BalanceActivity.
 */
package com.talvador.edu.main.tab5.balance;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.entity.BalanceEntity;
import com.talvador.edu.main.tab5.adapter.BalanceAdapter;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class BalanceFragment
        extends BaseFragment<BalanceContract.ContractView, BalanceContract.ContractPresenter>
        implements BalanceContract.ContractView {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private BalanceAdapter adapter;

    /**
     * One-based page number; it is raised before a load-more request and lowered again in
     * showError if that request fails.
     */
    private int page = 1;
    /**
     * Taken from the last non-empty response; starting at 1 means load-more before any data
     * reports no more data.
     */
    private int totalPages = 1;

    /**
     * Sent as the request's type value; setType must run before initData, or "" is sent.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    public void initView() {
        // The adapter starts with no rows; showBalance and showError fill it or set its empty
        // view.
        adapter = new BalanceAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // On the last page no request is sent; finishLoadMoreWithNoMoreData is called on the layout instead.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    loadData();
                }
            }
        });

        // The first load runs with page 1, so showBalance replaces the rows and finishes the
        // refresh.
        loadData();
    }

    @Override
    public BalanceContract.ContractPresenter createPresenter() {
        return new BalancePresenterImpl(activity);
    }

    @Override
    public BalanceContract.ContractView createView() {
        return this;
    }

    private void loadData() {
        presenter.loadRecords(type, page + "");
    }

    /**
     * Fetches the first page again, which replaces the list, as pull-to-refresh does; load-more
     * works again even after the last page was reached (only a pulled refresh resets that itself).
     */
    public void reload() {
        page = 1;
        refreshLayout.resetNoMoreData();
        loadData();
    }

    @Override
    public void showBalance(BalanceEntity data) {
        if (data != null) {
            if (data.getDatalist() != null && data.getDatalist().size() > 0) {
                // For example, with tp 3, once page 3 has loaded, the next load-more finds page >=
                // totalPages and sends no request.
                totalPages = data.getPage().getTp();
                if (page == 1) {
                    adapter.setList(data.getDatalist());
                    refreshLayout.finishRefresh();
                } else {
                    adapter.addData(data.getDatalist());
                    refreshLayout.finishLoadMore();
                }
            } else if (page > 1) {
                // An empty later page keeps the loaded rows and ends load-more.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // An empty or missing first page clears the adapter and shows emptyView.
                refreshLayout.finishRefresh();
                adapter.setList(null);
                adapter.setEmptyView(emptyView);
            }

            // This sits outside the data branches, so even an empty type "2" page updates the
            // balance header.
            if (type.equals("2") && BalanceActivity.instance != null) {
                BalanceActivity.instance.updateBalance(data.getUser_money(), data.getRecord());
            }
        }
    }

    @Override
    public void showError(int errorType) {
        // A failed load-more from page 3 moves page back to 2, so the next load-more asks for page
        // 3 again and the loaded rows stay.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        // The presenter passes 1 for network and other errors, which shows errorView, and 2 for a
        // nonzero code or bad JSON, which shows emptyView.
        if (errorType == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    public void setType(String type) {
        this.type = type;
    }
}
