/*
 * Shows the exercise categories of one type as tabs, each tab backed by its own
 * DoExerciseListFragment. initData reads the title, the type id and an optional preselected
 * category id from the intent, then asks the presenter for categories. The presenter answers
 * through showCategories, which builds the tab titles and one fragment per category, attaches a
 * fresh TabPagerAdapter and calls setupTabs to draw the tab views and pick the starting page.
 * Titles, fragments and adapter are rebuilt together on each showCategories call and must stay the
 * same length.
 */
package com.talvador.edu.main.tab2.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab2.list.ExerciseListContract.ExerciseListContractPresenter;
import com.talvador.edu.main.tab2.list.ExerciseListContract.ExerciseListContractView;
import com.talvador.edu.utils.AppUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class DoExerciseListActivity extends BaseActivity<ExerciseListContractView, ExerciseListContractPresenter> implements ExerciseListContractView {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Null until showCategories fills it; TabPagerAdapter, whose getCount reads it, is only
     * created after that assignment.
     */
    private String[] tabTitles;
    /**
     * One fragment per tab, index-aligned with tabTitles; cleared and refilled on each
     * showCategories call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String typeId = "", selectedCategoryId = "";
    private TabViewHolder selectedTab;

    /**
     * Wraps a tab's custom view, inflated from tablayout_nearby_layout in setupTabs, to reach its
     * title TextView.
     */
    public class TabViewHolder {
        public TextView titleView;

        public TabViewHolder(View tabView) {
            titleView = tabView.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Takes pages straight from fragments but counts them by tabTitles, so both must be filled,
     * with equal length, before it is attached.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Override
    public ExerciseListContractPresenter createPresenter() {
        // The activity context is handed on to the network requests the presenter starts.
        return new ExerciseListPresenter(context);
    }

    @Override
    public ExerciseListContractView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_do_exercise_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void initData() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // getStringExtra returns null for an absent extra; for two_id, TextUtils.isEmpty in
        // showCategories treats null like an empty id, so the first category is selected.
        typeId = getIntent().getStringExtra("id");
        selectedCategoryId = getIntent().getStringExtra("two_id");
        // The answer arrives later in showCategories; on a code other than "0" or a failed request
        // the presenter calls nothing, so the screen keeps no tabs.
        presenter.loadCategories(typeId);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Fits the status and navigation bars around mToolbar; the navigation icon set below
        // closes the activity.
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        // Ties presenter requests to this activity's lifecycle so a request ends together with the
        // activity.
        return bindToLifecycle();
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void showCategories(BaseListEntity list) {
        List<CategoryEntity> categories = list.getData().getDatalist();

        // A null or empty category list leaves the screen unchanged: no tabs or pages are created.
        if (categories != null && categories.size() > 0) {
            int two_position = 0;
            // With no preselected id the first category is flagged and shown. Otherwise each
            // category whose id matches is flagged and the last match's index becomes the start
            // page. Example: two_id "7" against ids [5, 6, 7] gives two_position 2; no match
            // leaves it at 0 with nothing flagged.
            if (TextUtils.isEmpty(selectedCategoryId)) {
                categories.get(0).setSelect(true);
            }
            else {
                for (int i = 0; i < categories.size(); i++) {
                    if (TextUtils.equals(categories.get(i).getId(), selectedCategoryId)) {
                        categories.get(i).setSelect(true);
                        two_position = i;
                    }
                }
            }
            List<String> names = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                names.add(categories.get(i).getCategory_name());
                ids.add(categories.get(i).getId());
            }

            // Titles and ids keep category order, so index i of tabTitles, category_ids and
            // fragments refers to the same category.
            tabTitles = names.toArray(new String[names.size()]);
            String[] category_ids = ids.toArray(new String[ids.size()]);

            fragments.clear();
            for (int i = 0; i < names.size(); i++) {
                fragments.add(new DoExerciseListFragment());
            }
            // Each page gets its category's id as the first argument and the activity's typeId as
            // the second, before the adapter set below lets the pager create any page.
            for (int i = 0; i < category_ids.length; i++) {
                ((DoExerciseListFragment) fragments.get(i)).setCategoryIds(category_ids[i], typeId);
            }

            // A limit equal to the page count makes the ViewPager create and keep every page, not
            // only the neighbours of the current one.
            viewPager.setOffscreenPageLimit(fragments.size());
            // Pages left in the fragment manager by an earlier build or a restore are dropped, so
            // the adapter takes every page from fragments.
            viewPager.setAdapter(null);
            FragmentManager fragmentManager = getSupportFragmentManager();
            AppUtils.removeFragments(fragmentManager, DoExerciseListFragment.class);
            viewPager.setAdapter(new TabPagerAdapter(fragmentManager));
            // TabPagerAdapter supplies no page titles, so the tabs made here stay blank until
            // setupTabs writes each title into a custom view.
            tabLayout.setupWithViewPager(viewPager);

            setupTabs(two_position);
        }
    }

    @Override
    public void showExercises(BaseListEntity object) {

    }

    /**
     * Expects one tab per entry of tabTitles, as created by setupWithViewPager just before the
     * call.
     */
    private void setupTabs(int select_position) {
        selectedTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(tabTitles[i]);
            // The start tab is coloured here directly because the selection listener is only added
            // after this loop.
            if (i == select_position) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(select_position);
            }
        }
        // A selected tab's title turns red and its page is shown; a tab losing selection turns
        // back to c_666.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
