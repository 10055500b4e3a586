/*
 * Shows the user's invoices in a paged list with pull-to-refresh and load-more, and acts as the
 * view for InvoicePresenter. Every load goes through requestInvoices, which sends the current page
 * number. showInvoiceList and showError then either replace the list on page 1 or append to it,
 * and finish the matching refresh or load-more animation. page is set before each request and
 * stepped back when a later page fails or comes back empty. totalPage, taken from responses,
 * decides when load-more stops. Tapping a row opens its detail screen by id.
 */
package com.talvador.edu.main.tab5.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.MyInvoiceEntity;
import com.talvador.edu.main.tab5.adapter.MyInvoiceAdapter;
import com.talvador.edu.main.tab5.invoice.addInvoice.AddInvoiceActivity;
import com.talvador.edu.main.tab5.invoice.details.MyInvoiceDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyInvoiceActivity extends BaseActivity<InvoiceContract.InvoiceContractView, InvoiceContract.InvoiceContractPresenter> implements InvoiceContract.InvoiceContractView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private MyInvoiceAdapter adapter;
    /**
     * The page currently requested or last loaded, starting at 1. It is set before each request so
     * the result handlers can tell a first-page load from a later one.
     */
    private int page = 1;
    /**
     * The total page count from the last non-empty response. It starts at 1, so load-more reports
     * no more data until a first page with rows has arrived.
     */
    private int totalPage = 1;
    private int initialState = 0;

    @Override
    public InvoiceContract.InvoiceContractView createView() {
        return this;
    }

    @Override
    public InvoiceContract.InvoiceContractPresenter createPresenter() {
        return new InvoicePresenter(context);
    }

    @Override
    public void showError(int type) {
        // A failed later page keeps the loaded list and steps page back. Otherwise type 1 shows
        // errorView and any other type shows emptyView, after the list is cleared.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // Example: a refresh that fails with type 1 empties the list and shows errorView, even if
        // rows were loaded before.
        adapter.setList(null);
        if (type == 1)
            adapter.setEmptyView(errorView);
        else
            adapter.setEmptyView(emptyView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_my_invoice;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的发票");
    }

    @Override
    public void initWidgets() {
        // The adapter starts with no data. initView attaches a listener to it, so it must exist
        // before initView runs.
        adapter = new MyInvoiceAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts at page 1, so its result replaces the list instead of
                // being appended.
                page = 1;
                requestInvoices();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, load-more moves page from 1 to 2 and then to 3. The
                // next pull finds 3 >= 3 and stops without sending a request.
                if (page >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestInvoices();
                }
            }
        });

        //条目item点击事件
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<MyInvoiceEntity> list = (List<MyInvoiceEntity>) adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // Taps that ClickUtils.isFastClick reports as fast are ignored. Otherwise
                        // the tapped row's id is passed as the "id" extra.
                        if (!ClickUtils.isFastClick()) {

                            startActivity(new Intent(context, MyInvoiceDetailsActivity.class)
                                    .putExtra("id", list.get(position).getId()));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // The list is reloaded through onResume when this screen comes back to the front.
                startActivityForResult(new Intent(context, AddInvoiceActivity.class), 0x402);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // page is reset here, so the list is reloaded from the first page.
        page = 1;
        requestInvoices();
    }

    private void requestInvoices() {
        // The page number is sent as a string; for example, page 2 becomes "2".
        presenter.loadPage(page + "");
    }

    @Override
    public void showInvoiceList(BaseListEntity data) {
        List<MyInvoiceEntity> list = data.getData().getDatalist();
        // totalPage is updated only from a non-empty response. An empty later page ends load-more;
        // an empty first page clears the list and shows emptyView.
        if (list != null && list.size() > 0) {
            totalPage = data.getData().getPage().getTp();
            // page == 1 covers both the first load and a refresh, so the list is replaced; any
            // later page is appended.
            if (page == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            // Example: if page 3 comes back empty, page returns to 2, the last page that held
            // rows.
            page--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

}
