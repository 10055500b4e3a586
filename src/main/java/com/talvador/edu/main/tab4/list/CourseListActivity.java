/*
 * Shows a tabbed screen in which each tab is one course category page. initData reads one_id and
 * two_id from the launching intent, with fallbacks of "16" and an empty string, and asks the
 * presenter for the categories under oneId; the presenter answers through showCategories or
 * showError. showCategories builds one CourseListFragment per category, gives each its category
 * ids, and rebuilds the ViewPager adapter over the shared fragments list and tabTitles array. It
 * then links the TabLayout and preselects the tab whose id equals twoId, and setupTabs gives every
 * tab a custom title view that changes colour on selection.
 */
package com.talvador.edu.main.tab4.list;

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
import com.talvador.edu.utils.AppUtils;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity<CourseListContract.CourseListView, CourseListContract.CourseListPresenter> implements CourseListContract.CourseListView {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Category names from the latest showCategories; TabPagerAdapter takes its page count from
     * this array, so it must be filled before an adapter is attached.
     */
    private String[] tabTitles;
    /**
     * One page per category, in the same order as tabTitles; showCategories clears and refills it
     * each time it runs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the title view of the tab last handled by setupTabs or a selection callback; it is
     * replaced on every use.
     */
    private TabHolder selectedTab;
    /**
     * Top-level and second-level category ids; initData overwrites both from the intent before the
     * first request.
     */
    private String oneId = "", twoId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_do_exercise_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Places the toolbar below the status bar and uses dark status bar icons on a light
        // background.
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("教学视频");
    }

    @Override
    public void initWidgets() {

    }

    @Override
    public CourseListContract.CourseListPresenter createPresenter() {
        return new CourseListPresenterImpl(context);
    }

    @Override
    public CourseListContract.CourseListView createView() {
        return this;
    }

    @Override
    public void showCategories(BaseListEntity data) {
        // The response wraps its category list in data.getData().getDatalist(); when that is null
        // nothing is built and the tab bar stays empty.
        List<CategoryEntity> datalist = data.getData().getDatalist();
        if (datalist == null || datalist.size() < 0) {
            return;
        }
        List<String> datas = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        // Names and ids are collected in parallel, so index i in tabTitles, fragments and idsItem
        // always refers to the same category.
        for (int i = 0; i < datalist.size(); i++) {
            datas.add(datalist.get(i).getCategory_name());
            idList.add(datalist.get(i).getId());
        }
        tabTitles = datas.toArray(new String[datas.size()]);
        String[] idsItem = idList.toArray(new String[idList.size()]);

        fragments.clear();
        for (int i = 0; i < datas.size(); i++) {
            fragments.add(new CourseListFragment());
        }
        // Every page gets the same oneId and its own category id; for example, ids "21" and "22"
        // give pages that load (oneId, "21") and (oneId, "22").
        for (int i = 0; i < idsItem.length; i++) {
            ((CourseListFragment) fragments.get(i)).setCategoryIds(oneId, idsItem[i]);
        }
        // Keeping every page offscreen means a page is not destroyed and reloaded when the user
        // swipes away and comes back.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Pages left in the fragment manager by an earlier build or a restore are dropped, so the
        // adapter takes every page from fragments.
        viewPager.setAdapter(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        AppUtils.removeFragments(fragmentManager, CourseListFragment.class);
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager));
        tabLayout.setupWithViewPager(viewPager);
        // Defaults to the first tab. When twoId matches several ids the last match wins, and when
        // it matches none, tab 0 stays selected.
        int selectTab = 0;
        if (!TextUtils.isEmpty(twoId)) {
            for (int i = 0; i < idList.size(); i++) {
                if (twoId.equals(idList.get(i))) {
                    selectTab = i;
                }
            }
        }
        setupTabs(selectTab);
    }

    @Override
    public void showCourseList(BaseListEntity entity) {

    }

    @Override
    public void showError(int type) {
        // Only the category request reports here; its failure leaves the tab bar empty.
        CustomToastUtils.showShortToast("获取课程分类失败");
    }

    @Override
    public <T> ObservableTransformer<T, T> provideTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        oneId = getIntent().getStringExtra("one_id");
        twoId = getIntent().getStringExtra("two_id");
        if (TextUtils.isEmpty(oneId)) {
            oneId = "16";
        }
        if (TextUtils.isEmpty(twoId)) {
            twoId = "";
        }
        presenter.loadCategories(oneId);
    }

    /**
     * Needs tabLayout.setupWithViewPager to have created one tab per title first, because
     * getTabAt(i) is used directly for each index in tabTitles.
     */
    private void setupTabs(int selectTab) {
        selectedTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabHolder(tab.getCustomView());
            //Set custom tab content
            selectedTab.tabTitle.setText(tabTitles[i]);
            // Only the start tab is turned red here; the other titles keep the layout's colour
            // until the first selection event.
            if (i == selectTab) {
                selectedTab.tabTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(i);
            }
        }
        //Tab selection events
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.tabTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabHolder(tab.getCustomView());
                selectedTab.tabTitle.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps a tab's custom view so the code can reach its mTabTitle TextView.
     */
    public class TabHolder {

        public TextView tabTitle;

        public TabHolder(View tab) {
            tabTitle = tab.findViewById(R.id.mTabTitle);
        }

    }

    /**
     * Serves pages directly from fragments. getCount uses tabTitles.length, which equals
     * fragments.size() because both are filled from the same datalist.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }
}
