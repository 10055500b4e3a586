/*
 * One paged list of point records for a single type, shown with BalanceAdapter2 inside a
 * pull-to-refresh layout. Every load goes through requestData, which passes the type and the page
 * to the presenter. Results come back in showIntegralList or showError: page 1 replaces the list
 * and later pages append, and each closes the matching refresh or load-more indicator. setType
 * must be called before initData sends the first request. For type "2", each response also pushes
 * the point total to IntegralActivity.
 */
package com.talvador.edu.main.tab5.integral;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.entity.IntegralEntity;
import com.talvador.edu.main.tab5.adapter.BalanceAdapter2;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class IntegralFragment extends BaseFragment<IntegralContract.IntegralView, IntegralContract.IntegralPresenter>
        implements IntegralContract.IntegralView{

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private BalanceAdapter2 adapter;

    /**
     * The last page asked for. It is raised before a load-more request and lowered again when that
     * page fails or comes back empty.
     */
    private int page = 1;

    /**
     * Taken from the page info of the last non-empty response; it caps load-more.
     */
    private int totalPage = 1;

    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance;
    }

    /**
     * Resets to page 1 and requests it again.
     */
    public void refreshData() {
        page = 1;
        requestData();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public IntegralContract.IntegralPresenter createPresenter() {
        return new IntegralPresenter(activity);
    }

    @Override
    public IntegralContract.IntegralView createView() {
        return this;
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with totalPage 3, two pulls load pages 2 and 3, and the next pull
                // shows no more data without sending a request.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestData();
                }
            }
        });
        requestData();
    }

    private void requestData() {
        // The page number is sent as a string, so page 2 becomes "2".
        presenter.requestIntegralList(type, "" + page);
    }

    @Override
    public void initView() {
        adapter = new BalanceAdapter2(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);


    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * The parameter hides the field type. On a later page the loaded rows are kept. Otherwise
     * error code 1 shows the error view, and any other code shows the empty view.
     */
    @Override
    public void showError(int type) {
        // Undo the increment made by load-more so that a retry asks for the same page. For
        // example, page 3 fails and drops back to 2, and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showIntegralList(IntegralEntity data) {
        if (data != null) {
            if (data.getDatalist() != null && data.getDatalist().size() > 0) {
                // totalPage changes only when a page has rows; empty responses leave it as it was.
                totalPage = data.getPage().getTp();
                if (page == 1) {
                    adapter.setList(data.getDatalist());
                    refreshLayout.finishRefresh();
                } else {
                    adapter.addData(data.getDatalist());
                    refreshLayout.finishLoadMore();
                }
            } else if (page > 1) {
                // An empty later page undoes the increment and marks the end of the data.
                page--;
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // An empty list on the first page ends up here.
                refreshLayout.finishRefresh();
                adapter.setList(null);
                adapter.setEmptyView(emptyView);
            }
            // The exchange list also carries the current points shown by the activity
            if (type.equals("2")) {
                if (IntegralActivity.instance != null) {
                    IntegralActivity.instance.updatePoint(data.getProfit(), data.getRatio(), data.getRecord());
                }
            }
        }
    }
}
