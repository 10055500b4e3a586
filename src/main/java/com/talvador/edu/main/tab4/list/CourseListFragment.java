/*
 * Shows one category's courses as a paged list with pull-to-refresh. The activity calls
 * setCategoryIds; then initData connects refresh and load-more to requestCourses, which asks the
 * presenter for page pageNo, and the presenter answers through showCourseList or showError.
 * Refresh resets pageNo to 1, load-more advances it up to totalPages, and a failed later page
 * steps it back one. Tapping an item's mLayout opens CourseDetailsActivity with that course's id.
 */
package com.talvador.edu.main.tab4.list;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CourseListEntity;
import com.talvador.edu.main.tab4.adapter.CourseListAdapter;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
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

public class CourseListFragment extends BaseFragment<CourseListContract.CourseListView, CourseListContract.CourseListPresenter> implements CourseListContract.CourseListView {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private CourseListAdapter adapter;
    /**
     * Page last requested, starting at 1; showCourseList and showError use it to tell a refresh
     * (1) from a load-more (above 1).
     */
    private int pageNo = 1;
    /**
     * Page count taken from the last non-empty response; it starts at 1, so load-more stops until
     * a response reports more pages.
     */
    private int totalPages = 1;
    private int stateFlag = 0;
    /**
     * Set by setCategoryIds; every request reads them, and until they are set both are empty
     * strings.
     */
    private String oneId = "", twoId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        // The adapter starts with no data; showCourseList fills it later.
        adapter = new CourseListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public CourseListContract.CourseListPresenter createPresenter() {
        return new CourseListPresenterImpl(activity);
    }

    @Override
    public CourseListContract.CourseListView createView() {
        return this;
    }

    /**
     * The activity calls this right after creating the fragment, so the ids are in place before
     * initData's first request.
     */
    public void setCategoryIds(String one_id, String two_id) {
        oneId = one_id;
        twoId = two_id;
    }

    @Override
    public void showCategories(BaseListEntity entity) {

    }

    @Override
    public void showCourseList(BaseListEntity data) {
        // Page 1 replaces the list and later pages append. A null or empty list on page 1 clears
        // the list and shows emptyView, and on a later page the list is kept.
        List datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // totalPages is updated only from non-empty pages, so an empty response keeps the
            // previous count.
            totalPages = data.getData().getPage().getTp();
            if (pageNo == 1) {
                adapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showError(int type) {
        // On a later page the list is kept and pageNo steps back. Otherwise type 1 shows errorView
        // and any other type shows emptyView. The presenter sends 1 for
        // request errors and 2 for bad JSON or a non-zero code.
        if (pageNo > 1) {
            pageNo--;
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
    public <T> ObservableTransformer<T, T> provideTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        // The custom header and footer are set before the listeners so that they show on the first
        // pull.
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                requestCourses();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPages 3 and pageNo 3, for example, load-more ends with no more data
                // instead of asking for page 4.
                if (pageNo >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // pageNo is raised before the request, and showError lowers it again if that page
                // fails.
                pageNo++;
                requestCourses();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {//R.id.mLayout
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes adapter.getData(), whose items are the CourseListEntity objects
                // set by showCourseList.
                List data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Opens the details screen only when ClickUtils.isFastClick returns false.
                    if (!ClickUtils.isFastClick()) {
                        startActivity(new Intent(activity, CourseDetailsActivity.class)
                                .putExtra("id", ((CourseListEntity) data.get(position)).getId()));
                    }
                }
            }
        });

        // The first load of page 1 is made directly instead of through the refresh listener.
        requestCourses();
    }

    private void requestCourses() {
        // course_name is always empty here, so the list is filtered only by the two category ids.
        presenter.loadCourses(oneId, twoId, "", pageNo + "");
    }

}
