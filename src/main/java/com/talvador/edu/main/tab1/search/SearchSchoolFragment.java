/*
 * Shows school search results in a paged list with pull-to-refresh and load-more. search stores
 * the keyword and asks SchoolPresenter for page 1. Results come back through onSchoolListResult:
 * page 1 replaces the list, and later pages are appended. Failures come back through showError,
 * which tells an error view from an empty view. The load-more listener compares page with the
 * total page count saved from the last non-empty result. The adapter is created in initView and
 * used by initData and by each callback, so initView must run first.
 */
package com.talvador.edu.main.tab1.search;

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
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.main.tab3.adapter.SchoolListAdapter;
import com.talvador.edu.main.tab3.school.SchoolContract;
import com.talvador.edu.main.tab3.school.SchoolPresenter;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class SearchSchoolFragment extends BaseFragment<SchoolContract.SchoolView, SchoolContract.SchoolPresenter> implements SchoolContract.SchoolView {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The 1-based page most recently requested. showError steps it back one when a later page
     * fails.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more stops at once until a non-empty result sets the real count.
     */
    private int totalPage = 1;
    private int sortType = 0;
    private SchoolListAdapter adapter;
    /**
     * Empty until search is called. Refresh and load-more reuse the stored value.
     */
    private String keyword = "";

    @Override
    public SchoolContract.SchoolPresenter createPresenter() {
        return new SchoolPresenter(activity);
    }

    @Override
    public void onSchoolListResult(BaseListEntity entity) {
        // The element type is cast unchecked. The adapter and the click handler both treat the
        // rows as SchoolTabTargetEntity.
        List<SchoolTabTargetEntity> dataList = (List<SchoolTabTargetEntity>) entity.getData().getDatalist();
        if (dataList == null || dataList.size() <= 0) {
            if (page > 1) {
                refreshLayout.finishLoadMore();
                return;
            }
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        } else {
            // Updated only from a non-empty result, and read by the load-more listener.
            totalPage = entity.getData().getPage().getTp();
            // Page 1 replaces the rows, and any later page is appended after them.
            if (page == 1) {
                adapter.setList(dataList);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(dataList);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLabelListResult(BaseListEntity entity) {

    }

    @Override
    public void onCategoryListResult(BaseListEntity entity) {

    }

    /**
     * A failed later page keeps the rows already shown and rolls page back. For example, a failure
     * on page 4 sets page to 3, so the next load-more retries page 4. A failed first page falls
     * through and clears the list.
     */
    @Override
    public void showError(int type) {
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore();
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        // Type 1 shows the error view, and any other type shows the empty view. Either way the
        // list is cleared first on a first-page request.
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return this.bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


    /**
     * Resetting page to 1 makes the answer replace the list rather than extend it.
     */
    public void search(String keyword){
        this.keyword = keyword;
        this.page = 1;
        requestData();
    }

    private void requestData(){
        // Only the keyword and page vary between calls. The first two arguments are always empty,
        // and page is sent as a string.
        presenter.requestSchoolList("", "", keyword, "" + page);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        // Pull-to-refresh restarts from page 1 with the stored keyword.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With totalPage 2, a load-more on page 2 reports no more data, while on page 1 it
            // requests page 2.
            if (page >= totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
                requestData();
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolTabTargetEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Taps that ClickUtils.isFastClick reports as too quick are ignored, so
                        // one tap opens one details screen.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // The tapped school's id is passed to the details screen as the "id"
                        // extra.
                        startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off before the adapter is attached. The adapter starts with
        // no data until the first result arrives.
        adapter = new SchoolListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public SchoolContract.SchoolView createView() {
        return this;
    }
}
