package com.talvador.edu.main.tab3.school;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d0_2;

import butterknife.BindView;

import c.b0_2;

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

import io.reactivex.h0_2;

import java.util.List;

import s5.f_2;

import v5.e_2;
import v5.g_2;

/**
 * The school list for one label, with pull-to-refresh and paged load-more.
 */
public class SchoolFragment extends BaseFragment<SchoolContract.SchoolView, SchoolContract.SchoolPresenter> implements SchoolContract.SchoolView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private SchoolListAdapter adapter;
    /**
     * Pages start at 1. Page 1 replaces the list and later pages append. totalPage starts at 1, so
     * load-more makes no request until a response has set it.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private int state = 0;

    private String labelId = "";
    /**
     * Sent as category_name in the request. It is set by setFilter and refreshWithCategory.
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
            // totalPage is updated only from non-empty responses.
            totalPage = data.getData().getPage().getTp();   //获取总共页数
            if (currentPage == 1) {
                adapter.u1(list);
                refreshLayout.R();
            } else {
                adapter.w(list);
                refreshLayout.g();
            }
        } else {
            // An empty result on any page clears the list and shows the empty view.
            refreshLayout.R();
            adapter.u1(null);
            adapter.g1(emptyView);
        }
    }

    /**
     * 按分类重新加载数据
     */
    public void refreshWithCategory(String categoryName) {
        // Only the stored value changes here. The reload goes through refreshLayout, so the
        // fragment's view must already be bound.
        this.categoryName = categoryName;
        refreshLayout.C();
    }

    /**
     * This only stores the filter, so it has to be called before initData makes the first load.
     */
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
    public void onLoadError(int state) {
        refreshLayout.R();
        adapter.u1(null);
        // State 1 shows the error view. Any other state shows the empty view.
        if (state == 1) {
            adapter.g1(errorView);
        } else {
            adapter.g1(emptyView);
        }
    }

    @Override
    public SchoolContract.SchoolPresenter createPresenter() {
        return new SchoolPresenterImpl(activity);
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
        ((d0_2) mRecyclerView.getItemAnimator()).Y(false);
        adapter = new SchoolListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.L(new MyRefreshHeader(activity));
        refreshLayout.e0(new MyRefreshFooter(activity));
        refreshLayout.a0(new g_2() {
            @Override
            public void m(f_2 refreshlayout) {
                currentPage = 1;
                loadSchoolList();
            }
        });
        refreshLayout.V(new e_2() {
            @Override
            public void r(f_2 refreshlayout) {
                // No request is made past the last page. For example, with totalPage 3 and
                // currentPage 3, load-more stops here.
                if (currentPage >= totalPage) {//设置最后一页，避免重复请求
                    refreshlayout.Q();
                    return;
                }
                currentPage++;
                loadSchoolList();
            }
        });
        adapter.e(new w3.e_2() {
            @Override
            public void a(@b0_2 com.chad.library.adapter.base.f_2 adapter, @b0_2 View view, int position) {
                List<SchoolTabTargetEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Rapid repeated taps are ignored, so the details screen is not opened twice.
                    if (ClickUtils.isFastClick())
                        return;
                    startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", data.get(position).getId()));
                }
            }
        });
        // The first load runs after the refresh and load-more listeners are set.
        loadSchoolList();
    }

    @Override
    public <T> h0_2<T, T> getTransformer() {
        return Q1();
    }
}
