/*
 * Shows one category's circle posts in a paged, pull-to-refresh list, with like, follow,
 * open-details and add-post actions. requestData sends categoryId and pageNum to the presenter,
 * and results return through onCircleListLoaded or showError, which replace or extend the
 * adapter's rows and end the refresh or load-more animation. pageNum and totalPages carry the
 * paging state between calls, and selectedPosition carries the tapped row until a like or follow
 * result updates it. categoryId must be set through setCategoryId before initData sends the first
 * request, and initData relies on the adapter that initView creates.
 */
package com.talvador.edu.main.tab1.circle;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CircleEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab1.adapter.CircleAdapter;
import com.talvador.edu.main.tab1.circle.addCircle.AddCircleActivity;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 圈子列表
 */
public class CircleFragment extends BaseFragment<CircleContract.CircleView, CircleContract.CirclePresenter> implements CircleContract.CircleView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private CircleAdapter adapter;

    /**
     * Page currently requested, starting at 1; load-more raises it and a failed later page lowers
     * it back.
     */
    private int pageNum = 1;
    /**
     * Page count from the last non-empty response; while it is 1, load-more stops after the first
     * page.
     */
    private int totalPages = 1;
    /**
     * Row of the last tapped item child; like and follow results are written to this row.
     */
    private int selectedPosition = 0;

    /**
     * Sent as the category filter on every request; empty until setCategoryId is called.
     */
    private String categoryId = "";

    @Override
    public CircleContract.CirclePresenter createPresenter() {
        return new CirclePresenterImpl(activity);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public CircleContract.CircleView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_circle;
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull resets to page 1, so the response replaces the list instead of appending
                // to it.
                pageNum = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 3, load-more from page 2 requests page 3, and the next
                // load-more ends with no-more-data without sending a request.
                if (pageNum >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CircleEntity> list = adapter.getData();
                // Remembered so onLikeResult and onFocusResult know which row to update when the
                // response arrives.
                selectedPosition = position;
                String circleId = list.get(position).getId();
                switch (view.getId()) {
                    case R.id.mLayZan:
                        // Taps in quick succession are dropped by ClickUtils before any request or
                        // navigation.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Liking needs a logged-in user; otherwise a toast asks the user to log in
                        // and the login screen opens.
                        if (App.isLoggedIn()) {
                            presenter.toggleLike(circleId);
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mTvAttention:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        if (App.isLoggedIn()) {
                            presenter.toggleFocus(circleId);
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mLayout:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Opens the post's details by id with request code 0x0402;
                        // onActivityResult reloads on the result code, not on this request code.
                        startActivityForResult(new Intent(activity, V2CircleDetailsActivity.class).putExtra("id", circleId), 0x0402);
                        break;
                    default:
                        break;
                }
            }
        });
        // First load for this category, page 1.
        requestData();
    }

    @Override
    public void initView() {
        // Starts with no rows; initData attaches listeners to this adapter, so this must run
        // first.
        adapter = new CircleAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);

    }

    private void requestData() {
        // The second argument is sent empty and the page number as a string, for example "2".
        presenter.loadCircles(categoryId, "", pageNum + "");
    }

    /**
     * Page 1 replaces the list and later pages are appended. An empty first page clears the rows
     * and shows the empty view; an empty later page ends load-more and keeps the rows.
     */
    @Override
    public void onCircleListLoaded(BaseListEntity data) {
        List<CircleEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // Only a non-empty response updates totalPages, so an empty or failed page keeps the
            // previous count.
            totalPages = data.getData().getPage().getTp();
            if (pageNum == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNum > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onCategoriesLoaded(BaseListEntity data) {

    }

    /**
     * type 1 shows the error view; any other value shows the empty view. On page 1 the list is
     * cleared either way; a failed later page keeps the rows and steps pageNum back.
     */
    @Override
    public void showError(int type) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // finishLoadMore(false) ends the animation as failed.
        if (pageNum > 1) {
            pageNum--;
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
    public <T> ObservableTransformer<T, T> getRxTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void onLikeResult(NumEntity data) {
        if (data != null) {
            // Copies the server's like state and count onto the row tapped last, then redraws the
            // list.
            CircleEntity entity = adapter.getItem(selectedPosition);
            entity.setIs_like(data.getIs_like());
            entity.setLike_num(data.getLike_num());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFocusResult(NumEntity data) {
        if (data != null) {
            // Only the follow flag is updated; notifyDataSetChanged redraws every row.
            adapter.getItem(selectedPosition).setIs_focus(data.getIs_focus());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when the result code is 0x0402.
        if (resultCode == 0x0402) {
            pageNum = 1;
            requestData();
        }
    }

    @OnClick({R.id.mIvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvAdd:
                // Adding a post needs a login; if the add screen returns result code 0x0402,
                // onActivityResult reloads the list from page 1.
                if (App.isLoggedIn()) {
                    startActivityForResult(new Intent(activity, AddCircleActivity.class), 0x0402);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;

            default:
                break;
        }
    }


}
