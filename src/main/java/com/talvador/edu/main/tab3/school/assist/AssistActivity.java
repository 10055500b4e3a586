/*
 * Hosts a tabbed pager of assist categories for one school. initData reads the school id from the
 * "id" intent extra and asks the presenter for categories. showCategories then builds one
 * AssistFragment per category, gives each its category id and the school id, installs the pager
 * adapter, links the tab layout and styles the tabs. The titles array and fragments list are
 * shared with the inner adapter, which serves pages from them, so both must be filled before the
 * adapter is set. The item lists themselves are loaded and shown by the fragments, not by this
 * activity.
 */
package com.talvador.edu.main.tab3.school.assist;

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
import com.talvador.edu.entity.AssistEntity;
import com.talvador.edu.entity.CategoryEntity;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class AssistActivity extends BaseActivity<AssistContract.View2, AssistContract.Presenter> implements AssistContract.View2 {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    /**
     * Tab titles; null until showCategories runs, and the adapter's getCount reads its length.
     */
    private String[] titles;

    /**
     * Holder for the tab last touched by initTabs or the listener; a new holder is built on each
     * event rather than kept per tab.
     */
    private AssistActivity.TabViewHolder selectedTab;

    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Pages for the adapter, kept index-aligned with titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * School id from the launching intent, forwarded to every fragment's query.
     */
    private String schoolId = "";


    /**
     * Gives each tab the custom layout and its title and colours the first tab red; it must run
     * after setupWithViewPager, because that call creates one tab per adapter page for getTabAt to
     * return.
     */
    private void initTabs(int listSize) {
        selectedTab = null;
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The custom view replaces the default tab text, so the listener's colour changes act
            // on this layout's mTabTitle.
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new AssistActivity.TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(titles[i]);
            if (i == 0) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(0);
            }
        }
        // onTabSelected turns the newly selected tab red and moves the pager to its position.
        // onTabUnselected returns the old tab to c_666. onTabReselected does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new AssistActivity.TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new AssistActivity.TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_do_exercise_list;
    }


    @Override
    public void initView() {

    }


    @Override
    public void showCategories(BaseListEntity bean) {
        // Only a null datalist returns early and leaves the pager untouched.
        List<CategoryEntity> list = bean.getData().getDatalist();
        if (list == null || list.size() < 0) {
            return;
        }
        List<String> titleArr = new ArrayList<>();
        List<String> categoryIds = new ArrayList<String>();

        // Titles and ids are built side by side, so index i in both lists refers to the same
        // category.
        for (int index = 0; index < list.size(); index++) {
            titleArr.add(list.get(index).getCategory_name());
            categoryIds.add(list.get(index).getId());
        }

        titles = titleArr.toArray(new String[titleArr.size()]);
        String[] categoryIdArr = categoryIds.toArray(new String[categoryIds.size()]);


        // Clearing first keeps a repeated call from appending a second set of fragments.
        fragments.clear();
        for (int index = 0; index < titleArr.size(); index++) {
            fragments.add(new AssistFragment());
        }
        // Parameters are set before the adapter attaches the fragments, so each fragment's first
        // request already has its category id.
        for (int index = 0; index < categoryIdArr.length; index++) {
            ((AssistFragment) fragments.get(index)).setQueryParams(categoryIdArr[index], schoolId);
        }

        // The limit equals the page count, so every category page stays alive and keeps its loaded
        // list when the user swipes away; with 4 categories the limit is 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new AssistActivity.AssistPagerAdapter(getSupportFragmentManager()));
        // This rebuilds the tabs from the adapter, one per title, which initTabs then restyles.
        tabLayout.setupWithViewPager(viewPager);
        initTabs(titleArr.size());
    }


    @Override
    public void showAssistList(AssistEntity bean) {

    }

    @Override
    public AssistContract.View2 createView() {
        return this;
    }

    @Override
    public AssistContract.Presenter createPresenter() {
        return new AssistPresenter(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }


    @Override
    public void initData() {
        // If the intent has no "id" extra, schoolId becomes null and is passed on as it is.
        schoolId = getIntent().getStringExtra("id");
        presenter.loadCategories(schoolId);
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2F).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("备考辅助");
    }


    @Override
    public void initWidgets() {

    }

    @Override
    public void showError(int type) {

    }

    /**
     * Serves the shared fragments list; getCount uses titles.length, which matches
     * fragments.size() because both come from the same category list.
     */
    public class AssistPagerAdapter extends FragmentPagerAdapter {

        public AssistPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


    /**
     * Wraps a tab's custom view and looks up its title TextView.
     */
    public class TabViewHolder {
        public TextView titleView;

        public TabViewHolder(View tabView) {
            titleView = tabView.findViewById(R.id.mTabTitle);
        }
    }

}
