/*
 * Shows one paged list inside a pull-to-refresh layout. initView must run before initData, because
 * initData attaches a click listener to the adapter that initView creates. Pull-to-refresh sets
 * pageNo to 1 and load-more increments it. In both cases the presenter is asked for that page and
 * answers through showList or showError. Those two callbacks share pageNo, totalPages and the
 * adapter with the listeners: showList replaces or appends rows by pageNo and updates totalPages,
 * and showError steps pageNo back after a failed later page.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myZan;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.V2MyZanEntity;
import com.talvador.edu.main.tab1.adapter.MyZanAdapter;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class V2MyZanFragment extends BaseFragment<V2MyZanContract.View2, V2MyZanContract.Presenter> implements V2MyZanContract.View2 {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private MyZanAdapter adapter;


    /**
     * Number of the page last requested; 1 means the response replaces the rows instead of
     * appending to them.
     */
    private int pageNo = 1;
    /**
     * Page count taken from getTp() of the last non-empty response. It starts at 1, so a load-more
     * before any page has arrived ends with no more data and sends no request.
     */
    private int totalPages = 1;
    private int loadedCount = 0;
    /**
     * Only loadFirstPage reads or sets this flag, so it does not block requests from the refresh
     * or load-more listeners.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * pageNo is sent as a decimal string, e.g. 3 becomes "3".
     */
    private void requestCurrentPage() {
        presenter.loadPage("" + pageNo);
    }

    @Override
    public V2MyZanContract.View2 createView() {
        return this;
    }

    @Override
    public V2MyZanContract.Presenter createPresenter() {
        return new V2MyZanPresenter(activity);
    }

    /**
     * Page 1 and later pages take different adapter calls. An empty or null page 1 clears the
     * adapter and shows emptyView; an empty later page ends loading with no more data.
     */
    @Override
    public void showList(BaseListEntity baseListEntity) {
        List<V2MyZanEntity> list = baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // totalPages changes only on a non-empty page, so an empty response keeps the previous
            // count.
            totalPages = baseListEntity.getData().getPage().getTp();
            if (pageNo == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }

        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    public void loadFirstPage() {
        if (loading) return;
        pageNo = 1;
        requestCurrentPage();
        loading = true;
    }

    @Override
    public void showError(int errorType) {
        // The refresh header is finished on every error path, before the page check.
        refreshLayout.finishRefresh();
        if (pageNo > 1) {
            // This undoes the increment from onLoadMore so the next load-more retries the same
            // page: a failure on page 3 sets pageNo back to 2, and the next load-more requests 3
            // again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        adapter.setList(null);
        adapter.setEmptyView(emptyView);

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // totalPages is not reset here; the next non-empty page sets it.
                pageNo = 1;
                requestCurrentPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 4, load-more requests pages 2, 3 and 4, and the next
                // load-more at pageNo 4 ends with no more data without sending a request.
                if (pageNo >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    requestCurrentPage();
                }
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener(){

            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V2MyZanEntity> list = adapter.getData();
                switch (view.getId()) {
                }
            }
        });


    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no rows; showList fills it.
        adapter = new MyZanAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

}
