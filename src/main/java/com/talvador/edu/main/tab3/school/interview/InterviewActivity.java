/*
 * Shows a pull-to-refresh list screen with an InterviewAdapter in a vertical RecyclerView. No
 * presenter or view is created, and refreshing only closes the refresh header, so the list keeps
 * whatever the adapter already holds. Paging state lives in currentPage and pageCount: pulling
 * down resets the page to 1, and pulling up advances it until pageCount is reached. Tapping an
 * item's mLayout child opens a fixed web address in MyWebViewActivity.
 */
package com.talvador.edu.main.tab3.school.interview;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.main.tab3.adapter.InterviewAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class InterviewActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private InterviewAdapter adapter;
    /**
     * Pages start at 1, and currentPage never passes pageCount because load-more stops at
     * equality.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    private int count = 0;

    /**
     * Only ends the refresh animation and makes no request, so every listener that calls it leaves
     * the list data unchanged.
     */
    private void refreshData() {
        refreshLayout.finishRefresh();
    }

    @Override
    public BasePresenter createPresenter() {
        // Both factories return null, so this screen has no presenter or view object.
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

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initImmersionBar() {
        // The base setup runs first; the toolbar-specific immersion settings are applied on top of
        // it.
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The navigation arrow simply finishes the activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("面试技巧");
    }

    @Override
    public void initView() {
        /*下拉刷新*/
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        /*上拉加载*/
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        /*下拉刷新*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling down always restarts paging from page 1 before refreshing.
                currentPage = 1;
                refreshData();
            }
        });
        /*上拉加载*/
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With both counters at their starting value of 1, the first pull-up finds 1 >= 1
                // and shows the no-more-data footer without changing the page.
                if (currentPage >= pageCount) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    refreshData();
                }
            }
        });
        // Uses the adapter built in initWidgets, so that method must run before this one or this
        // call throws a NullPointerException.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mLayout) {
                    // Taps that ClickUtils.isFastClick flags are ignored, so a quick double tap
                    // does not open two web screens.
                    if (!ClickUtils.isFastClick()) {
                        startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", "https://www.baidu.com/"));
                    }
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        /*面试技巧*/
        adapter = new InterviewAdapter(null);
        // The adapter starts with null data; initView later depends on this field being set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

}
