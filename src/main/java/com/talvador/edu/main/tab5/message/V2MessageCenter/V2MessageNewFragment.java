/*
 * Shows a paged, pull-to-refresh list of new messages, opens the target named by a tapped row's
 * skip type and URLs, and marks an unread row read. initData sets up refresh, load-more and the
 * tap handler, then loads page 1 at once through requestData. The presenter answers through
 * showNewList or showError; pageIndex and totalPage are shared between the listeners and these
 * callbacks, with load-more raising pageIndex before the request and showError lowering it on
 * failure. Unlike the comment and order lists, loading starts from initData and not from a
 * separate first-load method.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.MessageEntity;
import com.talvador.edu.entity.V2MessageNewEntity;
import com.talvador.edu.main.tab5.adapter.MessageNewAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class V2MessageNewFragment extends BaseFragment<V2MessageCenterContract.View2, V2MessageCenterContract.Presenter>
        implements V2MessageCenterContract.View2 {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private MessageNewAdapter adapter;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Page last requested; when it is 1, a response replaces the rows instead of appending.
     */
    private int pageIndex = 1;
    /**
     * Set only from a non-empty page; starting at 1 means a load-more before any data ends at once
     * with no request.
     */
    private int totalPage = 1;
    private int clickedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public V2MessageCenterContract.Presenter createPresenter() {
        return new MessageCenterPresenter(activity);
    }

    @Override
    public V2MessageCenterContract.View2 createView() {
        return this;
    }

    @Override
    public void showMessage(MessageEntity data) {
        // 留空
    }

    @Override
    public void showOrderList(BaseListEntity entity) {
        // 留空
    }

    @Override
    public void showCommentList(BaseListEntity entity) {
        // 留空
    }

    @Override
    public void showNewList(BaseListEntity data) {
        // The response must carry a data object; only the row list inside it may be null.
        List<V2MessageNewEntity> list = data.getData().getDatalist();
        // A null or empty first page clears every row and shows emptyView. A later one keeps them.
        if (list != null && !list.isEmpty()) {
            // Read from every non-empty page, so the load-more limit follows the server's latest
            // page count.
            totalPage = data.getData().getPage().getTp();

            if (pageIndex == 1) {
                // setList replaces the rows, so a pull-down refresh drops every page loaded
                // before.
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                // Later pages are appended after the rows already shown.
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageIndex > 1) {
            // An empty later page ends this load-more normally; further load-mores stop only once
            // pageIndex reaches totalPage.
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showError(int type) {
        // On a later page the rows stay and the page index steps back. Otherwise the rows are
        // cleared. Type 1 shows errorView and any other value shows emptyView.
        if (pageIndex > 1) {
            // Keeps pageIndex on the last page that loaded: failing on page 2 leaves it at 1, so
            // the next load-more asks for "2" again.
            pageIndex--;
            // false ends load-more in the failed state rather than as a success.
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onAllSystemRead() {
        // 留空
    }

    @Override
    public void onAllOrderRead() {
        // 留空
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataChanged() {
        // 留空
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Presenter subscriptions go through this transformer, so they are tied to this fragment's
        // lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no rows; rows arrive only through showNewList.
        adapter = new MessageNewAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // 1) 设置下拉/上拉刷新
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the request makes showNewList treat the answer as a
                // replacement.
                pageIndex = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 2, one load-more fetches page 2. The next load-more
                // calls finishLoadMoreWithNoMoreData and sends nothing.
                if (pageIndex >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Raised before the request so the callback sees the new page.
                    pageIndex++;
                    requestData();
                }
            }
        });

        // 2) 点击列表项进行跳转
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                          @NonNull View view,
                          int position) {
                // Rows are read from the adapter handed to the listener, which is the one attached
                // in initView.
                List<V2MessageNewEntity> listItems = adapter.getData();
                clickedPosition = position;

                // Only taps on the row's ll_layout child act, and taps that ClickUtils.isFastClick
                // flags are ignored.
                if (view.getId() == R.id.ll_layout && !ClickUtils.isFastClick()) {
                    // 根据 skip_type 和 url 跳转
                    navigateToTarget(
                            listItems.get(position).getSkip_type(),
                            listItems.get(position).getUrl(),
                            listItems.get(position).getUrl1()
                    );

                    // 若未读，则马上标记为已读
                    if (TextUtils.equals(listItems.get(clickedPosition).getIs_open(), "0")) {
                        // TextUtils.equals returns false for a null is_open, so such a row counts
                        // as read and is left alone; an "0" row is flipped locally first so it
                        // redraws at once.
                        listItems.get(clickedPosition).setIs_open("1");
                        // Only this row is redrawn; change animations were turned off in initView,
                        // so the update shows without a cross-fade.
                        V2MessageNewFragment.this.adapter.notifyItemChanged(clickedPosition);
                        // The row's id goes to the presenter to record the read state.
                        presenter.markAsRead(listItems.get(position).getId());
                    }
                }
            }
        });

        // 3) 首次进入时加载数据
        requestData();
    }

    /**
     * 请求“新消息”列表数据
     */
    public void requestData() {
        // Used by initData, refresh and load-more; the presenter must already exist, as it is
        // dereferenced without a check.
        presenter.requestNewList(pageIndex + "");
    }

    /**
     * 根据 skipType 跳转到对应页面
     */
    public void navigateToTarget(String skipType, String url, String url1) {
        // The hosting activity and all three row values go to JumpUtils.jumpByType, which chooses
        // the screen from skipType.
        JumpUtils.jumpByType(activity, skipType, url, url1);
    }


}
