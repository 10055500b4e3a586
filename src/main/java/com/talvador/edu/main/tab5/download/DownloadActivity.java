/*
 * Screen that shows a download list in a RecyclerView inside a pull-to-refresh layout, with a back
 * arrow and a title in the toolbar. The base-class hooks build it: initWidgets attaches an empty
 * DownloadAdapter, initView installs the refresh header, the footer and both listeners,
 * initImmersionBar styles the bars, and initData calls refresh. Pull-to-refresh and load-more both
 * end in refresh(). The page and totalPage fields decide whether load-more goes ahead. No
 * presenter or view is created for this screen.
 */
package com.talvador.edu.main.tab5.download;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.main.tab5.adapter.DownloadAdapter;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class DownloadActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private DownloadAdapter adapter;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The 1-based page last asked for. Pull-to-refresh resets it to 1, and load-more raises it
     * while it is below totalPage.
     */
    private int page = 1;

    /**
     * Nothing here changes totalPage from 1, so the first load-more finds 1 >= 1 and takes the
     * no-more-data branch.
     */
    private int totalPage = 1;

    private int loadedCount = 0;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * Ends the refresh indicator so the header does not keep spinning after a pull.
     */
    private void refresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的下载");
    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once page has reached totalPage, the footer switches to its no-more-data state
                // instead of calling refresh.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    refresh();
                }
            }
        });

    }

    @Override
    public void initWidgets() {
        // Null is passed as the initial item list, so the adapter starts with no rows.
        adapter = new DownloadAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }
}
