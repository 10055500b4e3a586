/*
 * Shows the current user's course list from the course-list endpoint as a paged list with
 * pull-to-refresh and load-more, and serves as the view for MyCoursePresenter. initData asks for
 * page 1. Pull-down resets currentPage to 1, and pull-up moves it forward until it reaches
 * totalPages. Each request goes through the presenter, which answers asynchronously on
 * showCourseList with parsed data or on showError with a type code. currentPage decides whether a
 * result replaces the list or is appended, and which refresh animation gets finished.
 */
package com.talvador.edu.main.tab5.myCourse;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.main.tab5.adapter.MyCourseAdapter;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyCourseActivity extends BaseActivity<MyCourseContract.View2, MyCourseContract.Presenter> implements MyCourseContract.View2 {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private MyCourseAdapter adapter;

    // extra fields for pagination
    private int currentPage = 1;
    /**
     * Page count from the last non-empty response. It starts at 1, so a load-more before any data
     * arrives stops at once with no more data.
     */
    private int totalPages = 1;
    private int pageFlag = 0;

    /**
     * Sends currentPage as a decimal string, so page 3 goes out as "3". The answer arrives later
     * through showCourseList or showError, which read currentPage again.
     */
    private void loadData() {
        presenter.loadPage("" + currentPage);
    }

    @Override
    public MyCourseContract.View2 createView() { return this; }

    /**
     * The presenter gets this activity's context, which the model passes on to the network
     * request.
     */
    @Override
    public MyCourseContract.Presenter createPresenter() { return new MyCoursePresenter(context); }

    @Override
    public int getLayoutId() { return R.layout.activity_white_title_list; }

    @Override
    public void initData() {
        // load first page
        loadData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is given to the immersion bar as the title bar so it is laid out below the
        // status bar. Dark status-bar icons suit the white title layout.
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sets the fixed title text shown on the toolbar.
        mTvTitle.setText("我的教学视频");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace the shown rows instead of being
                // appended.
                currentPage = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With tp = 3 and currentPage = 3, the footer is closed with no more data and no
                // request is sent. With currentPage = 2, the page moves to 3 and page 3 is
                // requested.
                if (currentPage >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    loadData();
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // The adapter starts with no rows. The first response fills it through setList.
        adapter = new MyCourseAdapter(null);
        // adapter is created here, and the refresh and error paths use it later.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int type) {
        // A page above 1 means this failure came from a load-more and not from the first page or a
        // pull-to-refresh.
        if (currentPage > 1) {
            // A failed load-more keeps the pages already shown and allows that page to be retried.
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // On a first-page failure the list is cleared and replaced by a placeholder. Type 1
        // (non-parse errors from the presenter) shows errorView, and any other type shows
        // emptyView.
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showCourseList(BaseListEntity baseListBean) {
        List list = baseListBean.getData().getDatalist();
        // A null list and a zero-length list are treated the same way.
        if ((list == null || list.size() <= 0)) {
            // An empty later page ends load-more with no more data and leaves the rows already
            // shown.
            if (currentPage > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            // empty result
            // 隐藏加载动画
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        } else {
            // update page info
            totalPages = baseListBean.getData().getPage().getTp();
            // Page 1, whether from initData or a pull-to-refresh, replaces the rows. Later pages
            // are appended with addData.
            if (currentPage == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter this activity's lifecycle transformer so that the request stream
        // ends with the activity.
        return bindToLifecycle();
    }
}
