/*
 * Shows a course's chapter list in a RecyclerView and opens the video player for the tapped entry.
 * It has no presenter or view of its own; a parent supplies the list and course id through
 * setData, which may arrive before or after the views are bound. initView builds the adapter from
 * whatever list is held, and initData, which uses that adapter, attaches the tap handler, so
 * initView must have run first. Pull-to-refresh and load-more are switched off because the whole
 * list comes in one call.
 */
package com.talvador.edu.main.tab4.details;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CourseDetailsEntity;
import com.talvador.edu.main.tab4.adapter.CourseDetailAdapter;
import com.talvador.edu.main.tab4.details.playVideo.PlayVideoActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private CourseDetailAdapter adapter;
    /**
     * After setData this holds the caller's list itself, not a copy; it starts empty so initView
     * always has a list to show.
     */
    private List<CourseDetailsEntity.CourseDetailListBean> courseList = new ArrayList<>();
    /**
     * Sent to the player as the "id" extra, next to each entry's own video_id.
     */
    private String courseId = "";

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initData() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CourseDetailsEntity.CourseDetailListBean> courseData = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (!ClickUtils.isFastClick()) {
                            // An is_see of "2" marks a locked entry and only shows a purchase
                            // prompt; every other value opens the player.
                            if (courseData.get(position).getIs_see().equals("2")) {
                                CustomToastUtils.showShortToast("请先购买再解锁该课程");
                            } else {
                                startActivity(new Intent(activity, PlayVideoActivity.class).putExtra("id", courseId).putExtra("video_id", courseData.get(position).getId()));
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        adapter = new CourseDetailAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.setList(courseList);
    }

    /**
     * May be called before the view is bound. The list is then only kept, and initView shows it.
     */
    public void setData(List<CourseDetailsEntity.CourseDetailListBean> list, String id) {
        courseList = list;
        courseId = id;
        refreshAdapter();
    }

    /**
     * Pushes the held list into the adapter once views exist; before binding it does nothing and
     * initView shows the list later. If the views are bound but no adapter has been made yet, it
     * builds and attaches one here.
     */
    private void refreshAdapter() {
        if (mRecyclerView == null) {
            return;
        }
        if (adapter == null) {
            adapter = new CourseDetailAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        }
        adapter.setList(courseList);
    }
}
