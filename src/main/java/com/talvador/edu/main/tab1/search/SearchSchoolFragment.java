package com.talvador.edu.main.tab1.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d0_2;

import butterknife.BindView;

import c.b0_2;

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

import io.reactivex.h0_2;

import java.util.List;

/**
 * Search tab for schools. It follows the same paging rules as the information tab, backed by the
 * school presenter.
 */
public class SearchSchoolFragment extends BaseFragment<SchoolContract.SchoolView, SchoolContract.SchoolPresenter> implements SchoolContract.SchoolView {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private int page = 1;
    private int totalPage = 1;
    private int sortType = 0;
    private SchoolListAdapter adapter;
    private String keyword = "";

    @Override
    public SchoolContract.SchoolPresenter createPresenter() {
        return new SchoolPresenter(activity);
    }

    @Override
    public void onSchoolListResult(BaseListEntity entity) {
        // The cast assumes datalist holds SchoolTabTargetEntity items. A different element type
        // fails only when an item is read.
        List<SchoolTabTargetEntity> dataList = (List<SchoolTabTargetEntity>) entity.getData().getDatalist();
        if (dataList == null || dataList.size() <= 0) {
            refreshLayout.R();
            adapter.u1(null);
            adapter.g1(emptyView);
        } else {
            // totalPage is only refreshed when the page has rows. An empty page leaves the
            // previous count in place.
            totalPage = entity.getData().getPage().getTp();
            if (page == 1) {
                adapter.u1(dataList);
                refreshLayout.R();
            } else {
                adapter.w(dataList);
                refreshLayout.g();
            }
        }
    }

    @Override
    public void onLabelListResult(BaseListEntity entity) {

    }

    @Override
    public void onCategoryListResult(BaseListEntity entity) {

    }

    @Override
    public void onDataError(int type) {
        refreshLayout.R();
        adapter.u1(null);
        // Type 1 shows the error view, and any other type shows the empty view. Either way the
        // list is cleared first.
        if (type == 1) {
            adapter.g1(errorView);
        } else {
            adapter.g1(emptyView);
        }
    }

    @Override
    public <T> h0_2<T, T> getTransformer() {
        return this.Q1();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


    public void search(String keyword){
        this.keyword = keyword;
        this.page = 1;
        requestData();
    }

    private void requestData(){
        // Only the keyword and page are sent, and the first two filters stay empty.
        presenter.requestSchoolList("", "", keyword, "" + page);
    }

    @Override
    public void initData() {
        refreshLayout.L(new MyRefreshHeader(activity));
        refreshLayout.e0(new MyRefreshFooter(activity));
        refreshLayout.a0(refreshLayout -> {
            page = 1;
            requestData();
        });
        refreshLayout.V(refreshLayout -> {
            // No request is made once page reaches totalPage. For example, with tp = 2, the second
            // load-more stops here.
            if (page >= totalPage) {
                refreshLayout.Q();
            } else {
                page++;
                requestData();
            }
        });

        adapter.e(new w3.e_2() {
            @Override
            public void a(@b0_2 BaseQuickAdapter adapter, @b0_2 View view, int position) {
                List<SchoolTabTargetEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Repeated taps are ignored so the details screen does not open twice.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        ((d0_2) mRecyclerView.getItemAnimator()).Y(false);
        // initData attaches its click listener to this adapter, so initView has to run first.
        adapter = new SchoolListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public SchoolContract.SchoolView createView() {
        return this;
    }
}
