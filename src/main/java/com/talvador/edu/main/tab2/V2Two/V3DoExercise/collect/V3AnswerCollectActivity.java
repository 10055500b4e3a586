/*
 * Shows either the user's collected questions (type "1") or their wrong-question set (type "2"),
 * as a horizontal tab strip above a ViewPager with one fragment per category. initData asks the
 * presenter for categories, and the presenter answers through showCollectCategories or
 * showWrongCategories. Those methods either show the empty-state view or rebuild the pages through
 * setupTabs and then setupViewPager. The tab strip and the pager stay in step through the isSelect
 * flag on the shared category entities. Coming back from the type selector with result code 1026
 * reloads the same category list.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.V3ErrorCategoryEntity;
import com.talvador.edu.main.tab2.adapter.ErrorCategoryAdapter2;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V3AnswerCollectActivity extends BaseActivity<SelectTypeContract.SelectTypeView, SelectTypeContract.SelectTypePresenter> implements SelectTypeContract.SelectTypeView, View.OnClickListener {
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
     * Created in initWidgets with no data; setupViewPager gives it the same entity list the pages
     * are built from, so isSelect flags set here are the ones the click listener reads.
     */
    private ErrorCategoryAdapter2 adapter;
    /**
     * One fragment per category, in category order, so index i is both tab i and pager page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the "type" extra; a missing extra or any value other than "1" or "2" leaves the
     * title unset and loads nothing.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_answer_collect;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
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
    public void initView() {
        // Uses the adapter field, so initWidgets must already have created it. Tapping the
        // selected tab does nothing; otherwise only the pager moves, and its onPageSelected then
        // updates the highlight and loads that page.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                List<V3ErrorCategoryEntity> data = adapter.getData();

                if (view.getId() == R.id.rl_layout) {
                    if (data.get(i).isSelect()) {
                        return;
                    }
                    viewPager.setCurrentItem(i);
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_tab.setLayoutManager(layoutManager);
        // Starts empty; setupViewPager fills it once categories arrive.
        adapter = new ErrorCategoryAdapter2(null);
        rv_tab.setAdapter(adapter);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "1")) {
            mTvTitle.setText("题目收藏");
            presenter.loadCollectCategories("1");
        } else if (TextUtils.equals(type, "2")) {
            mTvTitle.setText("错题集");
            presenter.loadWrongCategories("1");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_set) {
            openTypeSelector();
        }
    }

    /**
     * Passes the current type on so the selector works on the same list; its result comes back to
     * resultLauncher.
     */
    public void openTypeSelector() {
        Intent intent = new Intent(context, V3CollectSelectTypeActivity.class);
        intent.putExtra("type", type);
        /**
         * 将你需要跳转的Activity对象传给Intent，跳转
         */
        resultLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer so the registration exists before the activity starts,
     * which registerForActivityResult requires. Only a result with non-null data and code 1026
     * triggers a reload, and the reload rebuilds all tabs.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        if (result.getResultCode() == 1026) {
                            if (TextUtils.equals(type, "1")) {
                                presenter.loadCollectCategories("1");
                            } else if (TextUtils.equals(type, "2")) {
                                presenter.loadWrongCategories("1");
                            }
                        }
                    }
                }
            });

    @Override
    public SelectTypeContract.SelectTypePresenter createPresenter() {
        return new CollectSelectTypePresenter(context);
    }

    @Override
    public SelectTypeContract.SelectTypeView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> provideTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showError(int i) {

    }

    @Override
    public void showCollectCategories(BaseListEntity baseListEntity) {
        // A null result shows the empty-state view but leaves any existing tabs and pages
        // untouched.
        if (baseListEntity == null) {
            ll_no_data.setVisibility(View.VISIBLE);
            return;
        }
        List<V3ErrorCategoryEntity> list = baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            /**
             * 有数据
             */
            ll_no_data.setVisibility(View.GONE);
            setupTabs(list);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWrongCategories(BaseListEntity baseListEntity) {
        // Same handling as showCollectCategories, for the wrong-question list.
        if (baseListEntity == null) {
            ll_no_data.setVisibility(View.VISIBLE);
            return;
        }
        List<V3ErrorCategoryEntity> list = baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            /**
             * 有数据
             */
            ll_no_data.setVisibility(View.GONE);
            setupTabs(list);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers only pass non-empty lists, which list.get(0) below relies on.
     */
    private void setupTabs(List<V3ErrorCategoryEntity> list) {
        rly_tab.setVisibility(View.VISIBLE);
        // Old pages are removed and the removal is executed at once, so the tag lookup below
        // cannot hand a removed fragment back on a reload.
        if (!fragments.isEmpty()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }
        fragments.clear();

        // On the first build after the activity is recreated, the list is still empty, so
        // fragments restored by the manager are found by the pager's tag; for pager id 42 and page
        // 2 the tag is "android:switcher:42:2".
        for (int i = 0; i < list.size(); i++) {
            // After recreation the pager reuses the fragment the manager restored under this tag.
            Fragment restored = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            fragments.add(restored instanceof V3AnswerCollectFragment ? restored : new V3AnswerCollectFragment());
        }
        // Each fragment gets the type plus the sub list and category_two_id of the category at the
        // same index.
        for (int i = 0; i < list.size(); i++) {
            ((V3AnswerCollectFragment) fragments.get(i)).setupList(type,
                    list.get(i).getSub_list(),
                    list.get(i).getCategory_two_id());
        }
        // Marks the first tab as selected to match the pager, which starts on page 0.
        list.get(0).setSelect(true);
        setupViewPager(list); // 设置ViewPager
    }


    private void setupViewPager(List<V3ErrorCategoryEntity> list) {
        adapter.setList(list);

        // A new adapter is set on every rebuild, so getCount and getItem read the freshly filled
        // fragments list.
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
        //设置ViewPager缓存数量
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page returns early, so its list is not reloaded.
                if (adapter.getData().get(position).isSelect()) {
                    return;
                }
                // Clears every flag before setting one, so exactly one tab is highlighted.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.getData().get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                rv_tab.smoothScrollToPosition(position);
                ((V3AnswerCollectFragment) fragments.get(position)).loadFirstPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With 500 ms total and a 1000 ms interval, this acts as a single call after about 500 ms.
        // It loads page 0 because onPageSelected does not fire for the starting page, and tab 0 is
        // already flagged selected anyway.
        new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Guards against a rebuild that left no pages.
                if (!fragments.isEmpty()) {
                    ((V3AnswerCollectFragment) fragments.get(0)).loadFirstPage();
                }
            }
        }.start();
    }

    @Override
    public void showSubmitCategories(BaseListEntity entity) {

    }
}
