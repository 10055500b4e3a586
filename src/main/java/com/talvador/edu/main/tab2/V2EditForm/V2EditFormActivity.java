/*
 * Runs a two-page form screen: a two-column tab list of CategoryEntity items sits above a
 * ViewPager that holds two form fragments. A tab tap and a page swipe both clear every item's
 * select flag, set the flag at the chosen position and refresh the adapter, so the highlighted tab
 * and the visible page stay matched by index. Selecting page 1 also asks the second fragment to
 * retry loading its categories. The back key and the toolbar arrow both open an exit dialog, and a
 * translucent overlay follows the popup visibility callbacks.
 */
package com.talvador.edu.main.tab2.V2EditForm;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab2.adapter.EditFormTabAdapter;
import com.talvador.edu.main.tab5.dialog.HintDialog;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V2EditFormActivity extends BaseActivity implements PopupStateListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;//遮罩层

    private EditFormTabAdapter tabAdapter;
    /**
     * Tab items in page order: index i here must match pager page i, because both click and swipe
     * handlers use one position for the list and the pager.
     */
    private List<CategoryEntity> categories = new ArrayList<>();
    private V2EditFormOneFragment oneFragment;
    private V2EditFormTwoFragment twoFragment;
    /**
     * Pages in pager order; getItem and getCount read this list, so it is filled before the pager
     * adapter is set.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Only the confirm listener is set, and it calls finish(), so the activity closes only when
     * the user confirms.
     */
    private void showExitConfirm() {
        HintDialog dialog = new HintDialog(context,
                "确认退出吗？",
                "您未填写完成的表单将不会保存",
                "退出",
                "取消"
        );
        dialog.setConfirmListener(new HintDialog.HintConfirmListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onPopupVisibilityChanged(boolean isVisible) {
        // 在UI线程更新遮罩层
        runOnUiThread(() -> mViewTranslucent.setVisibility(isVisible ? View.VISIBLE : View.GONE));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v2_edit_form;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 检查是否按下返回键（无论是物理还是虚拟）
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both the hardware back key and the toolbar arrow go through this dialog, so neither
            // closes the screen directly.
            showExitConfirm();
            return true; // 消费事件，不传递到上级
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        // The navigation icon and listener are set here, after the immersion bar setup, and call
        // the same exit dialog as the back key.
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirm();
            }
        });
        mTvTitle.setText("填写表单");
    }

    @Override
    public void initView() {
        // Uses tabAdapter, which initWidgets creates, so initWidgets must have run before this.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint({"NotifyDataSetChanged"})
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                // Only taps on the tv_title child switch tabs; other child clicks are ignored.
                if (view.getId() == R.id.tv_title) {
                    // Clearing every flag before setting one leaves exactly one selected item.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    // When the page changes, ViewPager calls onPageSelected, which repeats the
                    // flag update and, for position 1, the category retry.
                    viewPager.setCurrentItem(position);
                    tabAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWidgets() {
        categories.add(new CategoryEntity("三校生咨询表单", "1"));
        categories.add(new CategoryEntity("专升本咨询表单", "2"));
        // Marks the first tab so it matches the pager's initial page 0.
        categories.get(0).setSelect(true);
        // Two spans place the two categories side by side.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new EditFormTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        tabAdapter.setList(categories);

        // After recreation the pager reuses the page the manager restored under its tag, so the
        // field that onPageSelected calls takes it.
        Fragment restored1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        if (oneFragment == null) {
            oneFragment = new V2EditFormOneFragment();
        }
        if (twoFragment == null) {
            twoFragment = restored1 instanceof V2EditFormTwoFragment ? (V2EditFormTwoFragment) restored1 : new V2EditFormTwoFragment();
        }
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {//注意viewpager与tab切换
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
                // Titles are unused; the RecyclerView supplies the tab labels.
                return "";
            }
        });

        // With two pages, a limit of 2 keeps both fragments' views alive while swiping between
        // them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabAdapter.getData().size(); i++) {
                    tabAdapter.getData().get(i).setSelect(false);
                }
                // Example: swiping to page 1 clears both flags, then selects the second category.
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();

                // Position 1 is twoFragment, so its categories are retried each time that page is
                // selected, whether by swipe or by tab tap.
                if (position == 1) {
                    twoFragment.retryLoadCategories();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
