/*
 * Shows a major browser on three levels: a row of type tabs, a list of first-level categories for
 * the chosen type, and a list of majors under the chosen category. Loading runs as a chain.
 * loadMajorTypesIfNeeded asks for types, and onMajorTypesLoaded picks a default tab and requests
 * its categories. onParentMajorsLoaded then picks the first category and requests its majors, and
 * onMajorListLoaded fills the lower list. Clicking a tab or category restarts the chain from that
 * level. The adapters built in initView must exist before initData or any callback runs, since
 * both use them.
 */
package com.talvador.edu.main.tab3.V2School.V2Major;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V2MajorEntity;
import com.talvador.edu.main.tab3.adapter.CategoryTabAdapter;
import com.talvador.edu.main.tab3.adapter.V2MajorCategoryAdapter;
import com.talvador.edu.main.tab3.adapter.V2MajorGroupAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 学校专业页面
 */
public class V2MajorFragment extends BaseFragment<V2MajorContract.V2MajorView,V2MajorContract.V2MajorPresenter> implements V2MajorContract.V2MajorView {
    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    /** 一级分类列表 */
    @BindView(R.id.rv_root)
    public RecyclerView rv_root;
    @BindView(R.id.rv_sub)
    public RecyclerView rv_sub;
    private CategoryTabAdapter tabAdapter;
    private V2MajorCategoryAdapter rootAdapter;
    private V2MajorGroupAdapter subAdapter;
    /**
     * Set only when a non-empty type list arrives and never reset here, so a null or empty
     * response leaves it false and a later loadMajorTypesIfNeeded retries.
     */
    private boolean tabLoaded = false;
    /**
     * Id of the selected type tab, handed to subAdapter as its type code each time a major list
     * arrives, so it must change before the category request for a new tab is sent.
     */
    private String selectedId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_v2_major;
    }

    @Override
    public V2MajorContract.V2MajorView createView() {
        return this;
    }

    @Override
    public V2MajorContract.V2MajorPresenter createPresenter() {
        return new V2MajorPresenterImpl(activity);
    }

    @Override
    public void onMajorTypesLoaded(BaseListEntity data) {
        if(data!=null){
            List<CategoryEntity> datalist = data.getData().getDatalist();
            if(datalist!=null&&datalist.size()>0){
                // One span per type puts all tabs in a single row; for example, 3 types give 3
                // spans, so 3 tabs sit side by side.
                rv_tab.setLayoutManager(new StaggeredGridLayoutManager(datalist.size(),StaggeredGridLayoutManager.VERTICAL));
                rv_tab.setAdapter(tabAdapter);
                tabAdapter.setList(datalist);
                // 标记已加载
                tabLoaded = true;
                // 默认选择第二个 type（如果存在）
                if(datalist.size()>1){
                    datalist.get(1).setSelect(true);
                    selectedId = datalist.get(1).getId();
                    loadParentMajors(datalist.get(1).getId());
                }else{
                    datalist.get(0).setSelect(true);
                    selectedId = datalist.get(0).getId();
                    loadParentMajors(datalist.get(0).getId());
                }
            }
        }else{
            CustomToastUtils.showShortToast("获取专业类型数据失败");
        }
    }

    /**
     * Repeated calls only issue a request while no non-empty type list has been shown.
     */
    public void loadMajorTypesIfNeeded(){
        if(tabLoaded){
            return;
        }
        presenter.loadMajorTypes();
    }

    private void loadParentMajors(String typecode){
        presenter.loadParentMajors(typecode);
    }

    private void loadMajorList(String id){
        presenter.loadMajorList(id);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onParentMajorsLoaded(BaseListEntity data) {
        if(data != null){
            List<CategoryEntity> datalist = data.getData().getDatalist();
            if(datalist!=null&&datalist.size()>0){
                // The first category is marked selected and its majors are requested, so every new
                // type starts at its first category.
                rootAdapter.setList(datalist);
                datalist.get(0).setSelect(true);
                loadMajorList(datalist.get(0).getId());
            }
        }else{
            // Failure clears only the category list, and the lower list keeps its old entries; a
            // non-null but empty response changes neither list.
            rootAdapter.setList(null);
            CustomToastUtils.showShortToast("获取专业一级分类失败");
        }
    }

    @Override
    public void initData() {
        // Tab clicks are dropped when too fast or on the tab already selected; otherwise the
        // selection moves and selectedId is updated before the category request, so the later
        // major list gets the new type code.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                if(view.getId() == R.id.tv_title) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if(data.get(position).isSelect()){
                        return;
                    }
                    // Clearing every flag first leaves exactly one tab selected.
                    for(int i=0;i<data.size();i++){
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    selectedId = data.get(position).getId();
                    loadParentMajors(data.get(position).getId());
                }
            }
        });
        // Category clicks follow the same pattern but leave selectedId alone, so the type code
        // sent with the major list stays that of the current tab.
        rootAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                if(view.getId() == R.id.ll_layout) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if(data.get(position).isSelect()){
                        return;
                    }
                    for(int i=0;i<data.size();i++){
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    rootAdapter.notifyDataSetChanged();
                    loadMajorList(data.get(position).getId());
                }
            }
        });
        // A row toggles only its own is_show flag, so several rows can be open at once; the full
        // notify redraws all of them.
        subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V2MajorEntity> data = adapter.getData();
                if(view.getId() == R.id.ll_show) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if(data.get(position).isIs_show()){
                        data.get(position).setIs_show(false);
                    }else{
                        data.get(position).setIs_show(true);
                    }
                    subAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        // tabAdapter is attached to rv_tab only when types arrive, because its layout manager
        // there needs the number of types for the span count.
        tabAdapter = new CategoryTabAdapter(null);
        rv_root.setLayoutManager(new LinearLayoutManager(activity));
        rootAdapter = new V2MajorCategoryAdapter(null);
        rv_root.setAdapter(rootAdapter);
        rv_sub.setLayoutManager(new LinearLayoutManager(activity));
        subAdapter = new V2MajorGroupAdapter(null);
        rv_sub.setAdapter(subAdapter);
    }

    @Override
    public void onMajorListLoaded(BaseListEntity data) {
        if(data != null){
            List<V2MajorEntity> datalist = data.getData().getDatalist();
            if (datalist != null && datalist.size() > 0) {
                // Only the first entry is forced open; the others keep the is_show value they were
                // parsed with.
                datalist.get(0).setIs_show(true);
            }
            // The type code is set before setList, so rows bound from the new list see the current
            // type.
            subAdapter.setTypeCode(selectedId);
            subAdapter.setList(datalist);
        }else{
            // Failure empties the lower list.
            subAdapter.setList(null);
            CustomToastUtils.showShortToast("获取专业二级分类失败");
        }
    }

    @Override
    public void showError(int type) {

    }
}
