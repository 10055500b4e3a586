/*
 * Shows one category's majors for one school as a paged list with pull-to-refresh and load-more.
 * The activity calls setTypeAndSchool before the page is shown. initView creates the adapter, and
 * initData wires the refresh, load-more and item-click listeners, then requests page 1. The
 * listeners and the result callbacks share pageNo and totalPages: the listeners advance pageNo
 * before requesting, and showList or showError roll it back when a later page is empty or fails.
 */
package com.talvador.edu.main.tab3.school.major;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.SchoolDetailsMajorEntity;
import com.talvador.edu.main.tab3.adapter.SchoolDetailsMajorAdapter;
import com.talvador.edu.main.tab3.school.major.details.SchoolMajorDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;

import io.reactivex.ObservableTransformer;

import java.util.List;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SchoolDetailsMajorFragment extends BaseFragment<SchoolMajorContract.SchoolMajorView,
        SchoolMajorContract.SchoolMajorPresenter> implements SchoolMajorContract.SchoolMajorView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private SchoolDetailsMajorAdapter adapter;
    /**
     * 1-based number of the page last requested.
     */
    private int pageNo = 1;
    /**
     * Page count reported by the last non-empty response; load-more stops once pageNo reaches it.
     */
    private int totalPages = 1;
    private int offset = 0;
    private String typeId = "";
    private String schoolId = "";


    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes showList replace the list rather than append to it.
                pageNo = 1;
                requestList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPages 3, a pageNo of 3 ends load-more without a request, while a
                // pageNo of 2 becomes 3 and is requested.
                if (pageNo >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    requestList();
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolDetailsMajorEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Opens the details screen with the tapped item's id, and only when
                        // isFastClick returns false.
                        if (!ClickUtils.isFastClick()) {
                            startActivity(new Intent(activity, SchoolMajorDetailsActivity.class)
                                    .putExtra("id",list.get(position).getId()));
                        }
                        break;

                }
            }
        });
        requestList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        // Starts with no data; showList fills it.
        adapter = new SchoolDetailsMajorAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    private void requestList() {
        // Results come back through showList or showError.
        presenter.loadMajors(typeId, schoolId, pageNo + "");
    }


    @Override
    public SchoolMajorContract.SchoolMajorPresenter createPresenter() {
        return new SchoolMajorPresenterImpl(activity);
    }

    @Override
    public SchoolMajorContract.SchoolMajorView createView() {
        return this;
    }


    /**
     * Must be called before the first request, because requestList reads both values; until then
     * they are empty strings.
     */
    public void setTypeAndSchool(String type_id, String school_id) {
        this.typeId = type_id;
        this.schoolId = school_id;
    }


    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showList(BaseListEntity entity) {
        List<SchoolDetailsMajorEntity> datalist = (List<SchoolDetailsMajorEntity>) entity.getData().getDatalist();
        // An empty or missing list on a later page ends load-more. On page 1 it clears the adapter
        // and shows the empty view.
        if (datalist == null || datalist.size() <= 0) {
            if (pageNo > 1) {
                // Undoes the advance made in onLoadMore, so pageNo stays on the last page that had
                // data.
                pageNo--;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
            return;
        }
        // Only non-empty responses update totalPages.
        totalPages = entity.getData().getPage().getTp();
        // Page 1 replaces the list, and any later page is appended to it.
        if (pageNo == 1) {
            adapter.setList(datalist);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(datalist);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A failed load-more keeps the list. Otherwise type 1 shows the error view and any other type
     * shows the empty view, and the list is cleared either way.
     */
    @Override
    public void showError(int type) {
        if (pageNo > 1) {
            // Undoes the advance, so a later load-more asks for the same page again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        // The presenter sends 1 for request failures other than JSON parse errors, and 2 for parse
        // errors or a non-zero code.
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Tabs belong to the activity, so these callbacks do nothing here.
     */
    @Override
    public void showTabs(BaseListEntity entity) {
    }

    @Override
    public void showFilteredTabs(BaseListEntity entity) {
    }

}
