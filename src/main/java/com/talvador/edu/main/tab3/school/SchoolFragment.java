/*
 * Shows one page of the school list for a single label and category, loaded 20 rows at a time with
 * pull-to-refresh and load-more. A refresh resets to page 1 and replaces the list, a load-more
 * advances the page and appends, and results and errors are routed by the current page number. The
 * owning activity calls setFilter before the first load and refreshWithCategory when the category
 * changes. Tapping a row opens the school's details screen.
 */
package com.talvador.edu.main.tab3.school;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.main.tab3.adapter.SchoolListAdapter;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SchoolFragment extends BaseFragment<SchoolContract.SchoolView, SchoolContract.SchoolPresenter> implements SchoolContract.SchoolView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private SchoolListAdapter adapter;
    /**
     * 1-based page of the last request; totalPage comes from the server's page info and starts at
     * 1, so load-more stops until a result raises it.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private int state = 0;

    private String labelId = "";
    /**
     * Sent as category_name; the activity passes its categoryId here.
     */
    private String categoryName = "";

    //加载数据
    private void loadSchoolList() {
        presenter.requestSchoolList(labelId, categoryName, "", "" + currentPage);
    }

    @Override
    public void onSchoolListResult(BaseListEntity data) {
        List<SchoolTabTargetEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // The total is only updated from non-empty results.
            totalPage = data.getData().getPage().getTp();   //获取总共页数
            if (currentPage == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty result on page 1 clears the list and shows the empty view.
            if (currentPage > 1) {
                // Past page 1, an empty page marks the end of the data and keeps the rows already
                // shown.
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 按分类重新加载数据
     */
    public void refreshWithCategory(String categoryName) {
        this.categoryName = categoryName;
        // autoRefresh runs the refresh listener, which resets to page 1 and reloads with the new
        // category.
        refreshLayout.autoRefresh();
    }

    public void setFilter(String labelId, String categoryName) {
        this.labelId = labelId;
        this.categoryName = categoryName;
    }

    @Override
    public void onCategoryListResult(BaseListEntity data) {
    }

    @Override
    public void onLabelListResult(BaseListEntity data) {
    }

    @Override
    public void showError(int state) {
        // A failed load-more steps the page back so the next attempt asks for the same page again;
        // failing on page 3 leaves currentPage at 2.
        if (currentPage > 1) {
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        // On page 1 the list is cleared, and state 1 shows the error view while any other state
        // shows the empty view.
        if (state == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public SchoolContract.SchoolPresenter createPresenter() {
        return new SchoolPresenter(activity);
    }

    @Override
    public SchoolContract.SchoolView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new SchoolListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                loadSchoolList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3 and currentPage 3 no request is sent and the footer shows that
                // there is no more data.
                if (currentPage >= totalPage) {//设置最后一页，避免重复请求
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                currentPage++;
                loadSchoolList();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolTabTargetEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Taps that ClickUtils.isFastClick reports are ignored; the rest open the
                    // details screen with the row's id.
                    if (ClickUtils.isFastClick())
                        return;
                    startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", data.get(position).getId()));
                }
            }
        });
        // First load runs here, after the listeners are set, using the filter given through
        // setFilter.
        loadSchoolList();
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Binds the presenter's requests to this fragment's lifecycle.
        return bindToLifecycle();
    }
}
