/*
 * Shows the current user's target school as a list header, and below it a paged list of the user's
 * schools with pull-to-refresh and load-more. The header is refilled on every resume through
 * presenter.loadSchool and showSchool. The list goes page by page through loadCurrentPage,
 * presenter.loadPage, and then showList or showError. The refresh listeners and those callbacks
 * share pageNo and totalPages. The header row and each list item both open SchoolDetailsActivity
 * with a school id. initWidgets builds the adapter that initView and the callbacks then use.
 */
package com.talvador.edu.main.tab5.mySchool;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.MySchoolEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.main.tab3.adapter.V2SchoolLabelAdapter;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.main.tab5.adapter.MySchoolAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的院校
 */
public class MySchoolActivity extends BaseActivity<MySchoolContract.MySchoolView, MySchoolContract.MySchoolPresenter> implements MySchoolContract.MySchoolView {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Holds the list rows and, as its header, the view inflated in initWidgets.
     */
    private MySchoolAdapter adapter;

    /**
     * Visible only when the school request answers with code "0", and gone for any other code.
     */
    private LinearLayout layTarget;
    private ImageView coverView;

    private TextView schoolNameView, addressView;

    private RecyclerView labelRecyclerView;
    private V2SchoolLabelAdapter labelAdapter;

    /**
     * Empty until showSchool receives data, so a header tap before that passes "" as the id.
     */
    private String schoolId = "";

    /**
     * pageNo is the 1-based page last requested. totalPages starts at 1, so a load-more before any
     * response ends at once with no request.
     */
    private int pageNo = 1;
    private int totalPages = 1;
    private int mode = 0;

    /**
     * The type code is not used here. An error on the first page clears the list. An error on a
     * later page keeps the loaded items and steps the page back so it can be requested again.
     */
    @Override
    public void showError(int type) {
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
    }

    @Override
    public MySchoolContract.MySchoolPresenter createPresenter() {
        return new MySchoolPresenterImpl(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_title_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen requests the target school again; the list itself is not
        // reloaded here.
        presenter.loadSchool();
    }

    @Override
    public MySchoolContract.MySchoolView createView() {
        return this;
    }

    @Override
    public void initData() {
        // pageNo is still 1 here, so this requests the first page.
        loadCurrentPage();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的院校");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showList replace the list instead of appending.
                pageNo = 1;
                loadCurrentPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 3 and pages 1 to 3 loaded, pageNo is 3, so the footer
                // shows no more data and nothing is requested.
                if (pageNo >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The page is advanced before the request; if it fails, showError steps it back so
                // the same page can be asked for again.
                pageNo++;
                loadCurrentPage();
            }
        });

        // The adapter is created in initWidgets, which must have run before this line or it would
        // be null.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position is used directly as an index into the adapter's data list.
                List<MySchoolEntity> datas = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The tap is dropped when isFastClick() returns true.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(context, SchoolDetailsActivity.class)
                                .putExtra("id", datas.get(position).getSchool_id()));
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // With a null parent, the root layout params from the XML are not applied to the header.
        View headView = LayoutInflater.from(context).inflate(R.layout.headview_tab5_my_school, null);

        layTarget = headView.findViewById(R.id.mLayTarget);

        coverView = headView.findViewById(R.id.mIvCover);
        schoolNameView = headView.findViewById(R.id.mTvSchool_name);
        addressView = headView.findViewById(R.id.mTvAddress);

        //标签
        labelRecyclerView = headView.findViewById(R.id.rvLabel);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecyclerView.setLayoutManager(manager);
        // Starts empty and receives up to three labels from showSchool.
        labelAdapter = new V2SchoolLabelAdapter(null);
        labelRecyclerView.setAdapter(labelAdapter);

        headView.findViewById(R.id.mLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Uses whatever id the latest showSchool stored.
                startActivity(new Intent(context, SchoolDetailsActivity.class)
                        .putExtra("id", schoolId));
            }
        });

        adapter = new MySchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headView);
    }

    private void loadCurrentPage() {
        // The page number is sent as a string, e.g. pageNo 2 becomes "2".
        presenter.loadPage("" + pageNo);
    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        // The presenter wraps both of its requests with this transformer, which ties them to this
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showSchool(SchoolTabTargetEntity data, String code) {
        if (code.equals("0")) {
            layTarget.setVisibility(View.VISIBLE);

            // With code "0" and null data, the header is shown with whatever it held before.
            if (data != null) {
                schoolId = data.getSchool_id();

                ImageLoader.with(context)
                        .load(data.getLogo())
                        .error(R.mipmap.icon_default_list)
                        .placeholder(R.mipmap.icon_default_list)
                        .into(coverView);

                schoolNameView.setText(data.getSchool_name());

                addressView.setText(data.getAddress());

                // Only non-empty fields become labels. Example: category "A", an empty level and
                // type "B" give two labels.
                List<String> labels = new ArrayList<>();
                if (!TextUtils.isEmpty(data.getCategory_name()))
                    labels.add(data.getCategory_name());

                if (!TextUtils.isEmpty(data.getEducational_level()))
                    labels.add(data.getEducational_level());

                if (!TextUtils.isEmpty(data.getSchool_type()))
                    labels.add(data.getSchool_type());

                labelAdapter.setList(labels);
            }
        } else {
            layTarget.setVisibility(View.GONE);
        }
    }

    @Override
    public void showList(BaseListEntity data) {
        List<MySchoolEntity> datas = data.getData().getDatalist();
        // A null or empty first page clears the list. A null or empty later page keeps prior pages.
        if (datas != null && datas.size() > 0) {
            // totalPages is updated only from non-empty responses.
            totalPages = data.getData().getPage().getTp();
            if (pageNo == 1) {
                adapter.setList(datas);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(datas);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page marks the end of the data. pageNo stays at the empty page.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
        }
    }
}
