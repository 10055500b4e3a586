/*
 * Hosts a horizontal tab strip over a ViewPager, with one V3DoExerciseListFragment per top-level
 * category. setCategoryId asks the presenter to loadClassify. showClassify then removes any
 * earlier pages, builds one page per category (reusing fragments the child manager restored),
 * hands each page its sub-list and calls setupViewPager to bind the tabs and the pager. Tab clicks
 * and page swipes keep the two in step through the select flags on the tab data, and each page's
 * lazyLoad runs when that page is selected. initView must run before initData, because initData
 * attaches its listener to the adapter that initView creates.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.AnswerClassifyThreeEntity;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.search.V3AnswerSearchActivity;
import com.talvador.edu.main.tab2.adapter.V3TabAdapter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class V3DoExerciseFragment extends BaseFragment<V3DoExerciseContract.View2, V3DoExerciseContract.Presenter> implements V3DoExerciseContract.View2 {


    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    private V3TabAdapter tabAdapter;
    /**
     * Pages in tab order, so tab i and page i always refer to the same category. The pager adapter
     * reads this list on every call, so its size is the page count.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String categoryId = "";
    /**
     * Kept so setupViewPager can remove the previous listener first; otherwise every repeated
     * showClassify would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void initData() {
        tabAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<AnswerClassifyThreeEntity> data = adapter.getData();
                if (view.getId() == R.id.rl_layout) {
                    // A tap on the selected tab does nothing. Otherwise setCurrentItem moves the
                    // pager and runs onPageSelected, which finds the tab already selected and only
                    // triggers that page's lazyLoad.
                    if (data.get(position).isSelect()) {
                        return;
                    }
                    for (int i = 0; i < data.size(); i++)
                        data.get(i).setSelect(false);
                    data.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    rv_tab.smoothScrollToPosition(position);
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_v3_do_exercise;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(layoutManager);
        tabAdapter = new V3TabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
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
        return bindToLifecycle();
    }

    private void setupViewPager(java.util.List<com.talvador.edu.entity.AnswerClassifyThreeEntity> items) {
        tabAdapter.setList(items);
        // The tab strip draws the titles, so getPageTitle gives the pager an empty one.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) { return fragments.get(position); }
            @Override
            public int getCount() { return fragments.size(); }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // A limit equal to the page count keeps every created page attached, so a page keeps its
        // loaded list and is_init when it is swiped away. With 4 categories the limit is 4.
        viewPager.setOffscreenPageLimit(fragments.size());

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @SuppressLint("NotifyDataSetChanged")
            @Override public void onPageSelected(int position) {
                // Ensure the selected fragment is alive before triggering its lazyLoad
                Fragment frag = fragments.get(position);
                // The cast holds because showClassify only stores V3DoExerciseListFragment
                // instances. lazyLoad returns at once after its first run, so selecting a page
                // again does not reload it.
                if (frag.isAdded() && frag.getActivity() != null) {
                    V3DoExerciseListFragment exerciseListFragment = (V3DoExerciseListFragment) fragments.get(position);
                    exerciseListFragment.lazyLoad();
                }

                // Moves the tab strip to match a swipe. When the change came from a tab click, the
                // flag is already set and the method returns here.
                if (tabAdapter.getData().get(position).isSelect()) {
                    return;
                }
                for (int i = 0; i < tabAdapter.getData().size(); i++)
                    tabAdapter.getData().get(i).setSelect(false);
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();
                rv_tab.smoothScrollToPosition(position);

            }
            @Override public void onPageScrollStateChanged(int state) { }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // 触发第一个页签的懒加载，确保首页也进行加载。
        // The first page is loaded after a short delay, once it is attached.
        new CountDownTimer(500, 1000) {
            @Override public void onTick(long millisUntilFinished) {}
            // ViewPager does not call onPageSelected for the item it shows when the adapter is
            // set, so page 0 needs this call. If page 0 is still detached after 500 ms, it loads
            // only once it is selected again. onTick is empty.
            @Override public void onFinish() {
                if (!fragments.isEmpty() && fragments.get(0).isAdded() && fragments.get(0).getActivity() != null) {
                    V3DoExerciseListFragment f = (V3DoExerciseListFragment) fragments.get(0);
                    f.lazyLoad();
                }
            }
        }.start();
    }

    // Static accessors
    public static V3TabAdapter getTabAdapter(V3DoExerciseFragment fragment) {
        // These return the live fields, so callers share the same adapter and list.
        return fragment.tabAdapter;
    }

    public static java.util.List getFragments(V3DoExerciseFragment fragment) {
        return fragment.fragments;
    }


    @Override
    public void showExerciseList(BaseListEntity entity) { }

    @Override
    public void showClassify(BaseListEntity data) {
        List<AnswerClassifyThreeEntity> dataList = data.getData().getDatalist();

        // 如果列表为空则直接返回，避免空指针
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        // 清空旧页面，防止重复
        if (!fragments.isEmpty()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
            childFragmentManager.executePendingTransactions();
        }

        fragments.clear();

        // On the first call after recreation the list is empty and nothing is removed, so a page
        // restored under index i's tag is kept. A fragment of any other type is replaced by a new
        // page.
        for (int i = 0; i < dataList.size(); i++) {
            // After recreation the pager reuses the fragment the manager restored under this tag.
            Fragment restored = getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            fragments.add(restored instanceof V3DoExerciseListFragment ? restored : new V3DoExerciseListFragment());
        }
        // fragments and dataList have the same size, so page i receives category i's sub_list.
        for (int i = 0; i < fragments.size(); i++) {
            V3DoExerciseListFragment fragment = (V3DoExerciseListFragment) fragments.get(i);
            fragment.setSubList(dataList.get(i).getSub_list());
        }
        // The first tab starts selected to match page 0, which the pager shows first.
        dataList.get(0).setSelect(true);
        setupViewPager(dataList);
    }

    /**
     * The pages are not built here; they are built when showClassify receives the category data.
     */
    public void setCategoryId(String id) {
        this.categoryId = id;
        // Load classify via presenter
        presenter.loadClassify(id);
    }

    @Override
    public void showMoreExercises(BaseListEntity entity) {
    }

    @OnClick({R.id.ll_search })

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_search) {
            navigateTo(V3AnswerSearchActivity.class);
        }
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void showExerciseDetail(V3DoExerciseEntity entity) { }
}
