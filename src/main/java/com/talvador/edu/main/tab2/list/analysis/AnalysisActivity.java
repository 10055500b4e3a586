/*
 * Shows a paper's question analyses as a horizontal, page-snapping list, with a horizontal strip
 * of question numbers above it and a bottom popup grid of the same numbers. initData picks one of
 * two presenter loads from the intent extras, and either show callback hands one list to both
 * adapters, so the strip, the popup grid and the pages share the same AnalysisEntity objects and
 * their select flags. selectedPosition is the shared cursor: taps in the strip or the popup set it
 * and scroll, and scrolling the pages updates it. When paging stops, the strip's highlight moves
 * to it. initView and the show callbacks use the adapters created in initWidgets, so initWidgets
 * has to run first.
 */
package com.talvador.edu.main.tab2.list.analysis;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.AnalysisEntity;
import com.talvador.edu.main.tab2.adapter.AnalysisAdapter;
import com.talvador.edu.main.tab2.adapter.AnalysisTopAdapter;
import com.talvador.edu.main.tab2.adapter.ReportNumberAdapter;
import com.talvador.edu.utils.JumpUtils;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Acts as its own MVP view and as a click listener whose onClick reacts only to R.id.mTvCard.
 */
public class AnalysisActivity extends BaseActivity<AnalysisContract.AnalysisView, AnalysisContract.AnalysisPresenter>implements AnalysisContract.AnalysisView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.rvTop)
    public RecyclerView rvTop;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    /**
     * A new popup is built on each open; the field lets the item and backdrop listeners dismiss
     * the one currently shown.
     */
    private PopupWindow popupWindow;//练习题卡
    private AnalysisTopAdapter topAdapter;
    private AnalysisAdapter listAdapter;

    /**
     * Starts at 0 to match the select flag that the show callbacks put on the first item.
     */
    private int selectedPosition = 0;//当前选中的下标
    private int visibleItemCount = 0;//可见范围
    private int totalItemCount = 0;
    /**
     * Kept as a field so onScrolled can ask which page is first visible.
     */
    private LinearLayoutManager listLayoutManager;

    @Override
    public AnalysisContract.AnalysisView createView() {
        return this;
    }

    @Override
    public AnalysisContract.AnalysisPresenter createPresenter() {
        return new AnalysisPresenterImpl(context);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvCard) {
            showCardPopup();
        }

    }

    /**
     * Builds a full-width bottom popup holding a grid of question numbers, and shows the
     * translucent overlay behind it until the popup is dismissed.
     */
    private void showCardPopup() {
        //绑定布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.popupwindow_more_card, null);
        //弹窗宽高
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final boolean focusable = true;//是否获取焦点
        popupWindow = new PopupWindow(layout, width, height, focusable);
        // Tapping the popup's root layout closes it, so the area around the grid works as a close
        // area.
        RelativeLayout popupwindow = layout.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rvList = layout.findViewById(R.id.rvList);
        // Starts empty and is then filled with the strip's own data list, so grid positions match
        // strip and page positions one for one.
        ReportNumberAdapter adapter = new ReportNumberAdapter(null);
        // Seven columns: for example, 20 questions fill rows of 7, 7 and 6.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(staggeredGridLayoutManager);
        rvList.setAdapter(adapter);
        adapter.setList(topAdapter.getData());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedPosition = position;
                if (view.getId() == R.id.mTvText) {
                    // Clears every flag and then sets the chosen one, so exactly one number is
                    // highlighted. Both lists jump without animation before the popup closes.
                    for (int i = 0; i < topAdapter.getData().size(); i++) {
                        topAdapter.getData().get(i).setSelect(false);
                    }
                    topAdapter.getData().get(selectedPosition).setSelect(true);
                    mRecyclerView.scrollToPosition(selectedPosition);
                    rvTop.scrollToPosition(selectedPosition);
                    topAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                }

            }
        });
        //点击其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 设置允许在外点击消失
        //显示效果
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // Hides the overlay on every way of closing: backdrop tap, item tap or outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        popupWindow.update();
    }

    @Override
    public void initWidgets() {
        // Both lists scroll horizontally and start without data until a show callback fills them.
        LinearLayoutManager topManager = new LinearLayoutManager(context);
        topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTop.setLayoutManager(topManager);
        topAdapter = new AnalysisTopAdapter(null);
        rvTop.setAdapter(topAdapter);
        listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(listLayoutManager);
        listAdapter = new AnalysisAdapter(null);
        mRecyclerView.setAdapter(listAdapter);
        //解决item左右滑动对齐效果
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void showError(int stateId) {

    }


    @Override
    public void initData() {
        // The same id goes to either load. Only an is_wrong extra of exactly "1" picks the
        // wrong-question book; any other value, or a missing extra, loads the paper analysis.
        String id = getIntent().getStringExtra("id");
        String isWrong = getIntent().getStringExtra("is_wrong");//是否是错题本
        if (TextUtils.equals(isWrong, "1")) {
            presenter.loadUserAnalysis(id);

        } else {
            presenter.loadPaperAnalysis(id);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("查看解析");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_analysis;
    }

    @Override
    public void initView() {
        // A strip tap highlights that number and smoothly scrolls the pages. When that scroll goes
        // idle, the scroll listener re-applies the highlight from the position onScrolled reports.
        topAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<AnalysisEntity> list = adapter.getData();
                selectedPosition = position;
                if (view.getId() == R.id.mLayout) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    mRecyclerView.smoothScrollToPosition(selectedPosition);
                    topAdapter.notifyDataSetChanged();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Runs once paging settles and moves the highlight and the strip to the page
                    // reported by onScrolled. Exceptions are caught and ignored, for example an
                    // index of -1 when the list is empty.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        for (int i = 0; i < topAdapter.getData().size(); i++) {
                            topAdapter.getData().get(i).setSelect(false);
                        }
                        topAdapter.getData().get(selectedPosition).setSelect(true);
                        rvTop.smoothScrollToPosition(selectedPosition);
                        topAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = listLayoutManager.getChildCount();
                totalItemCount = listLayoutManager.getItemCount();
                // Because of the snapping, the first visible position is the current page.
                // RecyclerView returns NO_POSITION (-1) when it has no items.
                selectedPosition = listLayoutManager.findFirstVisibleItemPosition();
            }
        });

        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mTvGoVip) {
                    // The VIP button inside a page routes through JumpUtils with the fixed type
                    // code "888" and two empty arguments.
                    JumpUtils.jumpByType(context, "888", "", "");

                }
            }
        });
    }

    @Override
    public void showPaperAnalysis(BaseListEntity baseListEntity) {
        // The unchecked cast relies on the presenter having parsed the items as AnalysisEntity. A
        // null or empty list leaves both lists unchanged.
        List<AnalysisEntity> list = (List<AnalysisEntity>) baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // Pre-selects the first item to match selectedPosition 0. The same list object goes to
            // both adapters, so their select flags stay shared.
            list.get(0).setSelect(true);
            topAdapter.setList(list);
            listAdapter.setTotalNum(list.size());
            listAdapter.setList(list);
        }
    }

    @Override
    public void showUserAnalysis(BaseListEntity baseListEntity) {
        // Handled the same way as the paper analysis, but for the wrong-question book.
        List<AnalysisEntity> list = (List<AnalysisEntity>) baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            list.get(0).setSelect(true);
            topAdapter.setList(list);
            listAdapter.setTotalNum(list.size());
            listAdapter.setList(list);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter passes this transformer into each request so the request is tied to this
        // activity's lifecycle.
        return this.bindToLifecycle();

    }

}
