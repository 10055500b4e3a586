/*
 * Shows a paged list of courses for one course id in a RecyclerView inside a SmartRefreshLayout.
 * initData installs refresh and load-more listeners and asks for page 1. Each request goes through
 * the presenter's loadGoods, and its result comes back through onCoursesLoaded or showError.
 * pageNo, totalPage and courseId are shared: the listeners move pageNo, and the callbacks read it
 * to choose between replacing and appending rows. setCourseId must be called before initData for
 * the first request to use it.
 */
package com.talvador.edu.main.tab2.V2Two.V2Course;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.main.tab2.adapter.V2CourseAdapter;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class V2CourseListFragment extends BaseFragment<V2CourseContract.V2CourseContractView, V2CourseContract.V2CourseContractPresenter> implements V2CourseContract.V2CourseContractView {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private V2CourseAdapter adapter;
    /**
     * pageNo is the page last requested, starting at 1. totalPage comes from the last non-empty
     * response and limits load-more.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    private int extraCount = 0;
    /**
     * Sent as course_id with every request; it stays empty until setCourseId is called.
     */
    private String courseId = "";

    @Override
    public V2CourseContract.V2CourseContractPresenter createPresenter() {
        return new V2CoursePresenterImpl(activity);
    }

    @Override
    public V2CourseContract.V2CourseContractView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_white;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_bottom_text_v2, null);
        // The adapter starts with no data; rows arrive through setList or addData in
        // onCoursesLoaded.
        adapter = new V2CourseAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.addFooterView(footView);
    }

    /**
     * 设置刷新监听并请求Network
     */
    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, which makes onCoursesLoaded replace
                // the rows instead of appending.
                pageNo = 1;
                requestCourses();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops at the last known page. For example, with totalPage 3, once page 3 has
                // loaded pageNo is 3, so the footer is marked done and no request is sent.
                if (pageNo >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Raised before the request so the callbacks see the page being loaded; showError
                // steps it back if that page fails.
                pageNo++;
                requestCourses();
            }
        });
        requestCourses();
    }

    private void requestCourses() {
        // Only the course id and page number vary; the category, type and name filters are always
        // sent empty.
        presenter.loadGoods("", courseId, "", "", pageNo + "");
    }


    /**
     * 请求异常：type 为 1 显示错误页，否则显示空页
     */
    @Override
    public void showError(int type) {
        // A failed later page keeps the loaded rows and steps pageNo back so it is requested
        // again. Otherwise rows are cleared: type 1 shows errorView, any other type shows
        // emptyView.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        adapter.setList(null);
        refreshLayout.finishRefresh();
        if (type == 1)
            adapter.setEmptyView(errorView);
        else
            adapter.setEmptyView(emptyView);
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Ties each request to the fragment's lifecycle, so a reply that arrives after it is
        // destroyed does not reach these callbacks.
        return this.bindToLifecycle();
    }

    @Override
    public void onCategoriesLoaded(BaseListEntity data) {
    }

    @Override
    public void onCoursesLoaded(BaseListEntity data) {
        // A null list and an empty list are both treated as no rows.
        List list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // totalPage is only updated from non-empty pages, so an empty reply keeps the earlier
            // value.
            totalPage = data.getData().getPage().getTp();
            // For example, a refresh (pageNo 1) replaces the rows, while load-more with pageNo 2
            // appends them and ends the footer animation.
            if (pageNo == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }


    @Override
    public void onBannersLoaded(BaseListEntity data) {

    }

    @Override
    public void onHomeButtonsLoaded(BaseListEntity data) {
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
