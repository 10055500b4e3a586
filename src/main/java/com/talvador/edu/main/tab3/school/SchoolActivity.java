/*
 * Lists schools in one swipeable page per label, filtered by a category chosen from a drop-down
 * popup. initData takes the starting category from the intent, shows its name as the title and
 * asks the presenter for labels and categories. The label result builds one SchoolFragment per
 * kept label and binds them to the pager and tab bar, while the category result fills the list the
 * popup displays. Picking a category in the popup updates the title and the shared categoryId and
 * makes every page reload with it.
 */
package com.talvador.edu.main.tab3.school;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab3.adapter.SubCategoryAdapter;
import com.talvador.edu.utils.AppUtils;
import com.talvador.edu.utils.ScreenUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SchoolActivity extends BaseActivity<SchoolContract.SchoolView, SchoolContract.SchoolPresenter> implements SchoolContract.SchoolView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTabLayout)
    public com.google.android.material.tabs.TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * Titles that carry the open/closed arrow; initData fills it with just the title view, so
     * index 0 is the only valid position.
     */
    private TextView[] tvTitleArray;
    private Drawable upDrawable;
    private Drawable downDrawable;
    private PopupWindow popupWindow;
    /**
     * Pages in tab order, index i matching label i; every element is a SchoolFragment, which the
     * casts below rely on.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Backs the popup's list; it stays the initial empty list until the category result replaces
     * it, so a popup opened before then shows no rows.
     */
    private List<CategoryEntity> categoryList = new ArrayList<>();

    private String categoryName = "";
    private String categoryId = "";

    /**
     * Resets every title to the down arrow, then gives the one at position the up arrow; only
     * position 0 also opens the category popup, whose dismiss listener turns that arrow back down.
     */
    private void switchImage(int position, View view) {
        for (int i = 0; i < tvTitleArray.length; i++) {
            tvTitleArray[i].setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
        }
        tvTitleArray[position].setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
        if (position == 0) {
            showCategoryPopup(view);
        }
    }

    //显示筛选条件 -分类 筛选
    private void showCategoryPopup(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Popup height is the screen space below the anchor: with a 2000 px screen, anchor top at
        // 200 and anchor height 100 it is 1700, and the y offset used when showing it is 2000 -
        // 1700 = 300, the anchor's bottom edge.
        int height = ScreenUtils.getScreenHeight() - location[1] - v.getMeasuredHeight();

        RecyclerView listView;
        RecyclerView.Adapter adapter;

        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popupwindow_classify, null, false);
        View child_layout = view.findViewById(R.id.root_popupwindow);
        // Only the sub-list section of the popup layout is used; the other section is hidden, and
        // a tap on the translucent area around the list dismisses the popup.
        child_layout.setVisibility(View.GONE);
        LinearLayout layout = view.findViewById(R.id.popupwindow);
        layout.setBackgroundResource(R.color.translucent_40_color);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        listView = view.findViewById(R.id.sub_listview);
        view.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);

        // A new adapter is built from categoryList on every opening, so it shows the latest
        // category result and its select flags.
        adapter = new SubCategoryAdapter(categoryList);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);

        ((SubCategoryAdapter) adapter).setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                // Single selection: every flag is cleared before the tapped one is set, and the
                // chosen id becomes the filter for every page, each of which reloads from its
                // first page.
                if (view.getId() == R.id.sub_item) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    categoryId = data.get(position).getId();
                    categoryName = data.get(position).getCategory_name();
                    mTvTitle.setText(categoryName);
                    for (int i = 0; i < fragments.size(); i++) {
                        ((SchoolFragment) fragments.get(i)).refreshWithCategory(categoryId);
                    }
                    adapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(), height, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - height);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTitleArray[0].setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            }
        });
        popupWindow.update();
    }

    @Override
    public void onSchoolListResult(BaseListEntity data) {
    }

    @Override
    public void onCategoryListResult(BaseListEntity data) {
        // Replaces the previous list with the server's list, so selection flags are recomputed
        // here: the entry whose name equals the current title name is marked selected.
        categoryList = data.getData().getDatalist();
        // The extra 全部 entry is appended and the list is then reversed, so that entry ends up
        // first and the server order is shown backwards.
        categoryList.add(new CategoryEntity("全部", ""));
        for (int i = 0; i < categoryList.size(); i++) {
            if (TextUtils.equals(categoryName, categoryList.get(i).getCategory_name())) {
                categoryList.get(i).setSelect(true);
            }
        }
        //反转数组
        Collections.reverse(categoryList);
    }

    @Override
    public void onLabelListResult(BaseListEntity data) {
        // Rebuilds all pages from scratch each time it runs.
        List<CategoryEntity> list = data.getData().getDatalist();
        if (list == null || list.size() < 0) {
            return;
        }
        int j = 0;
        String[] titleArray;
        String[] idArray;
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // A label is kept when its count is blank or parses to more than zero; counts "3", "0" and
        // blank keep the first and third. A non-blank count must be an integer, as parseInt throws
        // otherwise.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getCount())) {
                if (Integer.parseInt(list.get(i).getCount()) > 0) {
                    titles.add(list.get(i).getTitle());
                    ids.add(list.get(i).getId());
                }
            } else {
                titles.add(list.get(i).getTitle());
                ids.add(list.get(i).getId());
            }
        }
        titleArray = titles.toArray(new String[titles.size()]);
        idArray = ids.toArray(new String[ids.size()]);
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(new SchoolFragment());
        }
        // Each page gets its label id and the current categoryId before it is attached, so its
        // first load uses both.
        for (int i = 0; i < idArray.length; i++) {
            ((SchoolFragment) fragments.get(i)).setFilter(idArray[i], categoryId);
        }
        // Pages left in the fragment manager by an earlier build or a restore are dropped, so the
        // adapter takes every page from fragments.
        mViewPager.setAdapter(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        AppUtils.removeFragments(fragmentManager, SchoolFragment.class);
        mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleArray[position];
            }
        });
        // Keeping as many off-screen pages as there are titles keeps every page alive, so
        // switching tabs does not recreate them or drop their loaded lists.
        mViewPager.setOffscreenPageLimit(titleArray.length);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager builds the tabs from getPageTitle; the texts are set again here from
        // the same array.
        while (j < titleArray.length) {
            mTabLayout.getTabAt(j).setText(titleArray[j]);
            j++;
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each newly selected tab's page is told it is now visible through
                // onHiddenChanged(false).
                fragments.get(tab.getPosition()).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void showError(int type) {
    }

    @Override
    public SchoolContract.SchoolPresenter createPresenter() {
        return new SchoolPresenter(context);
    }

    @Override
    public SchoolContract.SchoolView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_school;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {

    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Binds the presenter's requests to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onClick(View v) {
        // Only the title layout reacts; its click opens the category popup through switchImage.
        if (v.getId() == R.id.mLayTitle) {
            switchImage(0, v);
        }
    }

    @Override
    public void initData() {
        // The intent's id and category_name seed the filter and the title; a missing extra leaves
        // them null.
        categoryId = getIntent().getStringExtra("id");
        categoryName = getIntent().getStringExtra("category_name");
        mTvTitle.setText(categoryName);
        tvTitleArray = new TextView[]{mTvTitle};
        downDrawable = getResources().getDrawable(R.mipmap.icon_school_down);
        upDrawable = getResources().getDrawable(R.mipmap.icon_school_up);
        // Labels are requested before categories; the popup reads whichever category list has
        // arrived when it opens.
        presenter.requestLabelList();
        presenter.requestCategoryList();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
