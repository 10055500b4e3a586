/*
 * Shows one category's exercise papers as a paged list with pull-to-refresh and load-more.
 * initData wires the refresh listeners and the start-button click, then requests page 1 through
 * the presenter. Results come back through showExercises, which replaces or appends rows by
 * pageNo, or through showError, which rolls back a failed page or shows an error or empty view.
 * pageNo and totalPages are the shared paging state read by the listeners and both callbacks.
 */
package com.talvador.edu.main.tab2.list;

import android.content.Intent;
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
import com.talvador.edu.entity.DoExerciseEntity;
import com.talvador.edu.main.tab2.adapter.DoExerciseAdapter;
import com.talvador.edu.main.tab2.details.DoExerciseDetailsActivity;
import com.talvador.edu.main.tab2.details.answer.AnswerActivity;
import com.talvador.edu.main.tab2.list.ExerciseListContract.ExerciseListContractPresenter;
import com.talvador.edu.main.tab2.list.ExerciseListContract.ExerciseListContractView;
import com.talvador.edu.main.tab2.list.report.ReportActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.talvador.edu.main.tab2.dialog.SelectAnswerDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class DoExerciseListFragment extends BaseFragment<ExerciseListContractView, ExerciseListContractPresenter> implements  ExerciseListContractView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private DoExerciseAdapter adapter;
    /**
     * pageNo is the page last asked for; totalPages comes from the server on each non-empty page.
     * Both start at 1, so load-more reports no more data until the first answer raises totalPages.
     */
    private int pageNo = 1, totalPages = 1, loadState = 0;
    private String typeId = "", categoryId = "";

    /**
     * Sends the ids as stored by setCategoryIds and pageNo as a decimal string.
     */
    private void loadData() {
        presenter.loadExercises(typeId, categoryId, "" + pageNo);
    }

    @Override
    public ExerciseListContractPresenter createPresenter() {
        return new ExerciseListPresenter(activity);
    }

    @Override
    public ExerciseListContractView createView() {
        return this;
    }

    /**
     * Must run before initData, or loadData sends the empty defaults; the activity calls it right
     * after constructing each fragment.
     */
    public void setCategoryIds(String type_id, String category_id) {
        typeId = type_id;
        categoryId = category_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        // The adapter starts without rows; showExercises fills it.
        adapter = new DoExerciseAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes showExercises replace the rows instead of appending.
                pageNo = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPages 3, pageNo 3 stops paging; pageNo 2 becomes 3 and loads
                // that page.
                if (pageNo >= totalPages) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                else {
                    pageNo++;
                    loadData();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                // data and position are captured here for the dialog callback, which runs after
                // the click.
                final List<DoExerciseEntity> data = adapter.getData();
                String is_response = data.get(position).getIs_response();

                // Only the start button is handled; clicks on other child views do nothing.
                if (view.getId() == R.id.mTvStart) {
                    if (App.isLoggedIn()) {
                        // A paid paper routes like a free one only for an authorized user or a
                        // buyer; any other user of a paid paper goes to the details screen.
                        if (TextUtils.equals("1", data.get(position).getIs_payment())) {
                            if (App.isAuthorized() || TextUtils.equals("1", data.get(position).getIs_buy())) {
                                // is_response "0" opens the paper; "3" opens the report for the
                                // user's paper; any other value lets the user choose through
                                // SelectAnswerDialog.
                                if (TextUtils.equals(is_response, "0")) {
                                    startActivity(new Intent(activity, DoExerciseDetailsActivity.class).putExtra("id", data.get(position).getId()));
                                }
                                else if (TextUtils.equals(is_response, "3")) {
                                    startActivity(new Intent(activity, ReportActivity.class).putExtra("id", data.get(position).getUser_paper_id()).putExtra("paper_id", data.get(position).getId()));
                                }
                                else {
                                    // The dialog's callback decides between the answers screen and
                                    // the details screen.
                                    SelectAnswerDialog dialog = new SelectAnswerDialog(activity);
                                    dialog.setClickListener(new SelectAnswerDialog.ClickListener() {
                                        @Override
                                        public void onClick(String type) {
                                            // Type "1" opens AnswerActivity with the user paper's
                                            // id and type; any other type opens the paper's
                                            // details.
                                            if (type.equals("1")) {
                                                startActivity(new Intent(activity, AnswerActivity.class).putExtra("id", data.get(position).getUser_paper_id()).putExtra("type", data.get(position).getUser_paper_type()));
                                            }
                                            else {
                                                startActivity(new Intent(activity, DoExerciseDetailsActivity.class).putExtra("id", data.get(position).getId()));
                                            }
                                        }
                                    });
                                    dialog.show();
                                }
                            } else {
                                // Paid, not authorized and not bought: details open whatever
                                // is_response holds.
                                startActivity(new Intent(activity, DoExerciseDetailsActivity.class).putExtra("id", data.get(position).getId()));
                            }
                        } else {
                            // Free paper: same is_response routing as the authorized paid case.
                            if (TextUtils.equals(is_response, "0")) {
                                startActivity(new Intent(activity, DoExerciseDetailsActivity.class).putExtra("id", data.get(position).getId()));
                            }
                            else if (TextUtils.equals(is_response, "3")) {
                                startActivity(new Intent(activity, ReportActivity.class).putExtra("id", data.get(position).getUser_paper_id()).putExtra("paper_id", data.get(position).getId()));
                            }
                            else {
                                SelectAnswerDialog dialog = new SelectAnswerDialog(activity);
                                dialog.setClickListener(new SelectAnswerDialog.ClickListener() {
                                    @Override
                                    public void onClick(String type) {
                                        if (type.equals("1")) {
                                            startActivity(new Intent(activity, AnswerActivity.class).putExtra("id", data.get(position).getUser_paper_id()).putExtra("type", data.get(position).getUser_paper_type()));
                                        }
                                        else {
                                            startActivity(new Intent(activity, DoExerciseDetailsActivity.class).putExtra("id", data.get(position).getId()));
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                    else {
                        // A logged-out user only sees the toast and the login screen; no paper
                        // opens.
                        CustomToastUtils.showShortToast("请先登录");
                        navigateTo(LoginActivity.class);
                    }
                }
            }
        });
        //request
        loadData();
    }

    @Override
    public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showCategories(BaseListEntity object) {

    }

    @Override
    public void showExercises(BaseListEntity object) {
        // The raw entity is read as a list of DoExerciseEntity, matching what the presenter
        // parsed.
        List<DoExerciseEntity> data = object.getData().getDatalist();

        if (data != null && data.size() > 0) {
            // totalPages is updated only when a page has rows.
            totalPages = object.getData().getPage().getTp();

            // Example: pageNo 1 replaces the list with 20 rows; pageNo 2 appends its rows after
            // them.
            if (pageNo == 1) { //刷新
                adapter.setNewData(data);
                refreshLayout.finishRefresh();
            }
            else { //加载更多
                adapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        else {
            // An empty later page ends paging and keeps the rows already shown.
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            // On the first page, a null or empty list clears the adapter and shows emptyView. Only
            // the refresh indicator is finished here.
            refreshLayout.finishRefresh();
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showError(int type) {
        // A failed load-more steps pageNo back so the next attempt asks for the same page again.
        // Example: page 3 fails, pageNo returns to 2, the next load-more requests 3.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the rows. The presenter sends type 1 for request errors other
        // than JsonSyntaxException, and type 2 for parse errors and codes other than "0", so only
        // type 1 shows errorView.
        refreshLayout.finishRefresh();
        adapter.setNewData(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }
}
