/*
 * Builds the courseware screen as a tab bar over a pager, with one tab per category. initData asks
 * the presenter for categories, and onCategoriesLoaded turns the list into matching title and id
 * arrays. It then makes one DownloadListFragment per category, rebuilds the pager adapter and
 * styles the tabs through setupTabs. The fragments list and titles array are shared with
 * TabPagerAdapter, which reads them on demand, so both must be filled before the adapter is set.
 * Course callbacks are not used here, because each fragment loads its own courses.
 */
package com.talvador.edu.main.tab4.download;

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

public class DownloadListActivity extends BaseActivity<DownloadContract.DownloadView, DownloadContract.DownloadPresenter> implements DownloadContract.DownloadView {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Pages handed to TabPagerAdapter by index; the whole list is rebuilt on each category load.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, null until the first category load. Its length is the pager's page count, so
     * TabPagerAdapter must not be set before it is filled.
     */
    private String[] titles;
    private String categoryId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_do_exercise_list;
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void initView() {
    }

    @Override
    public DownloadContract.DownloadPresenter createPresenter() {
        // The presenter gets the activity context for its requests and calls back
        // onCategoriesLoaded or showError.
        return new DownloadPresenterImpl(context);
    }

    @Override
    public DownloadContract.DownloadView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Passes the base activity's lifecycle binding to the presenter so running requests are
        // tied to this screen.
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        // Tabs are built only when the category response arrives, so the pager stays empty until
        // then.
        presenter.loadCategories();
    }

    /**
     * Serves pages by position from fragments. The count comes from titles, which has the same
     * length as fragments after onCategoriesLoaded because both are built from tempTitles.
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
            return titles.length;
        }
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar, uses dark status bar icons and sets a white
        // navigation bar.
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
        mTvTitle.setText("课件");
    }

    @Override
    public void onCategoriesLoaded(BaseListEntity data) {
        List<CategoryEntity> list = data.getData().getDatalist();
        if (list == null || list.size() < 0) {
            return;
        }
        List<String> tempTitles = new ArrayList<>();
        List<String> tempIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Titles and ids are collected at the same index, so tab i shows category i and page i
            // loads that category's courses.
            tempTitles.add(list.get(i).getCategory_name());
            tempIds.add(list.get(i).getId());
        }


        titles = tempTitles.toArray(new String[tempTitles.size()]);
        String[] ids = tempIds.toArray(new String[tempIds.size()]);
        fragments.clear();
        for (int i = 0; i < tempTitles.size(); i++) {
            fragments.add(new DownloadListFragment());
        }
        // Each page is given its category id before the adapter is set, so the page's first
        // request uses that id.
        for (int i = 0; i < ids.length; i++) {
            ((DownloadListFragment) fragments.get(i)).setCategory(ids[i], "","");
        }
        // Keeps every page alive so switching tabs does not tear pages down; with 3 categories the
        // limit is 3.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Pages left in the fragment manager by an earlier build or a restore are dropped, so the
        // adapter takes every page from fragments.
        viewPager.setAdapter(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        AppUtils.removeFragments(fragmentManager, DownloadListFragment.class);
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager));
        // Creates one tab per adapter page. The adapter gives no page titles, so the tab text is
        // set afterwards in setupTabs.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs(tempTitles.size());
    }

    @Override
    public void onCoursesLoaded(BaseListEntity entity) {

    }

    @Override
    public void showError(int type) {
        // Only the category request reports here; its failure leaves the tab bar empty.
        CustomToastUtils.showShortToast("获取课件分类失败");
    }


    /**
     * Scratch reference to the last tab whose title was recoloured; it is reassigned on each loop
     * pass and each tab event.
     */
    private TabHolder currentTab;

    /**
     * Applies the custom tab layout and title to each tab and marks the first one red. listSize
     * is the number of categories; with four or fewer the tabs are fixed, otherwise the layout's
     * own mode is kept.
     */
    private void setupTabs(int listSize) {
        currentTab = null;
        TabLayout.Tab tab = null;
        // titles has the same length as the tabs just created from the adapter, so getTabAt
        // returns a tab for every index here.
        for (int i = 0; i < titles.length; i++) {
            tab = tabLayout.getTabAt(i);

            // The custom layout replaces the default tab label, and its mTabTitle text view is the
            // one that gets text and colour.
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            currentTab = new TabHolder(tab.getCustomView());

            currentTab.titleView.setText(titles[i]);
            if (i == 0) {
                currentTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(0);
            }
        }
        // Selected tab title turns red, unselected ones go back to grey
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = new TabHolder(tab.getCustomView());
                currentTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                currentTab = new TabHolder(tab.getCustomView());
                currentTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (listSize <= 4) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    /**
     * Finds the mTabTitle text view inside a tab's custom view. A new holder is made for each pass
     * or event instead of being stored on the tab.
     */
    public class TabHolder {
        public TextView titleView;

        public TabHolder(View tabView) {
            titleView = (TextView) tabView.findViewById(R.id.mTabTitle);
        }
    }
}
