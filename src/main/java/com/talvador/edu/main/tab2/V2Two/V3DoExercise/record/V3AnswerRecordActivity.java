/*
 * Presents test records grouped by category: a horizontal strip of category tabs sits above a
 * ViewPager holding one V3AnswerRecordFragment per category. initData asks the presenter for
 * categories of type "1". showCategories then either shows the no-data layout or hands the list to
 * setupFragments, which replaces the fragments, gives each one its sub-categories and id, and lets
 * setupViewPager link the pager and the tab strip. A tab tap moves the pager. A page change marks
 * the matching tab, scrolls the strip to it and loads that fragment the first time it is shown.
 * Coming back from the type-selection screen with result code 1026 and data repeats the category
 * request.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.V3ErrorCategoryEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect.V3CollectSelectTypeActivity;
import com.talvador.edu.main.tab2.adapter.ErrorCategoryAdapter2;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V3AnswerRecordActivity extends BaseActivity<V3AnswerRecordContract.View2, V3AnswerRecordContract.Presenter> implements View.OnClickListener, V3AnswerRecordContract.View2 {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;


    @BindView(R.id.rly_tab)
    public RelativeLayout rly_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;

    /**
     * One fragment per category, kept in the same order as the tab list, so index i is tab i and
     * page i; the pager adapter, the page listener and the start-up timer all read it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab strip adapter, created in initWidgets; initView sets its click listener, so initWidgets
     * has to run first. The select flag on its items decides which tab is highlighted.
     */
    private ErrorCategoryAdapter2 adapter;


    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the activity result API requires. Only result code 1026 with a non-null data intent
     * reloads the categories; a cancel or any other code leaves the screen unchanged.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null && result.getResultCode() == 1026) {
                        presenter.refreshByType("1");
                    }
                }
            });


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_answer_collect;
    }

    @Override
    public V3AnswerRecordContract.Presenter createPresenter() {
        return new ExerciseRecordPresenter(context);
    }

    @Override
    public V3AnswerRecordContract.View2 createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_set) {
            openSelectType();
        }
    }


    @Override
    public void initData() {
        // The result callback repeats this same request, so both paths rebuild the tabs through
        // showCategories.
        presenter.refreshByType("1");
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置标题处内容
        mTvTitle.setText("测试记录");

    }

    @Override
    public void initView() {
        // Tapping an already selected tab does nothing. Otherwise the pager moves, and its page
        // listener, not this handler, updates the highlight and starts loading.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V3ErrorCategoryEntity> data = adapter.getData();
                if (view.getId() == R.id.rl_layout) {
                    if (data.get(position).isSelect()) {
                        return;
                    }
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(linearLayoutManager);
        adapter = new ErrorCategoryAdapter2(null);
        rv_tab.setAdapter(adapter);
    }


    @Override
    public void showError(int targetState) {

    }

    @Override
    public void showCategories(BaseListEntity data) {
        // A null answer shows the no-data layout but leaves any earlier tabs and fragments in
        // place.
        if (data == null) {
            ll_no_data.setVisibility(View.VISIBLE);
            return;
        }

        List<V3ErrorCategoryEntity> datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            setupFragments(datalist);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRecordPage(BaseListEntity list) {

    }

    /**
     * 知识点 分类选择 --- Fragment部分
     */
    private void setupFragments(List<V3ErrorCategoryEntity> data) {
        rly_tab.setVisibility(View.VISIBLE);
        // On a refresh the old fragments are removed, and executePendingTransactions runs that
        // removal at once, so the tag lookups below no longer find them and fresh fragments are
        // built. On the first call after recreation the list is empty, nothing is removed and
        // restored fragments are reused.
        if (!fragments.isEmpty()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
            supportFragmentManager.executePendingTransactions();
        }
        fragments.clear();
        for (int i = 0; i < data.size(); i++) {
            // After recreation the pager reuses the fragment the manager restored under this tag.
            Fragment restored = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            fragments.add(restored instanceof V3AnswerRecordFragment ? restored : new V3AnswerRecordFragment());
        }
        // Fragment i receives the sub-list and the second-level id of category i.
        for (int i = 0; i < data.size(); i++) {
            ((V3AnswerRecordFragment) fragments.get(i)).setSubCategories(data.get(i).getSub_list(), data.get(i).getCategory_two_id());
        }

        // Page 0 is shown first without a page-selected callback, so the first tab is marked here.
        // Requires data to be non-empty, which showCategories checks.
        data.get(0).setSelect(true);
        //viewPager
        setupViewPager(data);
    }

    private void setupViewPager(List<V3ErrorCategoryEntity> data) {
        adapter.setList(data);
        // FragmentPagerAdapter calls getItem only for positions where the fragment manager holds
        // no fragment under its tag, which is why setupFragments reuses tagged fragments to keep
        // this list and the manager in agreement.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return "";
            }
        });
        // Keeping every page alive means switching tabs never destroys a fragment, so each
        // fragment's loaded flag and list survive tab changes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                // All flags are cleared before the selected one is set. Swiping from page 0 to
                // page 2 unmarks tab 0 and marks tab 2 before the strip is redrawn and scrolled.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.getData().get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                //切换按钮 跳转
                rv_tab.smoothScrollToPosition(position);
                //当前显示的加载数据
                ((V3AnswerRecordFragment) fragments.get(position)).loadIfNeeded();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // The first page never triggers onPageSelected, so its first load is started here about
        // 500 ms later; onTick is empty and only onFinish does work.
        new CountDownTimer(500, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (!fragments.isEmpty()) {
                    ((V3AnswerRecordFragment) fragments.get(0)).loadIfNeeded();
                }
            }
        }.start();


    }


    /**
     * Opens the type-selection screen with type "3"; its answer returns to resultLauncher, which
     * may reload the categories.
     */
    public void openSelectType() {
        Intent intent = new Intent(context, V3CollectSelectTypeActivity.class);
        intent.putExtra("type", "3");
        resultLauncher.launch(intent);
    }


}
