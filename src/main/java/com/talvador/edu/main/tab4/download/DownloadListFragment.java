/*
 * Shows one category's courseware as a paged list with pull to refresh and load more. setCategory
 * must be called before initData, which wires the refresh listeners and item buttons and asks the
 * presenter for page 1. initData also needs the adapter that initView creates. page and totalPages
 * are shared by the listeners and callbacks: refresh resets page to 1, load more raises it, and
 * onCoursesLoaded and showError read it to decide whether to replace, append or roll back. The
 * view and download buttons require a login.
 */
package com.talvador.edu.main.tab4.download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CourseListEntity;
import com.talvador.edu.main.tab1.pdf.PdfViewActivity;
import com.talvador.edu.main.tab4.adapter.DownloadListAdapter;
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

public class DownloadListFragment extends BaseFragment<DownloadContract.DownloadView, DownloadContract.DownloadPresenter> implements DownloadContract.DownloadView {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private DownloadListAdapter adapter;
    /**
     * One-based page last requested. It is raised before a load-more request and stepped back by
     * showError if that request fails.
     */
    private int page = 1;
    /**
     * Page count from the last non-empty response; load more stops once page reaches it.
     */
    private int totalPages = 1;
    private int isForSell = 0;

    /**
     * Sent as category_id with each request; it stays empty until setCategory is called.
     */
    private String categoryId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public DownloadContract.DownloadPresenter createPresenter() {

        return new DownloadPresenterImpl(activity);
    }

    @Override
    public DownloadContract.DownloadView createView() {
        return this;
    }


    /**
     * Stores the category id that requestPage sends, so call this before the first request.
     */
    public void setCategory(String categoryId, String courseId, String isPay) {

        this.categoryId = categoryId;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so that onCoursesLoaded replaces the rows instead of
                // appending them.
                page = 1;
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPages 3 and page 3, no request is made and the footer shows no more
                // data. With page 2, page becomes 3 and page 3 is requested.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page = page + 1;
                    requestPage();
                }
            }
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Rows are read from the adapter passed in, so position points straight at the
                // clicked course.
                List<CourseListEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvLook:
                        // Both buttons show a toast and send logged-out users to the login screen
                        // instead of acting.
                        if(App.isLoggedIn()){
                            // Taps in quick succession are dropped so that only one viewer opens.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // The course's pic_url is passed as the url extra to the PDF viewer.
                            startActivity(new Intent(activity, PdfViewActivity.class)
                                    .putExtra("url", data.get(position).getPic_url())
                            );
                        }else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                            return;
                        }

                        break;
                    case R.id.mTvDownload:
                        if(App.isLoggedIn()){
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // The link is copied before the dialog appears, so it stays on the
                            // clipboard even if the user cancels.
                            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", data.get(position).getPic_url());
                            cm.setPrimaryClip(mClipData);
                            final ConfirmDialog confirmDialog = new ConfirmDialog(activity, "", "已复制下载链接到剪切板\n是否打开系统浏览器下载？");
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
                                    // Confirm hands the same link to whatever app handles
                                    // ACTION_VIEW for it, such as a browser. NEW_TASK lets that
                                    // app start in its own task.
                                    Uri uri = Uri.parse(data.get(position).getPic_url());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                            confirmDialog.show();
                        }else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                            return;
                        }


                        break;
                }
            }
        });
        // The first request uses page 1 and the category id set beforehand.
        requestPage();
    }

    private void requestPage() {
        // The course id is sent empty, so only the category and the page select the rows. The page
        // number is sent as text.
        presenter.loadCourses(categoryId, "", page+"");
    }

    @Override
    public void initView() {
        // Starts with no rows until onCoursesLoaded fills it.
        adapter = new DownloadListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCategoriesLoaded(BaseListEntity entity) {

    }

    @Override
    public void onCoursesLoaded(BaseListEntity entity) {
        // A missing or empty list on page 1 clears all rows and shows the empty view; on a later
        // page the shown rows stay and load more reports no more data.
        List<CourseListEntity> list = entity.getData().getDatalist();
        if (list == null || list.size() <= 0) {
            if (page > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
            return;
        }
        // totalPages is taken only from non-empty responses; for example, tp 3 lets load more
        // fetch pages 2 and 3.
        totalPages = entity.getData().getPage().getTp();
        // Page 1 (first load or refresh) replaces the rows and ends the refresh. A later page
        // appends its rows and closes the load-more footer.
        if (page == 1) {
            adapter.setList(list);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(list);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A failed later page keeps the shown rows and steps page back. On page 1 the list is cleared
     * either way. Type 1 shows the error view and any other type the empty view.
     */
    @Override
    public void showError(int type) {

        if (page > 1) {
            page = page - 1;
            // Passing false ends the load-more footer as a failed load.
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


}
