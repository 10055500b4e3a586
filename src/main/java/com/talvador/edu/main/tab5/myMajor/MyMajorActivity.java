/*
 * Shows the user's collected majors from the major collect-list endpoint as a paged list with
 * pull-to-refresh and load-more, and serves as the view for MyMajorPresenter. initData asks for
 * page 1. Pull-down resets to page 1, and pull-up moves currentPage forward until it reaches
 * totalPages. Responses come back through showMajorList or showError, where currentPage chooses
 * between replacing and appending rows. Tapping a row's mLayout child opens MajorDetailsActivity
 * for that major.
 */
package com.talvador.edu.main.tab5.myMajor;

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
import com.talvador.edu.entity.MyMajorEntity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;
import com.talvador.edu.main.tab5.adapter.MyMajorAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyMajorActivity extends BaseActivity<MyMajorContract.View2, MyMajorContract.Presenter> implements MyMajorContract.View2 {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private MyMajorAdapter adapter;

    // extra fields for pagination
    private int currentPage = 1;
    /**
     * Page count from the last non-empty response. It starts at 1, so a load-more before any data
     * arrives ends with no more data.
     */
    private int totalPages = 1;
    private int pageFlag = 0;

    /**
     * Sends currentPage as a decimal string, for example "2". The answer arrives later through
     * showMajorList or showError.
     */
    private void loadData() {
        presenter.loadPage("" + currentPage);
    }

    @Override
    public MyMajorContract.View2 createView() { return this; }

    @Override
    public MyMajorContract.Presenter createPresenter() { return new MyMajorPresenter(context); }

    @Override
    public int getLayoutId() { return R.layout.activity_white_title_list; }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is given to the immersion bar as the title bar so it is laid out below the
        // status bar. Dark status-bar icons suit the white layout.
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
        mTvTitle.setText("我的专业");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace the rows instead of being
                // appended.
                currentPage = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With tp = 4 and currentPage = 4, loading stops with no more data. With
                // currentPage = 3, page 4 is requested.
                if (currentPage >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    loadData();
                }
            }
        });
        // adapter must already exist here, which means initWidgets has to run before initView, or
        // this call fails on a null adapter.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter holds MyMajorEntity rows, so position indexes straight into this
                // list.
                List<MyMajorEntity> list = (List<MyMajorEntity>) adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // ignore repeated quick taps
                        if (ClickUtils.isFastClick()) return;
                        // The details screen receives the row's major name under "title" and its
                        // major id under "id".
                        startActivity(new Intent(context, MajorDetailsActivity.class)
                                .putExtra("title", list.get(position).getMajor_name())
                                .putExtra("id", list.get(position).getMajor_id()));
                        break;
                    default:break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // The adapter starts with no rows. The first response fills it.
        adapter = new MyMajorAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int type) {
        // A page above 1 means the failure came from a load-more.
        if (currentPage > 1) {
            // a later page failed: keep the pages already shown and allow another attempt
            currentPage--;
            // Passing false marks the load-more as failed. Because currentPage has already been
            // stepped back, the next pull-up requests the same page again. For example, a failure
            // on page 3 leaves currentPage at 2.
            refreshLayout.finishLoadMore(false);
            return;
        }
        // On a first-page failure the rows are cleared. Type 1 shows errorView, and any other type
        // shows emptyView.
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showMajorList(BaseListEntity baseListBean) {
        List list = baseListBean.getData().getDatalist();
        // A null list and a zero-length list are treated the same way.
        if ((list == null || list.size() <= 0)) {
            if (currentPage > 1) {
                // a later page came back empty: keep the pages already shown
                currentPage--;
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
            // Page 1 replaces the rows. Later pages are appended.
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
        // Hands the presenter this activity's lifecycle transformer so the request stream ends
        // with the activity.
        return bindToLifecycle();
    }
}
