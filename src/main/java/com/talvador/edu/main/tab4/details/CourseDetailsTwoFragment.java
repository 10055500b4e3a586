/*
 * Lists a course's downloadable materials in pages, letting a paying, logged-in user view each
 * file as a PDF or copy its link and open it in the browser. setParams stores the category, course
 * and pay flag and starts a request through DownloadPresenter.loadCourses. Results come back in
 * onCoursesLoaded or showError, which replace or append adapter data and finish the refresh
 * layout's pending state. page, totalPage and the refresh and load-more listeners together drive
 * paging, and initView must build the adapter before initData attaches listeners to it.
 */
package com.talvador.edu.main.tab4.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CourseListEntity;
import com.talvador.edu.main.tab1.pdf.PdfViewActivity;
import com.talvador.edu.main.tab4.adapter.DownloadListAdapter;
import com.talvador.edu.main.tab4.download.DownloadContract.DownloadPresenter;
import com.talvador.edu.main.tab4.download.DownloadContract.DownloadView;
import com.talvador.edu.main.tab4.download.DownloadPresenterImpl;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.ConfirmDialog;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 课程资料
 */

public class CourseDetailsTwoFragment extends BaseFragment<DownloadView, DownloadPresenter> implements DownloadView {

    /**
     * The page to request, counted from 1; load-more moves it up, refresh resets it, and a failed
     * later page moves it back.
     */
    private int page = 1;
    /**
     * Last page number as reported by the server's tp field; stays 1 until a non-empty page
     * arrives.
     */
    private int totalPage = 1;
    private int loadStatus = 0;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private DownloadListAdapter adapter;
    private String categoryId = "";
    private String courseId = "";
    /**
     * Only the value "1" unlocks viewing and downloading; it is empty until setParams runs.
     */
    private String isPay = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public DownloadPresenter createPresenter() {
        return new DownloadPresenterImpl(activity);
    }

    @Override
    public DownloadView createView() {
        return this;
    }

    public void setParams(String category_id, String course_id, String is_pay) {
        this.categoryId = category_id;
        this.courseId = course_id;
        this.isPay = is_pay;
        // Requests at the current page, which setParams does not reset, so a call after paging
        // asks for that later page.
        requestData();
    }

    @Override
    public void onCategoriesLoaded(BaseListEntity data) {

    }

    private void requestData() {
        // The presenter takes the page as a string, so page 2 is sent as "2".
        presenter.loadCourses(categoryId, courseId, "" + page);
    }

    @Override
    public void onCoursesLoaded(BaseListEntity data) {
        List<CourseListEntity> courseList = data.getData().getDatalist();
        if (courseList != null && courseList.size() > 0) {
            // totalPage is taken only from a non-empty page, so an empty response keeps the old
            // limit.
            totalPage = data.getData().getPage().getTp();
            // Page 1 replaces the list and ends a refresh; a later page is appended and ends a
            // load-more, e.g. page 2 of 3 adds its rows below page 1.
            if (page == 1) {
                adapter.setList(courseList);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(courseList);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the list and shows the empty placeholder.
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(int type) {
        // A failed later page keeps the list. Otherwise the list is cleared; type 1 shows
        // errorView, and any other value shows emptyView.
        if (page > 1) {
            // Stepping back lets the next load-more ask for the same page again: if page 3 fails,
            // page returns to 2, and the next pull raises it to 3 once more.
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
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts from page 1, so onCoursesLoaded replaces the list rather
                // than appending to it.
                page = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pulls at page 1 and 2 request pages 2 and 3; a pull at page 3
                // ends with no more data and sends nothing.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestData();
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CourseListEntity> courseList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvLook:
                        // The login check comes before the fast-click guard, so a logged-out tap
                        // always shows the prompt and goes to LoginActivity.
                        if (App.isLoggedIn()) {
                            if (!ClickUtils.isFastClick()) {
                                if (TextUtils.equals(isPay, "1")) {
                                    // The item's pic_url is handed to PdfViewActivity as the "url"
                                    // extra.
                                    startActivity(new Intent(activity, PdfViewActivity.class).putExtra("url", courseList.get(position).getPic_url()));
                                } else {
                                    CustomToastUtils.showShortToast("请先购买课程");
                                }
                            }
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mTvDownload:
                        if (App.isLoggedIn()) {
                            if (!ClickUtils.isFastClick()) {
                                if (TextUtils.equals(isPay, "1")) {
                                    // 获取系统剪切板服务
                                    ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 创建一个包含文本的ClipData对象
                                    ClipData clip = ClipData.newPlainText("Label", courseList.get(position).getPic_url());
                                    // 将ClipData对象设置为剪切板的内容
                                    clipboard.setPrimaryClip(clip);
                                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, "", "已复制下载链接到剪切板\n是否打开系统浏览器下载？");
                                    confirmDialog.setCancelText("取消");
                                    confirmDialog.setConfirmText("确认");
                                    confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // 跳转网页打开
                                            Uri uri = Uri.parse(courseList.get(position).getPic_url());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            // The browser is started in a new task.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                    confirmDialog.show();
                                } else {
                                    CustomToastUtils.showShortToast("请先购买课程");
                                }
                            }
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        // Built with no data; rows arrive only through onCoursesLoaded.
        adapter = new DownloadListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }
}
