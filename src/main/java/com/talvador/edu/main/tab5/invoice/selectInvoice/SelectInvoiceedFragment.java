/*
 * Lists orders that already have an invoice, read-only, with the same paging as the unpicked list.
 * Refresh resets pageNo to 1, load-more moves it forward until it reaches totalPage, and
 * loadOrders asks the presenter for that page with status "1". The reply replaces the list for
 * page 1 and appends for later pages, and showError rolls a failed later page back.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.SelectInvoiceEntity;
import com.talvador.edu.main.tab5.adapter.SelectInvoiceAdapter2;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 已开发票：已开过发票的订单，只能查看。
 */
public class SelectInvoiceedFragment extends BaseFragment<SelectInvoiceContract.View, SelectInvoiceContract.Presenter>
        implements SelectInvoiceContract.View {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private SelectInvoiceAdapter2 mAdapter;
    /**
     * totalPage comes from tp on each non-empty page; it starts at 1, so load-more on an empty
     * screen reports no more data.
     */
    private int pageNo = 1, totalPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public SelectInvoiceContract.Presenter createPresenter() {
        return new SelectInvoicePresenter(activity);
    }

    @Override
    public SelectInvoiceContract.View createView() {
        return this;
    }

    @Override
    public void initView() {
        mAdapter = new SelectInvoiceAdapter2(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                loadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 4, pageNo 4 stops here, while pageNo 3 requests page 4.
                if (pageNo >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    loadOrders();
                }
            }
        });
        loadOrders();
    }

    private void loadOrders() {
        // "1": orders that already have an invoice.
        presenter.user_get_user_order_list("1", pageNo + "");
    }

    @Override
    public void user_get_user_order_list(BaseListEntity baseList) {
        List<SelectInvoiceEntity> datalist = baseList.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // An empty reply keeps the previous totalPage.
            totalPage = baseList.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo == 1) {
            // An empty first page clears the list and shows the empty view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(emptyView);
        } else {
            // An empty later page only marks the end; the adapter keeps the rows it has.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Type 1 is a failed request (error view), any other value bad data (empty view).
     */
    @Override
    public void showError(int type) {
        // Both are finished because the error may follow either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNo == 1) {
            mAdapter.setList(null);
            mAdapter.setEmptyView(type == 1 ? errorView : emptyView);
        } else {
            // For example, a failed page 3 sets pageNo back to 2, so the next load-more asks for
            // page 3 again.
            pageNo--;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
