/*
 * Shows search results for one keyword in three tabs: information, books and courses. initData
 * reads the keyword and starts a count request, and showSearchCount then builds titles from the
 * counts, creates or reuses the three fragments and attaches the pager. After a short timer it
 * styles the tabs and starts the information search. The book and course pages search only when
 * their page is selected, and all of these steps read the shared keywords field.
 */
package com.talvador.edu.main.tab1.search;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.view.WindowManager;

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
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 首页搜索结果
 */
public class HomeSearchActivity extends BaseActivity<SearchContract.SearchView, SearchContract.SearchBasePresenter> implements SearchContract.SearchView, View.OnClickListener {
    private static String TAG = "HomeSearchActivity";
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * Each fragment field stays null until the first showSearchCount, and onPageSelected skips the
     * search while it is null.
     */
    private SearchInformationFragment informationFragment;
    private SearchBookFragment bookFragment;
    private SearchCourseFragment courseFragment;
    /**
     * The search term from the launching intent; it is reused whenever the book or course page is
     * selected.
     */
    private String keywords = "";
    /**
     * Pager pages in tab order. It must hold as many entries as titles, because getCount reads
     * titles while getItem indexes this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    private TabViewHolder tabViewHolder;

    /**
     * Serves the prebuilt fragments rather than creating one per position. It supplies no page
     * titles, so the tab text comes from initTabs.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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

    public class TabViewHolder {
        public TextView titleView;

        public TabViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Replaces each tab's default view with the custom title layout and wires the tab and page
     * listeners. It must run after setupWithViewPager has created the tabs, because getTabAt(i) is
     * read for every index of titles; with three titles it styles tabs 0 to 2 and turns tab 0 red.
     */
    private void initTabs() {
        tabViewHolder = null;
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_nearby_layout);
            // The local holder shadows the field, so the field ends up holding the last tab's
            // holder.
            TabViewHolder tabViewHolder = new TabViewHolder(tab.getCustomView());
            this.tabViewHolder = tabViewHolder;
            tabViewHolder.titleView.setText(titles[i]);
            if (i == 0) {
                this.tabViewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(0);
            }
        }
        // onTabSelected colours the given tab red and moves the pager to its position.
        // onTabUnselected resets the tab's text to c_666.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabViewHolder = new TabViewHolder(tab.getCustomView());
                tabViewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabViewHolder = new TabViewHolder(tab.getCustomView());
                tabViewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Selecting the book or course page starts a fresh first-page search every time it is
            // shown, while the information page is searched only once, from the timer in
            // showSearchCount.
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {//书籍
                    if (bookFragment != null) {
                        bookFragment.searchKeywords(keywords);
                    }
                } else if (position == 2) {//课程
                    if (courseFragment != null) {
                        courseFragment.searchKeywords(keywords);
                    }
                }
            }
        });
    }


    /**
     * Hides the soft keyboard when a touch starts outside the focused text field, and passes every
     * event on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The keyboard check runs only on ACTION_DOWN, once per gesture, not on every move.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            // A true result means currentFocus is a non-null EditText, so reading its window token
            // below cannot hit null.
            if (isTouchOutside(currentFocus, motionEvent)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager == null) {
                    return super.dispatchTouchEvent(motionEvent);
                }
                // The event is still passed to super below either way.
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Returns true only for an EditText whose window bounds exclude the touch point, and it clears
     * that field's focus even when the touch is inside. Edges count as outside: for a field at
     * left 100, top 200, width 300 and height 50, x 150 and y 220 give false, while x 400 or y 200
     * give true.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            view.clearFocus();
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            int bottom = view.getHeight() + top;
            int left = location[0];
            return event.getX() <= left || event.getX() >= view.getWidth() + left || event.getY() <= top || event.getY() >= bottom;
        }
        return false;
    }

    /**
     * Starts the count request for the current keywords; showSearchCount is the method in this
     * class that takes NumEntity counts.
     */
    private void searchByKeywords() {
        showLoadingDialog(null, false, "");
        dismissDialog();
        presenter.loadSearchCount(keywords);
    }

    /**
     * Makes the field focusable, focuses it and sets the window's soft input mode to always
     * visible.
     */
    private void showKeyboard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_home_search;
    }

    @Override
    public void initData() {
        // getStringExtra yields null when the extra is absent, and that value then reaches every
        // search.
        keywords = getIntent().getStringExtra("keywords");
        searchByKeywords();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        this.mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.mTvTitle.setText("搜索结果");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initWidgets() {
        showLoadingDialog(null, false, "正在加载");
        // The tabs stay hidden until showSearchCount has counts to put in their titles.
        mTabLayout.setVisibility(View.GONE);
    }

    @Override
    public SearchContract.SearchView createView() {
        return this;
    }

    @Override
    public SearchContract.SearchBasePresenter createPresenter() {
        return new SearchPresenter(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void showSearchCount(NumEntity data) {
        // A null result changes nothing here, so the tabs stay hidden.
        if (data != null) {
            mTabLayout.setVisibility(View.VISIBLE);
            // Each title carries its count: an information count of 5 gives the first tab the text
            // 资讯(5). This order must match the fragment order below.
            titles = new String[]{"资讯(" + data.getNews_count() + ")",
                    "书籍(" + data.getGoods_count() + ")",
                    "课程(" + data.getGoods_count1() + ")"};
            // Fragments are created once and reused on repeat calls. The list is rebuilt in the
            // order information, book, course, matching positions 0, 1 and 2 in onPageSelected.
            // After recreation the pager reuses the pages the manager restored under their tags,
            // so the fields take those.
            Fragment restored0 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
            Fragment restored1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
            Fragment restored2 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":2");
            if (informationFragment == null) {
                informationFragment = restored0 instanceof SearchInformationFragment ? (SearchInformationFragment) restored0 : new SearchInformationFragment();
            }
            if (bookFragment == null) {
                bookFragment = restored1 instanceof SearchBookFragment ? (SearchBookFragment) restored1 : new SearchBookFragment();
            }
            if (courseFragment == null) {
                courseFragment = restored2 instanceof SearchCourseFragment ? (SearchCourseFragment) restored2 : new SearchCourseFragment();
            }
            fragments.clear();
            fragments.add(informationFragment);
            fragments.add(bookFragment);
            fragments.add(courseFragment);

            // A limit of 3 keeps all three pages alive, so the fragments held in the fields stay
            // attached while the user switches tabs.
            mViewPager.setOffscreenPageLimit(fragments.size());
            //创建ViewPager适配器
            mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
            // setupWithViewPager builds one tab per adapter page, and initTabs later restyles
            // those tabs.
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            // With a 1000 ms tick and 700 ms in total, onTick is empty and onFinish runs once,
            // after about 700 ms, so initTabs runs after this method has returned.
            new CountDownTimer(700, 1000) {
                @Override
                public void onFinish() {
                    mTabLayout.setVisibility(View.VISIBLE);
                    initTabs();
                    if (informationFragment != null) {
                        informationFragment.search(keywords);
                    }
                    // Closes the loading dialog that initWidgets opened.
                    cancelDialog();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }
    }

    @Override
    public void showGoods(BaseListEntity data) {

    }

    @Override
    public void showMoreGoods(BaseListEntity data) {

    }
}
