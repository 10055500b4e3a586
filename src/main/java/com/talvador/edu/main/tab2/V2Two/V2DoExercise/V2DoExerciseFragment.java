/*
 * Shows the exercise tab: a two-column grid of exercise types, a ViewPager of per-category pages
 * with styled tabs, study stat texts, and four shortcut buttons that need a login. loadData asks
 * the presenter for categories and exercise types. The presenter then calls showCategories, which
 * builds one DoExerciseTabFragment per category, attaches the pager and styles the tabs, and
 * showExerciseTypes, which fills the grid adapter. The loaded flag is set once a non-empty
 * category list arrives and stops later loadData calls from repeating the requests. initView must
 * run before initData and before any show callback, since both use the adapter it creates.
 */
package com.talvador.edu.main.tab2.V2Two.V2DoExercise;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.DoExerciseTypeEntity;
import com.talvador.edu.main.tab2.DoExerciseTabFragment;
import com.talvador.edu.main.tab2.adapter.DoExerciseTypeAdapter;
import com.talvador.edu.main.tab2.list.DoExerciseListActivity;
import com.talvador.edu.main.tab5.testRecord.TestRecordActivity;
import com.talvador.edu.main.tab5.wrongQuestion.V2TopicCollect.V2TopicCollectActivity;
import com.talvador.edu.main.tab5.wrongQuestion.WrongQuestionActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Tab2 做题页面
 */
public class V2DoExerciseFragment extends BaseFragment<V2DoExerciseContract.View2, V2DoExerciseContract.Presenter> implements V2DoExerciseContract.View2 {
    @BindView(R.id.tv_today_study)
    public TextView tv_today_study;
    @BindView(R.id.tv_total_study)
    public TextView tv_total_study;
    @BindView(R.id.tv_study_count)
    public TextView tv_study_count;
    @BindView(R.id.tv_today_study_count)
    public TextView tv_today_study_count;

    @BindView(R.id.rvQuestion)
    public RecyclerView rvQuestion;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    /**
     * Category names from the last non-empty showCategories. Their count sets the pager's page
     * count and how many tabs are styled, so this stays null until categories arrive.
     */
    private String[] tabTitles;
    /**
     * One tab fragment per category, in the same order as tabTitles. It is cleared and rebuilt on
     * each non-empty category response.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holder for whichever tab title was touched last. Every setup step and every tab event
     * reassigns it, so it does not reliably record the selected tab.
     */
    private TabHolder selectedTab;
    /**
     * Kept so setupTabs can remove the previous listener before adding a new one. Without this,
     * each category reload would stack another listener.
     */
    private TabLayout.OnTabSelectedListener tabListener;

