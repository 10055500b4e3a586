/*
 * Shows a paged, pull-to-refresh list of comment messages and opens an information details screen
 * for a tapped row. Refresh and load-more call requestCommentPage with the current pageIndex, and
 * the presenter answers through showCommentList or showError, which replace or append rows and end
 * the refresh or load-more. pageIndex and totalPage are shared between the listeners and these
 * callbacks: load-more raises pageIndex before requesting, and showError lowers it on failure.
 * initData sends no request, so the first page comes from loadFirstPage.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.talvador.edu.entity.NewsCommentEntity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab5.adapter.NewsCommentAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class V2MessageNewCommentFragment extends BaseFragment<V2MessageCenterContract.View2, V2MessageCenterContract.Presenter>
        implements V2MessageCenterContract.View2 {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private NewsCommentAdapter adapter;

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
        // The fragment is the view the presenter reports to.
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
    public void showCommentList(BaseListEntity data) {
        // The response must carry a data object; only the row list inside it may be null, which
        // the next check handles.
        List<NewsCommentEntity> list = data.getData().getDatalist();
        // A null or empty first page clears all rows and shows emptyView. An empty later page
        // keeps the loaded rows and ends load-more.
        if (list != null && !list.isEmpty()) {
            // Updated from every non-empty page, so a changed page count from the server takes
            // effect on the next load-more.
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
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showNewList(BaseListEntity data) {
        // 留空
    }

    @Override
    public void showError(int type) {
        // A failed later page keeps the rows and ends load-more. Otherwise the rows are cleared;
        // type 1 shows errorView and any other value shows emptyView.
        if (pageIndex > 1) {
            // This keeps pageIndex on the last page that loaded, so the next load-more asks for
            // the same page again: a failure on page 3 leaves pageIndex at 2 and the retry
            // requests "3".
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
        // RecyclerView 及 Adapter 初始化
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no rows; rows arrive only through showCommentList.
        adapter = new NewsCommentAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // 下拉刷新 + 上拉加载更多
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the request makes showCommentList treat the answer as a
                // replacement.
                pageIndex = 1;
                requestCommentPage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3, pages 2 and 3 are fetched. At pageIndex 3, finishLoadMoreWithNoMoreData is
                // called and no request is sent.
                if (pageIndex >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Raised before the request so the callback sees the new page.
                    pageIndex++;
                    requestCommentPage();
                }
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                          @NonNull View view,
                          int position) {
                // Rows are read from the adapter handed to the listener, which is the one attached
                // in initView.
                List<NewsCommentEntity> listItems = adapter.getData();
                clickedPosition = position;
                // Only taps on the row's ll_layout child act, and taps that ClickUtils.isFastClick
                // flags are ignored.
                if (view.getId() == R.id.ll_layout && !ClickUtils.isFastClick()) {
                    // The tapped row's news id is passed under the "id" extra.
                    startActivity(
                            new Intent(activity, InformationDetailsActivity.class)
                                    .putExtra("id", listItems.get(position).getNews_id())
                    );
                }
            }
        });
    }

    /**
     * 请求评论列表数据
     */
    public void requestCommentPage() {
        // 如果未绑定presenter，则跳过
        if (presenter == null) return;
        // The page number goes out as text, so pageIndex 2 becomes "2".
        presenter.requestCommentList(pageIndex + "");
    }

    /***
     * 刷新数据
     */

    public void loadFirstPage() {
        // loaded is only ever set to true, so only the first call sends a request. Pull-down
        // refresh does not check this flag.
        if (loaded) {
            return;
        }
        // Page 1 makes the response replace any rows.
        pageIndex = 1;
        requestCommentPage();
        // Set once the request is sent, even if it later fails; a failed first load can still be
        // retried by pulling down.
        loaded = true;
    }

}
