/*
 * Shows a paged, pull-to-refresh list of schools that can be narrowed by four filters, each chosen
 * in a popup. loadInitialData asks the presenter for the filter options and for the current page,
 * and the presenter answers through onScreenDataLoaded, showSchoolList and showError. The four
 * filter strings and page are shared state read by requestSchoolList: a refresh resets page to 1,
 * and load-more increments it. Tapping a filter header opens showScreenPopup, whose clear or
 * submit button rewrites one filter string and calls autoRefresh, which fires the refresh listener
 * and so reruns the page-1 request.
 */
package com.talvador.edu.main.tab3.V2School.V2SchoolTab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V2SchoolEntity;
import com.talvador.edu.entity.V2SchoolScreenEntity;
import com.talvador.edu.main.tab3.adapter.SchoolScreenAdapter;
import com.talvador.edu.main.tab3.adapter.V2SchoolAdapter;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class V2SchoolTabFragment extends BaseFragment<V2SchoolTabContract.V2SchoolTabView, V2SchoolTabContract.V2SchoolTabPresenter> implements V2SchoolTabContract.V2SchoolTabView {

    @BindView(R.id.tv_educational_level)
    public TextView tv_educational_level;  //教育层次
    @BindView(R.id.tv_category)
    public TextView tv_category;   //学校类别
    @BindView(R.id.tv_examination_type)
    public TextView tv_examination_type;   //招生类型
    @BindView(R.id.tv_school_position)
    public TextView tv_school_position;   //院校位置
    /**
     * Anchor that every filter popup drops down below; onViewClicked passes it as titleLayout.
     */
    @BindView(R.id.v_index)
    public View v_index;
    /**
     * Overlay made visible when a popup opens and hidden again in the popup's dismiss listener.
     */
    @BindView(R.id.v_window)
    public View v_window;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private V2SchoolAdapter schoolAdapter;

    private PopupWindow screenPopup;

    private List<CategoryEntity> educationalLevelList = new ArrayList<>();   //教育层次列表
    private List<CategoryEntity> categoryList = new ArrayList<>();    //学校类别列表
    private List<CategoryEntity> examinationTypeList = new ArrayList<>();   //招生类型列表
    private List<CategoryEntity> schoolPositionList = new ArrayList<>();   //院校位置列表

    /**
     * Index order matters: 0 examination type, 1 educational level, 2 category, 3 school position.
     * These match the position that onViewClicked passes and the switches in showScreenPopup.
     */
    private TextView[] screenTabs;
    private Drawable arrowDownDrawable;   //screenTab的下箭头
    private Drawable arrowUpDrawable;   //screenTab的上箭头

    /**
     * Sent with every list request. Each is empty after a clear, or else a comma-joined list of
     * selected ids such as "3,7".
     */
    private String category = "";   //学校类别
    private String educationalLevel = "";   //教育层次
    private String examinationType = "";   //招生类型
    private String schoolPosition = "";   //院校位置

    /**
     * page is the page number last requested. totalPage is read from the last non-empty response
     * and caps load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    private int offset = 0;

    /**
     * Set true by any error or a non-empty page, and reset to false by an empty first page, so
     * loadInitialData sends its requests again only after an empty result.
     */
    private boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_v2_school_tab;
    }

    @Override
    public V2SchoolTabContract.V2SchoolTabPresenter createPresenter() {
        return new V2SchoolTabPresenterImpl(activity);
    }

    @Override
    public V2SchoolTabContract.V2SchoolTabView createView() {
        return this;
    }

    /**
     * Both requests are skipped while loaded is true, so a repeat call fetches again only before
     * any response or after an empty first page. requestSchoolList uses the current page, which is
     * not reset here.
     */
    public void loadInitialData() {
        if (loaded) {
            return;
        }
        presenter.requestScreenList();  //请求列表筛选列表数据
        requestSchoolList();
    }

    /**
     * Tag 1 shows errorView and any other tag shows emptyView. A failed load-more steps page back
     * and keeps the rows already shown; for example, a failed page 3 leaves page at 2, so the next
     * load-more asks for page 3 again. A failed page 1 clears the list.
     */
    @Override
    public void showError(int tag) {
        loaded = true;
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        schoolAdapter.setList(null);
        if (tag == 1) {
            schoolAdapter.setEmptyView(errorView);
        } else {
            schoolAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onScreenDataLoaded(V2SchoolScreenEntity result) {
        if (null != result) {
            if (result.getCategory_list() != null && result.getCategory_list().size() > 0) {
                for (int i = 0; i < result.getCategory_list().size(); i++) {
                    categoryList.add(new CategoryEntity(result.getCategory_list().get(i).getCategory_name(),
                            result.getCategory_list().get(i).getId()));
                }
            }
            if (result.getEducational_level_list() != null && result.getEducational_level_list().size() > 0) {
                for (int i = 0; i < result.getEducational_level_list().size(); i++) {
                    educationalLevelList.add(new CategoryEntity(result.getEducational_level_list().get(i).getCategory_name(),
                            result.getEducational_level_list().get(i).getId()));
                }
            }
            if (result.getExamination_type_list() != null && result.getExamination_type_list().size() > 0) {
                for (int i = 0; i < result.getExamination_type_list().size(); i++) {
                    examinationTypeList.add(new CategoryEntity(result.getExamination_type_list().get(i).getCategory_name(),
                            result.getExamination_type_list().get(i).getId()));
                }
            }
            if (result.getSchool_position_list() != null && result.getSchool_position_list().size() > 0) {
                for (int i = 0; i < result.getSchool_position_list().size(); i++) {
                    schoolPositionList.add(new CategoryEntity(result.getSchool_position_list().get(i).getCategory_name(),
                            result.getSchool_position_list().get(i).getId()));
                }
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    /**
     * 请求学校列表
     */
    private void requestSchoolList() {
        // Sends the current four filters and page, with school name and label always empty.
        presenter.requestSchoolList(category, educationalLevel, examinationType, schoolPosition, "", "", page + "");
    }

    /**
     * Page 1 replaces the list and scrolls to the top, and later pages are appended. An empty
     * page 1 clears the list and shows emptyView; an empty later page ends load-more.
     */
    @Override
    public void showSchoolList(BaseListEntity data) {
        List datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            loaded = true;
            // totalPage changes only on a non-empty page, so an empty or failed response keeps the
            // previous cap.
            totalPage = data.getData().getPage().getTp();
            if (page == 1) { //如果是第一页
                mRecyclerView.smoothScrollToPosition(0); //滚动到顶部
                schoolAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                schoolAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            // page keeps its incremented value here, and the footer switches to its no-more-data
            // state.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loaded = false;
            refreshLayout.finishRefresh();
            schoolAdapter.setList(null);
            schoolAdapter.setEmptyView(emptyView);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initView() {
        screenTabs = new TextView[]{tv_examination_type, tv_educational_level,
                tv_category, tv_school_position};
        arrowDownDrawable = getResources().getDrawable(R.mipmap.icon_v2_screen_down, null);
        arrowUpDrawable = getResources().getDrawable(R.mipmap.icon_v2_screen_up, null);
        //设置item无刷新动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no rows; showSchoolList fills it.
        schoolAdapter = new V2SchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(schoolAdapter);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull or autoRefresh restarts from page 1 with the current filters, so
                // showSchoolList replaces the list rather than appending.
                page = 1;
                requestSchoolList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, load-more requests pages 2 and then 3; once page reaches 3, it
                // stops without sending a request.
                if (page >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestSchoolList();
                }
            }
        });
        schoolAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V2SchoolEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // The tapped row's school id goes to SchoolDetailsActivity as the "id"
                        // extra.
                        startActivity(new Intent(activity, SchoolDetailsActivity.class).
                                putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_examination_type, R.id.ll_educational_level,
            R.id.ll_category, R.id.ll_school_position})
    public void onViewClicked(View view) {
        // Each header passes its screenTabs index and its own option list, and all four anchor the
        // popup to v_index.
        switch (view.getId()) {
            case R.id.ll_examination_type:  //招生类型
                highlightTab(v_index, 0, tv_examination_type, examinationTypeList);
                break;
            case R.id.ll_educational_level:   //教育层次
                highlightTab(v_index, 1, tv_educational_level, educationalLevelList);
                break;
            case R.id.ll_category:   //学校类别
                highlightTab(v_index, 2, tv_category, categoryList);
                break;
            case R.id.ll_school_position:   //院校位置
                highlightTab(v_index, 3, tv_school_position, schoolPositionList);
                break;
        }
    }

    /**
     * Every header arrow is reset to down, the chosen one is flipped up, and then the popup opens;
     * the popup's dismiss listener turns that arrow back down.
     */
    private void highlightTab(View titleLayout, int position, TextView currentTab, List<CategoryEntity> screen_list) {
        for (int i = 0; i < screenTabs.length; i++) {
            screenTabs[i].setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
        screenTabs[position].setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        showScreenPopup(titleLayout, position, currentTab, screen_list);
    }

    /**
     * Builds a new PopupWindow on each call and stores it in screenPopup, which the clear and
     * submit handlers dismiss. position decides which filter string those handlers rewrite and
     * which arrow is restored.
     */
    private void showScreenPopup(View titleLayout, int position, TextView currentTab, List<CategoryEntity> screen_list) {
        int[] location = new int[2];
        titleLayout.getLocationOnScreen(location);//目标控件在窗口的位置就被获取记录到了location数组里

        View popupView = LayoutInflater.from(getActivity())
                .inflate(R.layout.popupwindow_v2_school_screen, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // focusable is true, so the popup takes focus while it is shown.
        screenPopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        screenPopup.showAsDropDown(titleLayout);
        //消费弹窗内容区域的点击事件
        LinearLayout llView = popupView.findViewById(R.id.popupwindow);
        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        RecyclerView rv_screen = popupView.findViewById(R.id.rv_screen);
        final SchoolScreenAdapter screenAdapter = new SchoolScreenAdapter(null);
        // Options are laid out three per row.
        rv_screen.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv_screen.setAdapter(screenAdapter);
        screenAdapter.setList(screen_list);
        screenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // Toggles the option's isSelect flag, and notifyItemChanged redraws only
                        // that row.
                        if (data.get(position).isSelect()) {
                            data.get(position).setSelect(false);
                        } else {
                            data.get(position).setSelect(true);
                        }
                        screenAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        popupView.findViewById(R.id.tv_clean).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Clears only this popup's filter, unselects every option, restores the header
                // colour to c_333 and reloads from page 1.
                switch (position) {
                    case 0://招生类型
                        examinationType = "";
                        break;
                    case 1://教育层次
                        educationalLevel = "";
                        break;
                    case 2://学校类别
                        category = "";
                        break;
                    case 3://院校位置
                        schoolPosition = "";
                        break;
                }
                for (int i = 0; i < screenAdapter.getData().size(); i++) {
                    screenAdapter.getData().get(i).setSelect(false);
                }
                screenAdapter.notifyDataSetChanged();
                screenPopup.dismiss();
                currentTab.setTextColor(ContextCompat.getColor(activity, R.color.c_333));
                refreshLayout.autoRefresh();
            }
        });
        popupView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clickTag = "";
                // Joins the ids of the selected options: ids 3 and 7 build "3,7,", and the
                // trailing comma is then cut to give "3,7".
                for (int i = 0; i < screenAdapter.getData().size(); i++) {
                    if (screenAdapter.getData().get(i).isSelect()) {
                        clickTag += screenAdapter.getData().get(i).getId() + ",";
                    }
                }
                // With nothing selected, only a toast is shown; the popup stays open and no filter
                // changes.
                if (TextUtils.isEmpty(clickTag)) {
                    CustomToastUtils.showShortToast("请先选择再进行筛选");
                } else {
                    clickTag = clickTag.substring(0, clickTag.length() - 1);
                    switch (position) {
                        case 0://招生类型
                            examinationType = clickTag;
                            break;
                        case 1://教育层次
                            educationalLevel = clickTag;
                            break;
                        case 2://学校类别
                            category = clickTag;
                            break;
                        case 3://院校位置
                            schoolPosition = clickTag;
                            break;
                    }
                    screenPopup.dismiss();
                    // A red header marks a filter that has been applied.
                    currentTab.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    refreshLayout.autoRefresh();
                }
            }
        });
        screenPopup.setBackgroundDrawable(new BitmapDrawable());
        screenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, hiding the overlay and putting this filter's arrow back
                // to down.
                v_window.setVisibility(View.GONE);
                screenTabs[position].setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
            }
        });
        v_window.setVisibility(View.VISIBLE);
        // update applies the settings made after showAsDropDown, such as the background drawable,
        // to the popup already on screen.
        screenPopup.update();
    }

}
