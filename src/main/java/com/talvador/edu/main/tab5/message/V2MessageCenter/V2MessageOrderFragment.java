/*
 * Shows a paged, pull-to-refresh list of order messages, opens a tapped row's detail URL in
 * MyWebViewActivity and marks an unread row read in the list. Refresh and load-more call
 * requestOrderPage with the current pageIndex, and the presenter answers through showOrderList or
 * showError, which replace or append rows and end the refresh or load-more. pageIndex and
 * totalPage are shared state: load-more raises pageIndex before requesting, and showError lowers
 * it on failure. initData sends no request, so the first page comes from loadFirstPage, which
 * sends it only once.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.talvador.edu.entity.V2MessageOrderEntity;
import com.talvador.edu.main.tab5.adapter.MessageOrderAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class V2MessageOrderFragment extends BaseFragment<V2MessageCenterContract.View2, V2MessageCenterContract.Presenter>
        implements V2MessageCenterContract.View2 {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private MessageOrderAdapter adapter;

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

    private boolean loaded = false;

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
        // The response must carry a data object; only the row list inside it may be null.
        List<V2MessageOrderEntity> list = entity.getData().getDatalist();
        // A null or empty first page clears all rows and shows emptyView.
        if (list != null && !list.isEmpty()) {
            // Read from every non-empty page, so the load-more limit follows the server's latest
            // page count.
            totalPage = entity.getData().getPage().getTp();
            if (pageIndex == 1) {
                // setList replaces the rows, so a pull-down refresh drops every page loaded
                // before.
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageIndex > 1) {
            // An empty later page ends load-more with no more data and keeps the rows already
            // shown.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showCommentList(BaseListEntity entity) {
        // 留空
    }

    @Override
    public void showNewList(BaseListEntity entity) {
        // 留空
    }

    @Override
    public void showError(int type) {
        // On the first page the rows are cleared. Type 1 shows errorView and any other value shows emptyView.
        if (pageIndex > 1) {
            // On a later page the rows stay and pageIndex steps back: failing on page 3 leaves it
            // at 2, so the next load-more asks for "3" again.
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
        // The adapter starts with no rows; rows arrive only through showOrderList.
        adapter = new MessageOrderAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // 设置刷新
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the request makes showOrderList treat the answer as a
                // replacement.
                pageIndex = 1;
                requestOrderPage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 4, pages 2 to 4 are fetched. At pageIndex 4, finishLoadMoreWithNoMoreData is
                // called and no request goes out.
                if (pageIndex >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Raised before the request so the callback sees the new page.
                    pageIndex++;
                    requestOrderPage();
                }
            }
        });

        // 设置点击事件
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                          @NonNull View view,
                          int position) {
                // Rows are read from the adapter handed to the listener, which is the one attached
                // in initView.
                List<V2MessageOrderEntity> listItems = adapter.getData();
                // Only taps on the row's ll_layout child act, and taps that ClickUtils.isFastClick
                // flags are ignored.
                if (view.getId() == R.id.ll_layout && !ClickUtils.isFastClick()) {
                    // 跳转至 WebView 加载订单详情
                    startActivity(
                            new Intent(activity, MyWebViewActivity.class)
                                    .putExtra("url", listItems.get(position).getDetail_url())
                    );
                    // 若未读，则标记成已读
                    if (TextUtils.equals(listItems.get(position).getIs_open(), "0")) {
                        // Only the local row changes here; no presenter call is made. A null
                        // is_open fails the check, so such a row counts as read.
                        listItems.get(position).setIs_open("1");
                        // Every visible row is redrawn, not only the tapped one.
                        V2MessageOrderFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 请求订单列表数据
     */
    public void requestOrderPage() {
        // 如果未绑定presenter，则跳过
        if (presenter == null) return;
        // The page number goes out as text, so pageIndex 3 becomes "3".
        presenter.requestOrderList(pageIndex + "");
    }

    /***
     * 刷新数据
     */

    public void loadFirstPage() {
        // loaded is only ever set to true, so only the first call requests. Pull-down refresh
        // does not check this flag.
        if (loaded) { // 防止重复加载
            return;
        }
        // Page 1 makes the response replace any rows.
        pageIndex = 1;
        requestOrderPage();
        // Set once the request is sent, even if it later fails; a failed first load can still be
        // retried by pulling down.
        loaded = true;
    }


}
