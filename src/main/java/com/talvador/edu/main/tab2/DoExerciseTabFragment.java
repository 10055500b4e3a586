/*
 * Shows one category page of the exercise tab as a paged list with a load-more footer and no
 * pull-to-refresh. page and totalPages track paging. onResume reloads page 1, load-more moves
 * forward until totalPages, and showExercises or showError decide whether to replace or append
 * items and roll page back when a later page fails or comes back empty. Tapping an item's start
 * button picks a screen based on login state, payment and purchase flags, and the item's response
 * status.
 */
package com.talvador.edu.main.tab2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.DoExerciseEntity;
import com.talvador.edu.main.tab2.adapter.DoExerciseAdapter;
import com.talvador.edu.main.tab2.details.DoExerciseDetailsActivity;
import com.talvador.edu.main.tab2.details.answer.AnswerActivity;
import com.talvador.edu.main.tab2.list.report.ReportActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talvador.edu.main.tab2.dialog.SelectAnswerDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class DoExerciseTabFragment extends BaseFragment<DoExerciseContract.ExerciseView,DoExerciseContract.ExercisePresenter>
        implements DoExerciseContract.ExerciseView {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private DoExerciseAdapter adapter;

    /**
     * A 1-based page number. It is stepped back when a later page fails or is empty, so the next
     * load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Updated from the response's tp value. Starting at 1 means a load-more before any data
     * reports no more data.
     */
    private int totalPages = 1;

    private int status = 0;

    /**
     * Set by the parent fragment after construction. It stays empty if setTypeId is never called.
     */
    private String typeId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_white;
    }

    @Override
    public DoExerciseContract.ExercisePresenter createPresenter() {
        return new DoExercisePresenterImpl(activity);
    }

    @Override
    public DoExerciseContract.ExerciseView createView() {
        return this;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    private void loadPage() {
        // Sends the category id, a fixed "1", and the page as a string. For example, page 3
        // becomes "3".
        presenter.loadExercises(typeId, "1", "" + page);
    }

    @Override
    public void showError(int type) {
        // A failed later page undoes the increment and marks the load-more as failed, so the items
        // already shown stay. For example, a failure on page 3 sets page back to 2.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the list. Type 1 shows the error view, and any other type
        // shows the empty view.
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1)
            adapter.setEmptyView(errorView);
        else
            adapter.setEmptyView(emptyView);
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showCategories(BaseListEntity entity) {

    }

    @Override
    public void showExercises(BaseListEntity entity) {
        // When page is 1 the list is replaced. Later pages are appended. An empty first page
        // clears the list and shows the empty view. An empty later page ends loading more.
        List<DoExerciseEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // totalPages is refreshed only from non-empty responses.
            totalPages = entity.getData().getPage().getTp();
            if (page == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            // An empty later page undoes the increment and tells the footer there is nothing more
            // to load.
            page--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showExerciseTypes(BaseListEntity entity) {

    }

    @Override
    public void showBanners(BaseListEntity entity) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume.
        page = 1;
        refreshLayout.setNoMoreData(false);
        loadPage();
    }

    @Override
    public void initData() {
        // Pull-to-refresh is turned off. The first page comes from onResume, and further pages
        // come only through the footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with totalPages 3, page 3 stops with no more data, while page 2
                // moves on to load page 3.
                if (page >= totalPages)
                    refreshLayout.finishLoadMoreWithNoMoreData();
                else {
                    page++;
                    loadPage();
                }
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<DoExerciseEntity> list = adapter.getData();
                // The item's response status is compared as a string code: "0" opens details, "3"
                // opens the report, and any other value asks the user through a dialog.
                String status = list.get(position).getIs_response();

                if (view.getId() == R.id.mTvStart) {
                    if (App.isLoggedIn()) {
                        // A paid item ("1") follows the status routing only when the user is
                        // authorized or has bought it. Otherwise it opens the details screen
                        // directly. Unpaid items always follow the status routing.
                        if (TextUtils.equals("1", list.get(position).getIs_payment())) {
                            if (App.isAuthorized() || TextUtils.equals("1", list.get(position).getIs_buy())) {
                                if (TextUtils.equals(status, "0")) {
                                    startActivity(new Intent(activity, DoExerciseDetailsActivity.class)
                                            .putExtra("id", list.get(position).getId()));
                                } else if (TextUtils.equals(status, "3")) {
                                    startActivity(new Intent(activity, ReportActivity.class)
                                            .putExtra("id", list.get(position).getUser_paper_id())
                                            .putExtra("paper_id", list.get(position).getId()));
                                } else {
                                    SelectAnswerDialog dialog = new SelectAnswerDialog(activity);
                                    dialog.setClickListener(new SelectAnswerDialog.ClickListener() {
                                        @Override
                                        public void onClick(String type) {
                                            // Choice "1" opens the answers for the user's paper
                                            // with its paper type. Any other choice opens the
                                            // details screen again.
                                            if (type.equals("1")) {
                                                startActivity(new Intent(activity, AnswerActivity.class)
                                                        .putExtra("id", list.get(position).getUser_paper_id())
                                                        .putExtra("type", list.get(position).getUser_paper_type()));
                                            } else {
                                                startActivity(new Intent(activity, DoExerciseDetailsActivity.class)
                                                        .putExtra("id", list.get(position).getId()));
                                            }
                                        }
                                    });
                                    dialog.show();
                                }
                            } else {
                                startActivity(new Intent(activity, DoExerciseDetailsActivity.class)
                                        .putExtra("id", list.get(position).getId()));
                            }
                        } else {
                            if (TextUtils.equals(status, "0")) {
                                startActivity(new Intent(activity, DoExerciseDetailsActivity.class)
                                        .putExtra("id", list.get(position).getId()));
                            } else if (TextUtils.equals(status, "3")) {
                                startActivity(new Intent(activity, ReportActivity.class)
                                        .putExtra("id", list.get(position).getUser_paper_id())
                                        .putExtra("paper_id", list.get(position).getId()));
                            } else {
                                SelectAnswerDialog dialog = new SelectAnswerDialog(activity);
                                dialog.setClickListener(new SelectAnswerDialog.ClickListener() {
                                    @Override
                                    public void onClick(String type) {
                                        if (type.equals("1")) {
                                            startActivity(new Intent(activity, AnswerActivity.class)
                                                    .putExtra("id", list.get(position).getUser_paper_id())
                                                    .putExtra("type", list.get(position).getUser_paper_type()));
                                        } else {
                                            startActivity(new Intent(activity, DoExerciseDetailsActivity.class)
                                                    .putExtra("id", list.get(position).getId()));
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    } else {
                        // A user who is not logged in sees a short toast and is sent to the login
                        // screen, whatever the item.
                        CustomToastUtils.showShortToast("请先登录");
                        navigateTo(LoginActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // The footer is inflated with no parent and added below the list. The adapter created here
        // is also used by initData, so initView has to run first.
        View mFootView = LayoutInflater.from(activity).inflate(R.layout.footview_bottom_text_v2, null);
        adapter = new DoExerciseAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.addFooterView(mFootView);
    }

}
