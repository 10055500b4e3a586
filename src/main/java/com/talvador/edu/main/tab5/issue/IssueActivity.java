/*
 * Lists circle items fetched for the stored app user in a pull-to-refresh list with paging, and
 * lets the user open, like, comment on, share or delete each item. initWidgets builds the adapter,
 * initView wires refresh, load-more and item-child clicks, and initData asks the presenter for
 * page 1. The presenter answers through onListLoaded, showError, onLikeSuccess, onFocusSuccess and
 * onDeleteSuccess, which patch the adapter using the rows or item saved at tap or confirm time.
 * page and totalPage are shared by the refresh listeners, the load callbacks and onActivityResult,
 * and every request goes through requestPage or a presenter call.
 */
package com.talvador.edu.main.tab5.issue;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.main.tab1.adapter.MyCircleAdapter;
import com.talvador.edu.main.tab1.v2Circle.add.V2CircleAddActivity;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.ConfirmDialog;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class IssueActivity extends BaseActivity<IssueContract.IssueView, IssueContract.IssuePresenter> implements IssueContract.IssueView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Created in initWidgets; initView and every callback dereference it, so initWidgets must run
     * before any of them.
     */
    private MyCircleAdapter adapter;
    /**
     * 1-based page last requested: refresh and onActivityResult reset it to 1, load-more raises
     * it, and a failed later page lowers it back.
     */
    private int page = 1;
    /**
     * Page count from the latest non-empty response. It starts at 1, so a pull-up before any
     * response arrives ends paging at once.
     */
    private int totalPage = 1;
    /**
     * Row of the last tapped item. Focus results are applied to this row when their response
     * arrives, not when the request was sent; like results to likePosition, the row whose like was
     * tapped, and a delete to deleteEntity, the item whose delete was confirmed.
     */
    private int clickPosition = 0;
    private int likePosition = 0;
    private V2CircleEntity deleteEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_issue;
    }

    @Override
    public IssueContract.IssuePresenter createPresenter() {
        return new IssuePresenterImpl(context);
    }

    @Override
    public IssueContract.IssueView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Lifecycle-bound transformer that the presenter applies to each request it sends through
        // the model.
        return bindToLifecycle();
    }

    @Override
    public void onFocusSuccess(NumEntity data) {
        if (data != null) {
            V2CircleEntity entity = adapter.getItem(clickPosition);
            entity.setIs_focus(data.getIs_focus());
            // Rebinds every row rather than only the changed one.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLikeSuccess(NumEntity data) {
        if (data != null) {
            V2CircleEntity entity = adapter.getItem(likePosition);
            // Both the like flag and the count come from the response, so the shown count follows
            // the server rather than a local increment.
            entity.setIs_like(data.getIs_like());
            entity.setLike_num(data.getLike_num());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the item whose delete was confirmed. Once no rows remain, the adapter is given
        // emptyView.
        adapter.remove(deleteEntity);
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showError(int type) {
        // Type 1 comes from a request failure other than a JSON syntax error and shows errorView.
        // Every other type shows emptyView. A failed later page keeps the rows and steps page back.
        if (page > 1) {
            // Example: loading page 3 fails, page drops to 2, and the next pull-up asks for page 3
            // again.
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // A page-1 failure clears all rows so the error or empty view replaces stale data.
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen that returns result code 1026 triggers a reload from the first page.
        if (resultCode == 1026) {
            page = 1;
            requestPage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvAdd://添加圈子
                // Launched for a result, so a return from the add screen can reload the list
                // through onActivityResult.
                startActivityForResult(new Intent(context, V2CircleAddActivity.class), 1026);
                break;
        }
    }

    @Override
    public void onListLoaded(BaseListEntity datas) {
        // The unchecked cast relies on the presenter parsing the body as
        // BaseListEntity<V2CircleEntity>.
        List<V2CircleEntity> list = (List<V2CircleEntity>) datas.getData().getDatalist();
        // A null or empty page 1 takes the empty-view path, and totalPage keeps its old value.
        if (list != null && list.size() > 0) {
            // Example: a tp of 3 lets load-more request pages 2 and 3, then stop.
            totalPage = datas.getData().getPage().getTp();
            if (page == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            // A later page with no rows ends paging even if totalPage said more remained.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void initData() {
        requestPage();
    }

    private void requestPage() {
        // The page number goes out as a string, so page 2 becomes "2".
        presenter.requestMyCircles(page + "");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).init();
        // The back arrow finishes the activity without setting a result.
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我发布的圈子");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 2 with totalPage 2 stops here; page 1 with totalPage 3 moves to
                // page 2 and requests it.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestPage();
                }
            }
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V2CircleEntity> list = adapter.getData();
                // Recorded before the switch so the focus callback can find this row.
                clickPosition = position;
                // Read once per tap and shared by every branch below.
                String id = list.get(position).getId();
                switch (view.getId()) {
                    case R.id.ll_layout://点击圈子
                        // Repeat taps reported by ClickUtils.isFastClick are dropped so the
                        // details screen is not opened twice.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Opened for a result, so returning with 1026 reloads the list from page
                        // 1.
                        startActivityForResult(new Intent(context, V2CircleDetailsActivity.class)
                                .putExtra("id", id), 1026);
                        break;
                    case R.id.mLayZan://点击点赞
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Only items whose status is "1" can be liked; any other status gets a
                        // toast and sends nothing.
                        if (!TextUtils.equals(list.get(position).getStatus(), "1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        // Saved only after the checks pass, so a rejected tap leaves likePosition
                        // on the previous row.
                        likePosition = position;
                        presenter.requestLike(id);
                        break;
                    case R.id.mTvAttention://删除圈子
                        //不要连续点击
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // The delete request uses the id captured at tap time, and
                        // onDeleteSuccess removes the item confirmed here.
                        ConfirmDialog confirmDialog = new ConfirmDialog(context, "",
                                "确认删除吗？");
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setConfirmText("确认");
                        confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Set only on confirm, so cancelling leaves deleteEntity as it
                                // was.
                                deleteEntity = list.get(position);
                                presenter.requestDelete(id);
                            }
                        });
                        confirmDialog.show();
                        break;
                    case R.id.ll_comment://点击评论 查看评论
                        // Comment and share apply the same status check, then require login; a
                        // user who is not logged in is sent to LoginActivity.
                        if (!TextUtils.equals(list.get(position).getStatus(), "1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        if (App.isLoggedIn()) {
                            // Started without a request code, so returning from here does not
                            // reload the list.
                            startActivity(new Intent(context, V2CircleDetailsActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("is_comment", true)
                                    .putExtra("is_share", false));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.ll_share://点击分享
                        if (!TextUtils.equals(list.get(position).getStatus(), "1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        if (App.isLoggedIn()) {
                            startActivity(new Intent(context, V2CircleDetailsActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("is_comment", false)
                                    .putExtra("is_share", true));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // Inflated without a parent and added below as an adapter header above the rows.
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_shop_list, null);
        // Starts with no data; rows arrive through setList and addData.
        adapter = new MyCircleAdapter(null);//查看我的
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
    }
}
