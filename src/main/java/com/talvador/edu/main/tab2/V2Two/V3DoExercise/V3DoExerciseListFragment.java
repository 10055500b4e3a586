/*
 * Shows one category page: a grid of sub-subjects on top and a paged, pull-to-refresh list of
 * exercise papers for the selected sub-subject. The host calls setSubList and then lazyLoad, which
 * runs once, selects the first sub-subject and requests page 1. requestPage picks one of two
 * presenter calls by examinationFlag, and both replies go through handleListResult, which sets or
 * appends rows and tracks currentPage against totalPage. A tap on a paper's button records
 * openedPaperId, so that onResume can request that paper again and showExerciseDetail can update
 * its row.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.AnswerClassifyThreeEntity;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails.V3ExamDetailsActivity;
import com.talvador.edu.main.tab2.adapter.DoExerciseAdapter2;
import com.talvador.edu.main.tab2.adapter.ClassifyTabAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class V3DoExerciseListFragment extends BaseFragment<V3DoExerciseContract.View2, V3DoExerciseContract.Presenter> implements V3DoExerciseContract.View2 {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_index)
    public RecyclerView rv_index;

    private DoExerciseAdapter2 listAdapter;

    /**
     * currentPage is the page last requested, starting at 1. totalPage is the page count from the
     * latest non-empty reply and limits load-more.
     */
    private int currentPage = 1;
    private int totalPage = 1;

    private int selectedIndex = 0;
    /**
     * An examinationFlag of "1" sends requests to loadExerciseList and any other value to
     * loadMoreExercises. A value of "1" also stops onResume from reloading a paper.
     */
    private String examinationFlag = "";
    private String subjectId = "";
    private String category_name = "";
    /**
     * Makes lazyLoad run once per instance, and lets onResume act only after that first load.
     */
    private boolean is_init = false;
    private boolean reloadOnResume = false;
    public String openedPaperId = "";

    private ClassifyTabAdapter indexAdapter;
    private List<AnswerClassifyThreeEntity.SubListBean> subList = new ArrayList<>();


    private void requestPage() {
        // Page 1 clears the footer's no-more-data state, so load-more works again after a refresh
        // or a sub-subject switch. The page number is sent as a string.
        if (currentPage == 1) {
            refreshLayout.resetNoMoreData();
        }
        if(!TextUtils.equals(examinationFlag,"1")){
            presenter.loadMoreExercises("", subjectId,currentPage + "");
        }else{
            presenter.loadExerciseList("", subjectId,currentPage + "");
        }

    }

    /**
     * An empty first page goes to showError, which empties the list and shows the empty view. An
     * empty later page ends loading more.
     */
    private void handleListResult(BaseListEntity data) {
        List<V3DoExerciseEntity> listData = data.getData().getDatalist();

        listAdapter.setExamFlag(examinationFlag);
        if (!listData.isEmpty()) {
            // Example with tp 3: page 1 replaces the rows and scrolls to the top, page 2 appends.
            // A load-more on page 3 is then stopped in onLoadMore without a request.
            totalPage = data.getData().getPage().getTp();
            if (currentPage == 1) {
                listAdapter.setList(listData);
                refreshLayout.finishRefresh();
                mRecyclerView.scrollToPosition(0);
            } else {
                listAdapter.addData(listData);
                refreshLayout.finishLoadMore();
            }
        } else if (currentPage > 1) {
            // If page 3 comes back empty, currentPage falls back to 2, the last page that returned
            // rows.
            currentPage--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            showError(0);
        }
    }
    /**
     * is_init is set before the sub-list check, so a page without sub-subjects shows the empty
     * view once and ignores later calls. The grid gets one column per sub-subject, so 3
     * sub-subjects sit side by side in one row. The first sub-subject is marked selected and
     * supplies the flag, id and name for the first request. The views must already be bound, which
     * the host checks with isAdded.
     */
    public void lazyLoad() {
        if (is_init) {
            return;
        }
        is_init = true;

        if (subList != null && subList.size() > 0) {
            rv_index.setLayoutManager(new StaggeredGridLayoutManager(subList.size(), StaggeredGridLayoutManager.VERTICAL));
            this.examinationFlag = subList.get(0).getIs_examination();
            subList.get(0).setSelect(true);

            subjectId = subList.get(0).getId();
            category_name = subList.get(0).getCategory_name();
            indexAdapter.setList(subList);
            currentPage = 1;
            requestPage();
        } else {
            indexAdapter.setList(null);
            showError(0);
        }
    }

    /**
     * Stores the given list itself, so lazyLoad sets its select flag on these same objects. Call
     * this before lazyLoad, which reads the list only once.
     */
    public void setSubList(List<AnswerClassifyThreeEntity.SubListBean> subList) {
        this.subList = subList;
    }

    @Override
    public void showMoreExercises(BaseListEntity data) {
        handleListResult(data);
    }

    @Override
    public void showExerciseList(BaseListEntity data) {
        handleListResult(data);
    }

    @Override
    public void showError(int type) {
        // A failed later page keeps the loaded rows and steps currentPage back.
        if (currentPage > 1) {
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // On page 1 the rows are cleared and the empty view is shown, whether the request failed
        // or handleListResult found an empty first page.
        refreshLayout.finishRefresh();
        listAdapter.setList(null);
        listAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }

    /**
     * Skipped before the first load, with no sub-subjects, or when examinationFlag is "1".
     * reloadOnResume is cleared on every other resume, so only the first resume after a tv_button
     * tap reloads that paper.
     */
    @Override
    public void onResume() {
        // Refresh the state of the last opened paper after returning
        super.onResume();
        if (!is_init) {
            return ;
        }
        if (subList.size() <= 0) {
            return;
        }
        if (TextUtils.equals(this.examinationFlag, "1")) {
            return;
        }
        if (reloadOnResume) {
            presenter.loadExerciseDetail(openedPaperId);
        }
        reloadOnResume = false;
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no sub-subjects there is nothing to request, so the header only closes.
                // Otherwise the list restarts at page 1 for the current sub-subject.
                if (subList.size() <= 0) {
                    refreshLayout.finishRefresh();
                    return;
                }
                currentPage = 1;
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with currentPage 2 and totalPage 2, no request is sent and the footer
                // shows no more data. With totalPage 3, page 3 is requested, and an empty or
                // failed reply steps currentPage back to 2.
                if (currentPage >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    requestPage();
                }
            }
        });

        // tv_button needs login. reloadOnResume and openedPaperId are recorded before navigating
        // so onResume can refresh that row. A paper with is_payment "1" that is not bought, for a
        // user who is not authorized, goes straight to details. Otherwise is_response "0" opens
        // details, "3" opens the report, and any other value asks whether to restart or continue.
        listAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V3DoExerciseEntity> data = adapter.getData();
                if (view.getId() == R.id.tv_button) {
                    String is_response = data.get(position).getIs_response();
                    String paper_id = data.get(position).getId();
                    if (App.isLoggedIn()) {
                        reloadOnResume = true;
                        openedPaperId = paper_id;
                        if (TextUtils.equals("1", data.get(position).getIs_payment())) {
                            if (!App.isAuthorized() && !TextUtils.equals("1", data.get(position).getIs_buy())) {
                                JumpUtils.openDoExerciseDetails(activity, paper_id);
                            } else {
                                if (TextUtils.equals(is_response, "0")) {
                                    JumpUtils.openDoExerciseDetails(activity, paper_id);
                                } else if (TextUtils.equals(is_response, "3")) {
                                    JumpUtils.openDoExerciseReport(activity, data.get(position).getUser_paper_id());
                                } else {
                                    showRetryDialog(paper_id, data.get(position).getUser_paper_type(), data.get(position).getUser_paper_id());
                                }
                            }
                        } else {
                            if (TextUtils.equals(is_response, "0")) {
                                JumpUtils.openDoExerciseDetails(activity, paper_id);
                            } else if (TextUtils.equals(is_response, "3")) {
                                JumpUtils.openDoExerciseReport(activity, data.get(position).getUser_paper_id());
                            } else {
                                showRetryDialog(paper_id, data.get(position).getUser_paper_type(), data.get(position).getUser_paper_id());
                            }
                        }
                    } else {
                        JumpUtils.jumpToLogin(activity);
                    }
                } else if (view.getId() == R.id.ll_exam) {
                    if (App.isLoggedIn()) {
                        startActivity(new Intent(activity, V3ExamDetailsActivity.class).putExtra("category_name", category_name).putExtra("category_id", subjectId).putExtra("position", position));
                    } else {
                        JumpUtils.jumpToLogin(activity);
                    }
                }
            }
        });
    }


    /**
     * Tag "1" reopens the paper's details by paper id, and tag "2" opens the answer screen with
     * the user paper type and id. Any other tag does nothing.
     */
    private void showRetryDialog(String paper_id, String user_paper_type, String user_paper_id) {
        V3SelectDialog dialog = new V3SelectDialog(activity, "温馨提示", "您可以选择重新答题，或直接继续答题。", "重新答题", "继续答题");
        dialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String tag) {
                if (TextUtils.equals(tag, "1")) {
                    JumpUtils.openDoExerciseDetails(activity, paper_id);
                } else if (TextUtils.equals(tag, "2")) {
                    JumpUtils.openAnswer(activity, user_paper_type, user_paper_id);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void initView() {
        // rv_index gets its layout manager in lazyLoad, because the span count depends on subList.
        indexAdapter = new ClassifyTabAdapter(null);
        rv_index.setAdapter(indexAdapter);
        indexAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<AnswerClassifyThreeEntity.SubListBean> data = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    // Taps are dropped when they come too fast, when the item is already selected,
                    // or while a refresh or load-more is running. Replies carry no subject, so a
                    // late reply for the old sub-subject would otherwise be shown under the new
                    // one.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (data.get(position).isSelect()) {
                        return;
                    }

                    if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                        return;
                    }

                    for (int i = 0; i < data.size(); i++)
                        data.get(i).setSelect(false);
                    data.get(position).setSelect(true);
                    indexAdapter.notifyDataSetChanged();

                    // A switch can change examinationFlag and with it the presenter call
                    // requestPage makes. The list restarts at page 1, replacing the old
                    // sub-subject's rows.
                    examinationFlag = data.get(position).getIs_examination();
                    subjectId = data.get(position).getId();
                    category_name = data.get(position).getCategory_name();
                    currentPage = 1;
                    requestPage();
                }
            }
        });

        // listAdapter is created here, and initData and handleListResult both use it, so initView
        // must run first.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new DoExerciseAdapter2(null);
        mRecyclerView.setAdapter(listAdapter);
    }



    @Override
    public void showExerciseDetail(V3DoExerciseEntity entity) {
        // Every row whose id equals openedPaperId takes the fresh answer state. Only those rows
        // are redrawn.
        if(entity == null||listAdapter.getData().isEmpty()){
            // Nothing is updated when there is no reply or no rows, for example after showError
            // cleared the list.
            return;
        }
        for(int i = 0;i < listAdapter.getData().size();i++){
            if(TextUtils.equals(listAdapter.getData().get(i).getId(),openedPaperId)){
                listAdapter.getData().get(i).setUser_paper_id(entity.getUser_paper_id());
                listAdapter.getData().get(i).setUser_paper_type(entity.getUser_paper_type());
                listAdapter.getData().get(i).setIs_response(entity.getIs_response());
                listAdapter.getData().get(i).setAnswer(entity.getAnswer());
                listAdapter.getData().get(i).setQuestion_count(entity.getQuestion_count());
                listAdapter.getData().get(i).setAccuracy(entity.getAccuracy());
               listAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public V3DoExerciseContract.Presenter createPresenter() {
        return new V3DoExercisePresenter(activity);
    }

    @Override
    public V3DoExerciseContract.View2 createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Binds presenter streams to this fragment's lifecycle, so results stop arriving once it
        // ends.
        return bindToLifecycle();
    }

    // Static accessors
    public static ClassifyTabAdapter getIndexAdapter(V3DoExerciseListFragment fragment) {
        return fragment.indexAdapter;
    }

    public static String setExaminationFlag(V3DoExerciseListFragment fragment, String value) {
        fragment.examinationFlag = value;
        return value;
    }

    public static String getSubjectId(V3DoExerciseListFragment fragment) {
        return fragment.subjectId;
    }

    public static String setSubjectId(V3DoExerciseListFragment fragment, String value) {
        fragment.subjectId = value;
        return value;
    }

    public static String getCategoryName(V3DoExerciseListFragment fragment) {
        return fragment.category_name;
    }

    public static String setCategoryName(V3DoExerciseListFragment fragment, String value) {
        fragment.category_name = value;
        return value;
    }

    public static int getCurrentPage(V3DoExerciseListFragment fragment) {
        return fragment.currentPage;
    }

    public static int setCurrentPage(V3DoExerciseListFragment fragment, int value) {
        fragment.currentPage = value;
        return value;
    }

    public static int incrementCurrentPage(V3DoExerciseListFragment fragment) {
        // Post-increment: with currentPage 2 it returns 2 and leaves the field at 3.
        return fragment.currentPage++;
    }

    public static void loadData(V3DoExerciseListFragment fragment) {
        // Requests currentPage as it stands, without resetting it to 1.
        fragment.requestPage();
    }

    public static List getSubList(V3DoExerciseListFragment fragment) {
        return fragment.subList;
    }

    public static int getTotalPage(V3DoExerciseListFragment fragment) {
        return fragment.totalPage;
    }

    public static boolean setPendingPayment(V3DoExerciseListFragment fragment, boolean value) {
        // Sets reloadOnResume, which onResume checks before it reloads openedPaperId.
        fragment.reloadOnResume = value;
        return value;
    }

    public static void dispatchExercise(V3DoExerciseListFragment fragment, String paperId, String userPaperType, String userPaperId) {
        fragment.showRetryDialog(paperId, userPaperType, userPaperId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_v3_do_exercise_list;
    }

    @Override
    public void showClassify(BaseListEntity data) {

    }


}
