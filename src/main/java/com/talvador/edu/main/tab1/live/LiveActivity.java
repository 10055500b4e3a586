/*
 * Shows live rooms in a two-column staggered grid with pull-to-refresh and paged loading, and
 * opens OpenLiveActivity from the confirm button. page and totalPage hold the paging state.
 * Refresh resets page to 1, load more increments it until it reaches the server's page count, and
 * a failure or an empty later page steps it back so that page is asked for again. The presenter
 * fetches each page and calls showLiveList or showError, which replace the list for page 1 and
 * append to it otherwise. initWidgets must run before initView, because initView wires up the
 * adapter that initWidgets creates.
 */
package com.talvador.edu.main.tab1.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.LiveEntity;
import com.talvador.edu.main.tab1.adapter.LiveAdapter;
import com.talvador.edu.main.tab1.live.openLive.OpenLiveActivity;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class LiveActivity extends BaseActivity<LiveContract.LiveView, LiveContract.AbstractLivePresenter> implements LiveContract.LiveView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    public TextView mTvConfirm;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * 1-based number of the page last requested; showError and showLiveList keep it in step with
     * the results.
     */
    private int page = 1;
    /**
     * Page count taken from the last non-empty page. It starts at 1, so load more stops before the
     * first reply arrives.
     */
    private int totalPage = 1;
    private int offset;
    private LiveAdapter adapter;


    /**
     * Item whose child view was clicked last.
     */
    private LiveEntity liveEntity;

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestList() {
        // The page number is sent as a string; for example, page 3 becomes "3".
        presenter.requestLiveList(page + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_live;
    }

    @Override
    public LiveContract.LiveView createView() {
        return this;
    }

    @Override
    public LiveContract.AbstractLivePresenter createPresenter() {
        return new LivePresenter(context);
    }

    @Override
    public void initData() {
        requestList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload the list when a live room was opened
        if (resultCode == 1026) {
            // Resetting to the first page makes showLiveList replace the list instead of appending
            // to it.
            page = 1;
            requestList();
        }
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("直播");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 already shown, no request is made; at page
                // 2, the next request asks for page 3.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestList();
                }
            }
        });

        // The adapter is created in initWidgets; if this ran first, it would throw a
        // NullPointerException.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter ad, @NonNull View view, int position) {
                liveEntity = (LiveEntity) ad.getItem(position);
                view.getId();
            }
        });
    }

    @Override
    public void initWidgets() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no data; items arrive through showLiveList.
        adapter=new LiveAdapter(null);
       StaggeredGridLayoutManager manager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
       mRecyclerView.setLayoutManager(manager);
       mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm://打开直播间
               navigateTo(OpenLiveActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int type) {
        // A failed load-more rolls page back, for example from 3 to 2, so the next load more asks
        // for page 3 again, and the items already shown stay in place.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // A failed first page clears the list; type 1 shows errorView, and any other type shows
        // emptyView.
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        }else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showLiveList(BaseListEntity response) {
      List<LiveEntity> list=response.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // totalPage is updated only from non-empty pages.
            totalPage = response.getData().getPage().getTp();
            if (page == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty later page ends loading more. An empty first page clears all items and
            // shows the empty view.
            if (page > 1) {
                page--;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);

        }
    }

    @Override
    public void onJoinRoomSuccess() {

    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // The presenter applies this to each request, tying replies to this activity's lifecycle.
        return bindToLifecycle();
    }


}
