/*
 * Lists orders that have no invoice yet, page by page, and lets the user pick several of them.
 * Pull-to-refresh and load-more set pageNo, loadOrders asks the presenter for that page, and the
 * presenter's reply or showError updates the adapter and the refresh layout. Each item keeps its
 * own select flag, which a row tap toggles. getSelected scans the adapter's data for flagged
 * items, getTotal sums their prices, and showTotal writes the sum after every change. submit hands
 * the picked orders back to the host activity and closes it.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.SelectInvoiceEntity;
import com.talvador.edu.main.tab5.adapter.SelectInvoiceAdapter;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 待开发票：未开票的订单，可多选。
 * The bottom bar shows the total of the picked orders. Confirm returns result 1026 to the invoice
 * form with "price" (the total) and "json" (the picked orders as JSON).
 */
public class SelectInvoiceFragment extends BaseFragment<SelectInvoiceContract.View, SelectInvoiceContract.Presenter>
        implements SelectInvoiceContract.View {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    /**
     * Holds every loaded order; the selection lives on the items themselves, so replacing the list
     * also replaces what counts as picked.
     */
    private SelectInvoiceAdapter mAdapter;
    /**
     * pageNo is the page last requested; totalPage is taken from the server's tp on each non-empty
     * page and starts at 1, so load-more before any data reports no more data.
     */
    private int pageNo = 1, totalPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_select_invoice;
    }

    @Override
    public SelectInvoiceContract.Presenter createPresenter() {
        return new SelectInvoicePresenter(activity);
    }

    @Override
    public SelectInvoiceContract.View createView() {
        return this;
    }

    /**
     * Change animations are turned off so that notifyItemChanged after a tick redraws the row
     * without a flash.
     */
    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new SelectInvoiceAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        // Shows ¥0.00 before any order has loaded.
        showTotal();
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reply for page 1 replaces the whole list rather than appending to it.
                pageNo = 1;
                loadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, pageNo 3 ends load-more, while pageNo 2 moves to 3 and
                // requests it.
                if (pageNo >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    loadOrders();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A tap on the row flips its flag, redraws only that position and recomputes the
                // total.
                if (view.getId() == R.id.ll_layout) {
                    SelectInvoiceEntity item = mAdapter.getData().get(position);
                    item.setSelect(!item.isSelect());
                    mAdapter.notifyItemChanged(position);
                    showTotal();
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadOrders();
    }

    private void loadOrders() {
        // "0": orders that have no invoice yet.
        presenter.user_get_user_order_list("0", pageNo + "");
    }

    @Override
    public void user_get_user_order_list(BaseListEntity baseList) {
        // Assumes getData() is present in every reply; only the list inside it is checked for null
        // or empty.
        List<SelectInvoiceEntity> datalist = baseList.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // totalPage changes only when a page brings data; an empty reply keeps the old value.
            totalPage = baseList.getData().getPage().getTp();
            // Page 1 replaces the adapter's data and ends the refresh; later pages append and end
            // the load-more.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo == 1) {
            // An empty first page clears the list and shows the empty view; an empty later page
            // only marks the end of the data.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(emptyView);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Recomputed after every reply, because setList and addData change which items exist.
        showTotal();
    }

    /**
     * Type 1 is a failed request (error view), any other value bad data (empty view).
     */
    @Override
    public void showError(int type) {
        // Both are finished because the failed request may have come from either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNo == 1) {
            mAdapter.setList(null);
            mAdapter.setEmptyView(type == 1 ? errorView : emptyView);
        } else {
            // Rolls back the page that failed, so the next load-more asks for it again; for
            // example, 2 becomes 3, fails, and goes back to 2.
            pageNo--;
        }
        showTotal();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Keeps the adapter's order, which is also the order written to the result json.
     */
    private List<SelectInvoiceEntity> getSelected() {
        List<SelectInvoiceEntity> selected = new ArrayList<>();
        for (SelectInvoiceEntity item : mAdapter.getData()) {
            if (item.isSelect()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Sum of the picked orders' prices; a price that is not a number counts as 0.
     */
    private String getTotal() {
        // Prices "12.5" and "7.456" sum to 19.956 and show as 19.96; nothing selected gives 0.00.
        BigDecimal total = BigDecimal.ZERO;
        for (SelectInvoiceEntity item : getSelected()) {
            try {
                // A null price throws NullPointerException from the BigDecimal constructor and
                // text that is not a number throws NumberFormatException; both are caught, so that
                // item adds nothing.
                total = total.add(new BigDecimal(item.getPrice()));
            } catch (NumberFormatException | NullPointerException e) {
                // not a price
            }
        }
        // toPlainString keeps the sum from being written in exponent form.
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private void showTotal() {
        tv_price.setText("¥" + getTotal());
    }

    /**
     * With nothing picked, a toast is shown and the screen stays open.
     */
    private void submit() {
        List<SelectInvoiceEntity> selected = getSelected();
        if (selected.isEmpty()) {
            CustomToastUtils.showShortToast("请选择开票订单");
            return;
        }
        // A fragment no longer attached has no host, and the tap is then ignored.
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        Intent intent = new Intent();
        // Same value as the bottom bar, computed from the same selection.
        intent.putExtra("price", getTotal());
        intent.putExtra("json", new Gson().toJson(selected));
        // The result is set before finish, so the caller receives code 1026 with both extras.
        host.setResult(1026, intent);
        host.finish();
    }
}
