/*
 * Shows a school's major categories as tabs above a ViewPager, one list page per category.
 * initData reads the school id and label ids from the launching intent and asks the presenter for
 * labels. The reply arrives in showFilteredTabs, and showTabs does the same build. Either one
 * keeps the wanted categories, makes one SchoolDetailsMajorFragment per category, attaches a
 * MajorPagerAdapter and then styles the tabs in setupTabs. The adapter reads the titles array and
 * the fragments list by position, so both are rebuilt together before setAdapter is called.
 */
package com.talvador.edu.main.tab3.school.major;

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

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetailsMajorActivity extends BaseActivity<SchoolMajorContract.SchoolMajorView,
        SchoolMajorContract.SchoolMajorPresenter> implements SchoolMajorContract.SchoolMajorView{


    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    /**
     * Tab titles of the current build. Its length is the adapter's page count, so it must match
     * the size of fragments and be set before any adapter is attached.
     */
    private String[] titles;
    private TabHolder selectedTab;
    /**
     * One page per title, in the same order; cleared and refilled on every build.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Handed to every page so that its list requests are scoped to this school.
     */
    private String schoolId = "";
    private String labelIds = "";

    /**
     * Runs after setupWithViewPager, which recreates the tabs from the adapter, so there is one
     * tab per title and getTabAt(i) finds each of them. Each tab gets the custom layout whose
     * mTabTitle view shows the text, because the adapter supplies no page titles.
     */
    private void setupTabs(int listSize) {
        selectedTab = null;
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);

            selectedTab = new TabHolder(tab.getCustomView());
            selectedTab.tabTitle.setText(titles[i]);
            // Only the first tab starts red, with the pager on page 0; later colours come from the
            // listener below.
            if (i == 0) {
                selectedTab.tabTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewPager.setCurrentItem(0);
            }
        }

        // Selecting a tab turns its title red and moves the pager to it. Leaving a tab sets its
        // title back to c_666, and reselection changes nothing.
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

        // With four or fewer tabs they share the bar's width: 3 categories give fixed mode, while
        // with 6 the mode set by the layout stays.
        if (listSize <=4){
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    /**
     * Reaches the mTabTitle label inside a tab's custom view; a fresh holder is made for each use
     * and holds only that view.
     */
    public class TabHolder {
        public TextView tabTitle;

        public TabHolder(View tabView) {
            tabTitle = tabView.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Serves pages from fragments by position and takes the count from titles, so the two must
     * have the same length.
     */
    public class MajorPagerAdapter extends FragmentPagerAdapter {
        public MajorPagerAdapter(FragmentManager fm) {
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

        /**
         * FragmentPagerAdapter tags each page in the fragment manager with this id. The instance's
         * identity hash gives a rebuilt page a new tag, so a page from an earlier build is not
         * reused in place of the new fragment.
         */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragments.get(position));
        }
    }


    @Override
    public void initData() {
        // Reads the "id" and "label_ids" extras. A missing or empty label_ids becomes an empty
        // string, so the request never carries null for it.
        schoolId = getIntent().getStringExtra("id");
        labelIds = getIntent().getStringExtra("label_ids");
        if (TextUtils.isEmpty(labelIds)){
            labelIds = "";
        }
        // The presenter answers this call through showFilteredTabs.
        presenter.loadMajorLabels(schoolId,labelIds);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain mToolbar, mTvTitle, mTabLayout and viewPager, because the
        // binding requires each of them.
        return R.layout.activity_tab2_do_exercise_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar serves as the title bar with dark status bar icons, and its back icon closes
        // the activity.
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
        mTvTitle.setText("招生专业");
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public SchoolMajorContract.SchoolMajorPresenter createPresenter() {
        return new SchoolMajorPresenterImpl(context);
    }

    @Override
    public SchoolMajorContract.SchoolMajorView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    /**
     * Lists and their errors are shown by the pages, so these callbacks do nothing here.
     */
    @Override
    public void showList(BaseListEntity entity) {
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void showTabs(BaseListEntity entity) {
        List<CategoryEntity> tabs = (List<CategoryEntity>) entity.getData().getDatalist();
        if (tabs == null || tabs.size() < 0) {
            return;
        }
        List<String> titleList = new ArrayList<>();
        List<String> typeIdList = new ArrayList<>();
        // A category with a blank count is kept, one with a count above zero is kept, and one with
        // zero or less is dropped. For example, counts "3", "0" and "" keep the first and third. A
        // count that is not a number makes parseInt throw.
        for (int a = 0; a < tabs.size(); a++) {
            if ( !TextUtils.isEmpty(tabs.get(a).getCount())){
                if ( Integer.parseInt(tabs.get(a).getCount())>0){
                    titleList.add(tabs.get(a).getTitle());
                    typeIdList.add(tabs.get(a).getId());
                }
            }else {
                titleList.add(tabs.get(a).getTitle());
                typeIdList.add(tabs.get(a).getId());
            }
        }
        // Titles and type ids stay parallel: index i of each belongs to the same category.
        titles = titleList.toArray(new String[titleList.size()]);
        String[] typeIds = typeIdList.toArray(new String[typeIdList.size()]);
        fragments.clear();
        for (int a = 0; a < titleList.size(); a++) {
            fragments.add(new SchoolDetailsMajorFragment());
        }

        // Each page gets its type and school before the adapter exists, so its first request
        // already carries them.
        for (int a = 0; a < typeIds.length; a++) {
            ((SchoolDetailsMajorFragment)fragments.get(a)).setTypeAndSchool(typeIds[a],schoolId);
        }

        // A limit equal to the page count keeps every created page alive, so swiping back does not
        // reload a list; for example, 5 categories give a limit of 5.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MajorPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        setupTabs(titleList.size());
    }

    @Override
    public void showFilteredTabs(BaseListEntity entity) {
        // Builds the pages the same way as showTabs and differs only in clearing old pages before
        // the new adapter is attached.
        List<CategoryEntity> tabs = (List<CategoryEntity>) entity.getData().getDatalist();
        if (tabs == null || tabs.size() < 0) {
            return;
        }
        List<String> titleList = new ArrayList<>();
        List<String> typeIdList = new ArrayList<>();
        for (int a = 0; a < tabs.size(); a++) {
            if ( !TextUtils.isEmpty(tabs.get(a).getCount())){
                if ( Integer.parseInt(tabs.get(a).getCount())>0){
                    titleList.add(tabs.get(a).getTitle());
                    typeIdList.add(tabs.get(a).getId());
                }
            }else {
                titleList.add(tabs.get(a).getTitle());
                typeIdList.add(tabs.get(a).getId());
            }
        }
        titles = titleList.toArray(new String[titleList.size()]);
        String[] typeIds = typeIdList.toArray(new String[typeIdList.size()]);
        fragments.clear();
        for (int a = 0; a < titleList.size(); a++) {
            fragments.add(new SchoolDetailsMajorFragment());
        }

        for (int a = 0; a < typeIds.length; a++) {
            ((SchoolDetailsMajorFragment)fragments.get(a)).setTypeAndSchool(typeIds[a],schoolId);
        }

        viewPager.setOffscreenPageLimit(fragments.size());
        // Pages left in the fragment manager by an earlier build or a restore are dropped, so the
        // adapter takes every page from fragments.
        viewPager.setAdapter(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        AppUtils.removeFragments(fragmentManager, SchoolDetailsMajorFragment.class);
        viewPager.setAdapter(new MajorPagerAdapter(fragmentManager));
        tabLayout.setupWithViewPager(viewPager);
        setupTabs(titleList.size());
    }
}
