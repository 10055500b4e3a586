/*
 * Shows a two-level major picker: a list of root categories and a list of major groups for the
 * chosen category. loadMajors asks the presenter for categories once; showCategories selects the
 * first one and requests its majors, and showMajors fills the second list and marks the remembered
 * major. Tapping a category switches the request, and the adapter's edit callback marks one major
 * and passes its id to SelectMajorActivity. The search filter fields are only passed on as extras
 * when the search bar is tapped.
 */
package com.talvador.edu.main.tab3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.MajorEntity;
import com.talvador.edu.main.tab3.adapter.MajorSubAdapter;
import com.talvador.edu.main.tab3.adapter.SchoolMajorRootAdapter;
import com.talvador.edu.main.tab3.searchMajor.SearchMajorActivity;
import com.talvador.edu.main.tab3.test.SelectMajorActivity;
import com.talvador.edu.utils.ClickUtils;

import io.reactivex.ObservableTransformer;

import java.util.List;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SchoolMajorFragment extends BaseFragment<MajorContract.MajorView, MajorContract.MajorPresenter> implements MajorContract.MajorView {


    @BindView(R.id.mRootRecyclerView)
    public RecyclerView mRootRecyclerView;
    @BindView(R.id.mSubRecyclerView)
    public RecyclerView mSubRecyclerView;
    private SchoolMajorRootAdapter rootAdapter;
    private MajorSubAdapter subAdapter;
    /**
     * Id of the root category whose majors are shown or being requested; empty until the first
     * category list arrives.
     */
    private String rootCategoryId = "";
    /**
     * Kept across category switches, so showMajors can mark the same major again when its
     * category's list is reloaded.
     */
    private String selectedMajorId = ""; // 选中的专业ID
    private String label = "";
    private String category = "";
    /**
     * Read once by initView for the sub adapter's edit mode, so setSearchFilter must be called
     * before initView to change that mode; later calls only affect the search extras.
     */
    private boolean isSelect = false;
    private boolean majorsLoaded = false; // 标记专业数据是否加载过


    @Override
    public MajorContract.MajorPresenter createPresenter() {
        return new MajorPresenterImpl(activity);
    }

    /**
     * 懒加载方法，只加载一次
     */
    public void loadMajors() {
        if (majorsLoaded) return;
        presenter.loadCategories();
        // Set as soon as the request is sent, not on success, so a failed load is not retried
        // through this method.
        majorsLoaded = true;
    }

    @Override
    public void showCategories(BaseListEntity categories) {
        //一级分类
        List<CategoryEntity> categoryList = categories.getData().getDatalist();

        if (categoryList != null && categoryList.size() > 0) {
            // For categories [A, B], A is highlighted and loadMajors(A's id) runs, so the second
            // list always starts on the first category.
            categoryList.get(0).setSelect(true);
            rootAdapter.setList(categoryList);
            rootCategoryId = categoryList.get(0).getId();
            presenter.loadMajors(rootCategoryId);
        } else {
            rootAdapter.setList(null);
        }
    }


    public void setSearchFilter(String label, String category, boolean isSelect) {
        this.label = label;
        this.category = category;
        this.isSelect = isSelect;
    }

    @Override
    public void showError(int error) {
        // The list is emptied first, so the empty view shows; error code 1 picks errorView, and
        // any other code picks emptyView.
        subAdapter.setList(null);
        if (error == 1) {
            subAdapter.setEmptyView(errorView);
        } else {
            subAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showMajors(BaseListEntity majors) {
        List<MajorEntity> subList = majors.getData().getDatalist();
        if (subList != null && subList.size() > 0) {
            subAdapter.setList(subList);
            // Scans every group for the remembered id and marks each match; the list is already
            // set, so notifyDataSetChanged is needed after marking.
            if (!TextUtils.isEmpty(selectedMajorId)) {
                for (int i = 0; i < subList.size(); i++) {
                    List<MajorEntity.MajorListBean> list = subList.get(i).getMajor_list();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getId().equals(selectedMajorId)) {
                            list.get(j).setSelect(true);
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        } else {
            subAdapter.setList(null);
        }
    }

    @OnClick({R.id.mLaySearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLaySearch:
                // Passes the current filter values, which are empty strings and false unless
                // setSearchFilter was called.
                startActivity(new Intent(activity, SearchMajorActivity.class).putExtra("isSelect", isSelect).putExtra("label", label).putExtra("category", category));
                break;
        }
    }

    @Override
    public void initData() {
        rootAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Rapid repeat taps are dropped before any selection or request changes.
                    if (ClickUtils.isFastClick()) return;
                    // Clears every category and then marks the tapped one, so at most one root
                    // stays highlighted.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    rootCategoryId = data.get(position).getId();
                    presenter.loadMajors(rootCategoryId);
                    rootAdapter.notifyDataSetChanged();
                }
            }
        });

        subAdapter.setOnEditClickListener(new MajorSubAdapter.OnEditClickListener() {
            @Override
            public void onIdSelected(String majorId) {
                selectedMajorId = majorId;
                // Walks every group, marking the major whose id matches and unmarking all others,
                // so only majors with that id stay selected in the current list.
                for (int i = 0; i < subAdapter.getData().size(); i++) {
                    List<MajorEntity.MajorListBean> majorListBeans = subAdapter.getData().get(i).getMajor_list();
                    for (int j = 0; j < majorListBeans.size(); j++) {
                        if (majorListBeans.get(j).getId().equals(majorId)) {
                            majorListBeans.get(j).setSelect(true);
                        } else {
                            majorListBeans.get(j).setSelect(false);
                        }
                    }
                }
                // Uses the static instance of SelectMajorActivity, so this callback assumes that
                // activity has been created and set it.
                SelectMajorActivity.instance.setMajor(selectedMajorId);

                subAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        mRootRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters start with no data and are filled later by showCategories and showMajors.
        rootAdapter = new SchoolMajorRootAdapter(null);
        mRootRecyclerView.setAdapter(rootAdapter);

        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        subAdapter = new MajorSubAdapter(null);
        subAdapter.setEditMode(isSelect);
        mSubRecyclerView.setAdapter(subAdapter);
    }

    @Override
    public MajorContract.MajorView createView() {
        // The fragment serves as its own contract view, so presenter results come back to the show
        // methods above.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_school_major;
    }
}
