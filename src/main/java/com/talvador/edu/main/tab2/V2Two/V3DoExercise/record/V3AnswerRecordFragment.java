/*
 * Lists one category's test records with pull-to-refresh and paging, and filters them by
 * sub-category and by time range through a drop-down popup. The hosting activity calls
 * setSubCategories before the page is shown and loadIfNeeded when the page is selected. Every
 * fetch sends the current timeId, categoryTwoId, categoryId and page to the presenter, and
 * showRecordPage and showError handle the outcome. The page field is shared by refresh, load-more,
 * the filter choice and both outcome methods: it is reset to 1 for a fresh list, raised by one for
 * load-more and stepped back when a later page fails. Tapping a record's button opens its report.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.entity.V3ErrorCategoryEntity;
import com.talvador.edu.main.tab2.adapter.CollectScreenAdapter;
import com.talvador.edu.main.tab2.adapter.ExerciseRecordAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V3AnswerRecordFragment extends BaseFragment<V3AnswerRecordContract.View2, V3AnswerRecordContract.Presenter> implements V3AnswerRecordContract.View2 {
    private static String TAG = V3AnswerRecordFragment.class.getSimpleName();
    @BindView(R.id.ll_screen)
    public LinearLayout ll_screen;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.v_window)
    public View v_window;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private ExerciseRecordAdapter adapter;

    /**
     * Filter list for sub-categories, built once by setSubCategories with a leading entry whose id
     * is empty; the time list is built on first use.
     */
    private List<CategoryEntity> categories = new ArrayList<>();//知识点
    private List<CategoryEntity> timeCategories = new ArrayList<>();//时间分类
    /**
     * Once this is true, later setSubCategories calls only update categoryTwoId and keep the list
     * and its selection.
     */
    private boolean categoriesReady = false;
    /**
     * Defaults equal the ids of the first entries of the two filter lists, "" for the sub-category
     * entry and "0" for the time entry, so an unfiltered first fetch matches what the popups show
     * as selected.
     */
    private String categoryId = "", timeId = "0", categoryTwoId = "";
    private PopupWindow popupWindow;
    /**
     * Set before the first fetch, so loadIfNeeded issues one request per fragment instance; later
     * loads come from refresh, load-more or a filter choice.
     */
    private boolean loaded = false;
    /**
     * totalPages starts at 1, so a load-more before any result reports no more data.
     */
    private int page = 1, totalPages = 1;
    private int offset = 0;

    @Override
    public V3AnswerRecordContract.Presenter createPresenter() {
        return new ExerciseRecordPresenter(activity);
    }

    @Override
    public V3AnswerRecordContract.View2 createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_v3_answer_record;
    }

    /**
     * A failed later page keeps the list, steps page back and fails the load-more. Otherwise type 1
     * shows the error view and any other value shows the empty view, and the list is cleared.
     */
    @Override
    public void showError(int type) {
        if (page > 1) {
            // For example, if page 3 fails, page goes back to 2 and the next load-more asks for
            // page 3 again.
            page--;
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
    public void showCategories(BaseListEntity data) {

    }

    @Override
    public void showRecordPage(BaseListEntity data) {
        List<V3DoExerciseEntity> datalist = data.getData().getDatalist();

        if (datalist != null && datalist.size() > 0) {
            // totalPages comes only from non-empty answers; with tp 3, load-more keeps fetching
            // until page reaches 3.
            totalPages = data.getData().getPage().getTp();
            // Page 1 replaces the list and later pages are appended. An empty first page clears the
            // list and shows the empty view, and an empty later page keeps the list.
            if (page == 1) {
                adapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    public void loadIfNeeded() {
        if (loaded) {
            return;
        }
        loaded = true;
        fetchRecords();
    }

    private void fetchRecords() {
        // The page number is sent as text, so 2 becomes "2".
        presenter.loadRecords(timeId, categoryTwoId, categoryId, "" + page);

    }

    /**
     * data must not be null. categoryTwoId is updated on every call, while the filter list is
     * built only on the first; an empty data list leaves it empty, so the type popup then shows no
     * entries.
     */
    public void setSubCategories(List<V3ErrorCategoryEntity.SubListBean> data, String category_two_id) {
        categoryTwoId = category_two_id;
        if (categoriesReady) {
            return;
        }
        categoriesReady = true;
        this.categories.clear();
        if (!data.isEmpty()) {
            this.categories.add(new CategoryEntity("全部", ""));
            for (int i = 0; i < data.size(); i++) {
                this.categories.add(new CategoryEntity(data.get(i).getCategory_name(), data.get(i).getId()));
            }
            // The leading entry starts selected, matching the empty default categoryId.
            this.categories.get(0).setSelect(true);
        }
    }


    /**
     * 下滑显示筛选
     */
    private void showScreenPopup(View itemView, int type, List<CategoryEntity> mData) {
        // type 0 filters by sub-category and 1 by time range. Selection flags are changed on mData
        // itself, so the list keeps the choice for the next time the popup opens. v_window is
        // shown while the popup is up and hidden again on dismiss.
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_v3_collect_screen, null);
        popupLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 创建弹出窗口对象
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 在控件下方显示弹出窗口
        popupWindow.showAsDropDown(itemView);

        LinearLayout popupwindow = popupLayout.findViewById(R.id.popupwindow);

        // 拦截弹窗内容区域的点击
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RecyclerView rv_screen = popupLayout.findViewById(R.id.rv_screen);
        CollectScreenAdapter screenAdapter = new CollectScreenAdapter(null);
        rv_screen.setLayoutManager(new LinearLayoutManager(activity));
        rv_screen.setAdapter(screenAdapter);
        screenAdapter.setList(mData);

        screenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    // Single choice: only the tapped entry stays selected.
                    for (int j = 0; j < data.size(); j++) {
                        if (j == position) {
                            data.get(j).setSelect(true);
                        } else {
                            data.get(j).setSelect(false);
                        }
                    }
                    screenAdapter.notifyDataSetChanged();
                    if (type == 0) {
                        categoryId = data.get(position).getId();
                        tv_type.setText(data.get(position).getCategory_name());
                    } else if (type == 1) {
                        timeId = data.get(position).getId();
                        tv_time.setText(data.get(position).getCategory_name());
                    }
                    // A new filter restarts at page 1, so the answer replaces the list instead of
                    // being appended.
                    page = 1;
                    fetchRecords();
                    popupWindow.dismiss();

                }
            }
        });

        // 设置弹出窗口的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置弹出窗口的关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_window.setVisibility(View.GONE);
            }
        });
        v_window.setVisibility(View.VISIBLE);
        popupWindow.update();

    }


    /**
     * Built on first use. The ids "0" to "3" are sent as timeId, and entry "0" matches the default
     * timeId. It then opens the popup just as a later tap would.
     */
    private void initTimeCategories() {
        timeCategories.clear();
        timeCategories.add(new CategoryEntity("全部", "0"));
        timeCategories.add(new CategoryEntity("今天", "1"));
        timeCategories.add(new CategoryEntity("近一周", "2"));
        timeCategories.add(new CategoryEntity("近一月", "3"));
        timeCategories.get(0).setSelect(true);
        showScreenPopup(ll_screen, 1, timeCategories);
    }


    /**
     * Both popups drop down from ll_screen. The time list is created on the first tap and reused
     * afterwards, keeping its selection.
     */
    @OnClick({R.id.ll_type, R.id.ll_time})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_type) {
            showScreenPopup(ll_screen, 0, categories);
        } else if (view.getId() == R.id.ll_time) {
            if (timeCategories.isEmpty()) {
                initTimeCategories();
            } else {
                showScreenPopup(ll_screen, 1, timeCategories);
            }
        }
    }


    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at page 1.
                page = 1;
                fetchRecords();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPages 3, page 2 advances to 3 and fetches; at page 3 the footer
                // reports no more data and page stays unchanged.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    fetchRecords();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V3DoExerciseEntity> entities = adapter.getData();
                if (view.getId() == R.id.tv_button) {
                    // A tap that ClickUtils.isFastClick reports as too quick is ignored, so a
                    // double tap does not open the report twice.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The report is opened by the record's user_paper_id.
                    JumpUtils.openDoExerciseReport(activity, entities.get(position).getUser_paper_id());
                }
            }
        });

    }

    @Override
    public void initView() {
        tv_type.setText("全部");
        tv_time.setText("全部");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created here and used by the listeners set in initData, so initView has
        // to run before initData.
        adapter = new ExerciseRecordAdapter(null);
        mRecyclerView.setAdapter(adapter);

    }
}
