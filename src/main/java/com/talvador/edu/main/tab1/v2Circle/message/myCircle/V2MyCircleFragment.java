/*
 * Shows the user's own circle posts as a paged, pull-to-refresh list and handles taps inside each
 * row. Requests go through IssuePresenterImpl: fetchList asks for the page in pageNo, and results
 * come back through the IssueView callbacks onListLoaded, showError and onLikeSuccess, which read
 * and adjust pageNo, totalPages and likedPosition. initView creates the adapter, so it must run
 * before initData, which attaches the listeners and loads page 1. Refresh resets to page 1; load
 * more advances one page at a time until totalPages is reached.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myCircle;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.main.tab1.adapter.MyCircleAdapter;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.tab5.issue.IssueContract;
import com.talvador.edu.main.tab5.issue.IssuePresenterImpl;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.ConfirmDialog;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class V2MyCircleFragment extends BaseFragment<IssueContract.IssueView, IssueContract.IssuePresenter> implements IssueContract.IssueView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private MyCircleAdapter listAdapter;

    /**
     * 1-based page last requested; the callbacks use it to decide between replacing and appending
     * rows.
     */
    private int pageNo = 1;
    /**
     * Page count from the most recent non-empty response; load more stops once pageNo reaches it.
     * Example: with 3 pages, after page 3 loads pageNo is 3 and the next load more ends with no
     * more data.
     */
    private int totalPages = 1;

    /**
     * Index of the last tapped row.
     */
    private int clickedPosition = 0;
    /**
     * Row whose like was requested, read back in onLikeSuccess because the response carries
     * counts, not a position.
     */
    private int likedPosition = 0;

    /**
     * Sends the current page number as a string; whether rows replace or append is settled later
     * in onListLoaded from pageNo.
     */
    private void fetchList(){
        presenter.requestMyCircles(pageNo + "");
    }

    @Override
    public void initData() {

        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onListLoaded replace the list instead of appending to it.
                pageNo = 1;
                fetchList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Checked before incrementing, so no request goes out past the last known page.
                if (pageNo >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo = pageNo + 1;
                    fetchList();
                }
            }
            ;
        });

        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V2CircleEntity> list = adapter.getData();
                clickedPosition = position;
                String circle_id = list.get(position).getId();
                switch (view.getId()) {

                    case R.id.mLayZan:
                        // Fast repeated taps are dropped for liking, deleting and opening details.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Liking, sharing and commenting are blocked with a toast unless the
                        // post's status is "1".
                        if (!TextUtils.equals(list.get(position).getStatus(), "1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        likedPosition = position;
                        presenter.requestLike(circle_id);
                        break;

                    case R.id.mTvAttention:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // The delete request is sent only after the user confirms; cancel just
                        // closes the dialog.
                        ConfirmDialog deleteDialog = new ConfirmDialog(activity, "", "确认删除吗？");
                        deleteDialog.setCancelText("取消");
                        deleteDialog.setConfirmText("确认");
                        deleteDialog.setCancelListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        deleteDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                presenter.requestDelete(circle_id);
                            }
                        });
                        deleteDialog.show();
                        break;

                    case R.id.ll_layout:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Opens the post's details screen with request code 1026.
                        startActivityForResult(new Intent(activity, V2CircleDetailsActivity.class).putExtra("id", circle_id), 1026);
                        break;
                    case R.id.ll_share:
                        if (!TextUtils.equals(list.get(position).getStatus(), "1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        // A logged-out user gets a toast and the login screen instead of the
                        // details screen.
                        if (!App.isLoggedIn()){
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                            return;
                        }
                        // Share and comment open the same details screen, differing only in the
                        // is_share and is_comment flags.
                        startActivity(new Intent(activity, V2CircleDetailsActivity.class).putExtra("id", circle_id).putExtra("is_comment", false).putExtra("is_share", true));
                        break;
                    case R.id.ll_comment:
                        if (!TextUtils.equals(list.get(position).getStatus(), "1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        if (!App.isLoggedIn()){
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                            return;
                        }
                        startActivity(new Intent(activity, V2CircleDetailsActivity.class).putExtra("id", circle_id).putExtra("is_comment", true).putExtra("is_share", false));
                        break;
                }
            }
        });

        // First load, page 1, made after all listeners are in place.
        fetchList();

    }


    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        listAdapter = new MyCircleAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public IssueContract.IssuePresenter createPresenter() {
        return new IssuePresenterImpl(activity);
    }

    @Override
    public IssueContract.IssueView createView() {
        return this;
    }

    /**
     * Failure path: a failed load-more keeps the list and steps pageNo back. Otherwise the list is
     * cleared, then the error view is shown for code 1 and the empty view for any other code.
     */
    @Override
    public void showError(int resultCode) {

        // The refresh indicator is stopped on every failure, whichever load was running.
        refreshLayout.finishRefresh();
        if (refreshLayout.isLoading()) {
            // The load-more step already advanced pageNo, so stepping back makes the next load
            // more ask for the same page again. Example: page 2 is shown, load more sets 3, the
            // request fails, pageNo returns to 2.
            pageNo = pageNo - 1;
            refreshLayout.finishLoadMore(false);
            return;
        }

        // Emptying the data lets the adapter show the empty view chosen below.
        listAdapter.setList(null);
        if (resultCode == 1) {
            listAdapter.setEmptyView(errorView);
        } else {
            listAdapter.setEmptyView(emptyView);
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    /**
     * A non-empty page 1 replaces the list, and later pages append. An empty page 1 clears the
     * whole list and shows the empty view; an empty later page ends loading with no more data.
     */
    @Override
    public void onListLoaded(BaseListEntity response) {
        List<V2CircleEntity> list = response.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // totalPages is only updated from a page that has rows, so an empty response keeps the
            // previous count.
            totalPages = response.getData().getPage().getTp();
            if (pageNo == 1) {
                listAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                listAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            listAdapter.setList(null);
            listAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onLikeSuccess(NumEntity entity) {
        // A null entity leaves the row as it was; otherwise the like state and count are copied
        // onto the row at likedPosition and the list is redrawn.
        if (entity != null) {
            V2CircleEntity item = listAdapter.getItem(likedPosition);
            item.setIs_like(entity.getIs_like());
            item.setLike_num(entity.getLike_num());
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onFocusSuccess(NumEntity entity) {

    }
}
