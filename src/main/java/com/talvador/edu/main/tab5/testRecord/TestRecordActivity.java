/*
 * Shows a paged, pull-to-refresh list of the user's test records and opens a report when an item's
 * start control is tapped. initWidgets builds the adapter, and initView then wires refresh,
 * load-more and item clicks onto it, so the adapter must exist before initView runs. initData
 * loads the first page. Each load sends the page field to the presenter, which answers with
 * showRecords or showError. Those two methods close the refresh header or footer, and when a later
 * page fails or comes back empty they step page back so the next load-more asks for it again.
 */
package com.talvador.edu.main.tab5.testRecord;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.DoExerciseEntity;
import com.talvador.edu.main.tab2.list.report.ReportActivity;
import com.talvador.edu.main.tab5.adapter.DoExerciseAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class TestRecordActivity extends BaseActivity<TestRecordContract.View2, TestRecordContract.Presenter>
        implements TestRecordContract.View2 {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private DoExerciseAdapter adapter;
    /**
     * Current 1-based page number; it is raised before a load-more request and lowered again when
     * that later page fails or is empty.
     */
    private int page = 1;
    /**
     * Page count from the last non-empty reply (getTp); starting at 1 makes load-more stop at once
     * until a reply says otherwise.
     */
    private int totalPages = 1;
    private int flag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_title_list;
    }

    @Override
    public TestRecordContract.Presenter createPresenter() {
        return new TestRecordPresenter(context);
    }

    @Override
    public TestRecordContract.View2 createView() {
        return this;
    }

    @Override
    public void showError(int type) {
        // On a later page the list already shown stays put: if page 3 fails, page drops back to 2
        // and the footer reports failure.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        // 1 shows the error view, anything else the empty view
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showRecords(BaseListEntity listEntity) {
        List<DoExerciseEntity> dataList = listEntity.getData().getDatalist();
        // A null or empty datalist takes the empty-view branch on page 1 and ends load-more on a
        // later page.
        if (dataList != null && dataList.size() > 0) {
            // Only a non-empty reply updates totalPages, so an empty page keeps the previous
            // count.
            totalPages = listEntity.getData().getPage().getTp();
            if (page == 1) {
                adapter.setList(dataList);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(dataList);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("测试记录");
    }

    @Override
    public void initView() {

        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showRecords replace the list rather than append to it.
                page = 1;
                loadData();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with page 2 and totalPages 2 the footer shows no more data and no
                // request is sent.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    loadData();
                }
            }
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Items are read from the adapter handed to the callback, so position indexes the
                // data currently shown.
                List<DoExerciseEntity> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvStart:
                        // isFastClick keeps quick repeated taps from opening the report more than
                        // once.
                        if (!ClickUtils.isFastClick()) {
                            // The report screen receives the record's id under both the "id" and
                            // "paper_id" keys.
                            startActivity(new Intent(context, ReportActivity.class)
                                    .putExtra("id", mList.get(position).getId())
                                    .putExtra("paper_id", mList.get(position).getId())
                            );
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // Starts with no data; the list is filled only through setList and addData in showRecords.
        adapter = new DoExerciseAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }


    private void loadData() {
        // The page is sent as text because the contract and the model both take it as a String.
        presenter.loadRecords(page + "");
    }
}