    private DoExerciseTypeAdapter adapter;
    /**
     * True only after a non-empty category list has been shown. An empty category or exercise-type
     * response resets it, so the next loadData asks again.
     */
    private boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_v2_do_exercise;
    }

    @Override
    public V2DoExerciseContract.Presenter createPresenter() {
        return new V2DoExercisePresenter(activity);
    }

    @Override
    public V2DoExerciseContract.View2 createView() {
        return this;
    }

    /**
     * Once categories have loaded, this returns early. Otherwise both requests fire together, and
     * each response updates its own part of the screen whichever arrives first.
     */
    public void loadData() {
        if (loaded) {
            return;
        }
        presenter.loadCategories();
        presenter.loadExerciseTypes();

    }

    @Override
    public void initView() {
        // Starts with no data; showExerciseTypes supplies the list later.
        adapter = new DoExerciseTypeAdapter(null);
        // Lays the type items out as a vertical staggered grid two columns wide.
        rvQuestion.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvQuestion.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Only taps on the cover image (mIvCover) open the list screen. Any other child view falls
        // to default and does nothing.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads the adapter's current list at tap time, so position indexes whatever
                // showExerciseTypes set last.
                List data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mIvCover:
                        // Passes the tapped item's category name as "title" and its id as "id".
                        startActivity(new Intent(activity, DoExerciseListActivity.class)
                                .putExtra("title", ((DoExerciseTypeEntity) data.get(position)).getCategory_name())
                                .putExtra("id", ((DoExerciseTypeEntity) data.get(position)).getId()));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to the base fragment's lifecycle binding, so the presenter's requests follow
        // this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showExercises(BaseListEntity entity) {

    }

    @Override
    public void showExerciseTypes(BaseListEntity data) {
        // Only the datalist is checked for null; data and data.getData() are assumed present.
        List datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            adapter.setList(datalist);
        } else {
            // An empty or null list clears the grid and resets loaded, so a later loadData
            // requests both lists again.
            adapter.setList(null);
            loaded = false;
        }
    }

    @Override
    public void showCategories(BaseListEntity data) {
        List datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // Names and ids are collected side by side, so index i in both lists comes from the
            // same CategoryEntity.
            List tempName = new ArrayList<>();
            List tempId = new ArrayList<>();
            for (int i = 0; i < datalist.size(); i++) {
                tempName.add(((CategoryEntity) datalist.get(i)).getCategory_name());
                tempId.add(((CategoryEntity) datalist.get(i)).getId());
            }
            // Copying into a String[] needs every collected name, and on the next line every id,
            // to be a String at runtime.
            tabTitles = (String[]) tempName.toArray(new String[tempName.size()]);
            String[] tempIds = (String[]) tempId.toArray(new String[tempId.size()]);
            // Old fragments are dropped before new ones are built, so the pager matches the latest
            // list. For example, three categories give three fragments whose type ids come from
            // tempIds[0], [1] and [2].
            fragments.clear();
            for (int i = 0; i < tempName.size(); i++) {
                fragments.add(new DoExerciseTabFragment());
            }
            for (int i = 0; i < tempIds.length; i++) {
                ((DoExerciseTabFragment) fragments.get(i)).setTypeId(tempIds[i]);
            }
            // Keeps every category page alive offscreen. With five categories, all five fragments
            // stay created while the user pages.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
            // Rebuilds the tabs from the pager adapter, one per page, which is why setupTabs can
            // fetch tabs 0 to tabTitles.length - 1.
            tabLayout.setupWithViewPager(viewPager);
            loaded = true;
            setupTabs();
        } else {
            loaded = false;
        }
    }

    /**
     * Each TextView is checked for null, so any view that is not bound, such as after unbinding,
     * is skipped.
     */
    public void showStudyStats(String today_study, String total_study, String study_count, String today_study_count) {
        if (tv_today_study != null) {
            this.tv_today_study.setText(today_study);
        }
        if (tv_total_study != null) {
            this.tv_total_study.setText(total_study);
        }
        if (tv_study_count != null) {
            this.tv_study_count.setText(study_count);
        }
        if (tv_today_study_count != null) {
            this.tv_today_study_count.setText(today_study_count);
        }
    }

    /**
     * Gives each tab the custom layout and its category title, colors the first title red and
     * moves the pager to page 0. The listener then turns the selected title red and the unselected
     * one c_666.
     */
    private void setupTabs() {
        selectedTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            // Assumed non-null because the pager created one tab per page and getCount equals
            // tabTitles.length.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabHolder(tab.getCustomView());
            selectedTab.tabTitle.setText(tabTitles[i]);
            if (i == 0) {
                selectedTab.tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.red));
                viewPager.setCurrentItem(0);
            }
        }
        if (tabListener != null) {
            tabLayout.removeOnTabSelectedListener(tabListener);
        }
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the custom view set in setupTabs to find the title to recolor.
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.red));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.c_666));
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the prebuilt fragment for that page. fragments and tabTitles must be the same
         * length, or pos can run past the end of fragments.
         */
        @Override
        public Fragment getItem(int pos) {
            return (fragments.get(pos));
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles rather than fragments.
            return tabTitles.length;
        }
    }

    /**
     * Wraps a tab's custom view and looks up its mTabTitle TextView once.
     */
    public class TabHolder {
        public TextView tabTitle;

        public TabHolder(View customV) {
            tabTitle = (TextView) customV.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Each shortcut checks the login first. When logged out, it shows the toast and opens
     * LoginActivity instead of the target screen.
     */
    @OnClick({R.id.ll_cuoti, R.id.ll_test_record, R.id.ll_exercise_collect, R.id.ll_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cuoti:
                if (App.isLoggedIn()) {
                    navigateTo(WrongQuestionActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.ll_test_record:
                if (App.isLoggedIn()) {
                    navigateTo(TestRecordActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.ll_exercise_collect:
                if (App.isLoggedIn()) {
                    navigateTo(V2TopicCollectActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.ll_vip:
                if (App.isLoggedIn()) {
                    // The VIP shortcut goes through JumpUtils with type "888" and two empty
                    // arguments rather than navigateTo.
                    JumpUtils.jumpByType(activity, "888", "", "");
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }
}
