/*
 * Shows a three-tab message screen for the user's circle activity: a row of tabs in a three-column
 * grid drives a ViewPager of three fragment pages, the first listing the user's own circle posts,
 * and a count request writes a number into each tab. initWidgets builds the tab list, the pager
 * and the page-change listener; initView then attaches the tab click handler to the adapter that
 * initWidgets created, so that order is required. Tab taps and page swipes both keep exactly one
 * tab selected and in step with the pager. Counts are fetched again on every resume.
 */
package com.talvador.edu.main.tab1.v2Circle.message;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V2CircleNumEntity;
import com.talvador.edu.main.tab1.adapter.CircleMessageTabAdapter;
import com.talvador.edu.main.tab1.v2Circle.message.myCircle.V2MyCircleFragment;
import com.talvador.edu.main.tab1.v2Circle.message.myConmment.V2MyCommentFragment;
import com.talvador.edu.main.tab1.v2Circle.message.myZan.V2MyZanFragment;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V2CircleMessageActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Holds the three tab entries; indexes 0, 1 and 2 line up with the pager pages and with the
     * circle, reply and like counts set in loadMessageCounts.
     */
    private CircleMessageTabAdapter tabAdapter;

    private List<CategoryEntity> categories = new ArrayList<>();

    /**
     * The comment and like pages are kept in fields so onPageSelected can ask them to load again.
     */
    private V2MyCircleFragment myCircleFragment;
    private V2MyCommentFragment myCommentFragment;
    private V2MyZanFragment myZanFragment;
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Requests the tab counts for the stored app user id and writes them into the tab entries.
     * Errors are ignored, so the tabs keep whatever numbers they had.
     */
    public void loadMessageCounts() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService()
                .requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_prompt,params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(context, new BaseObserver<String>() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onNext(String responseResult) {
                        JsonObject object = new JsonParser().parse(responseResult).getAsJsonObject();
                        // toString gives the element's JSON text, so only a numeric code of 0
                        // passes; any other code leaves the counts untouched.
                        if (object.get("code").toString().equals("0")) {

                            V2CircleNumEntity numEntity = new Gson().fromJson(new JsonParser().parse(responseResult).getAsJsonObject().get("data").toString(), V2CircleNumEntity.class);
                            if (numEntity!=null){
                                // Relies on the tab list already holding three entries from
                                // initWidgets: circle_count goes to the first tab, reply_count to
                                // the second and like_count to the third.
                                tabAdapter.getData().get(0).setNum(numEntity.getCircle_count());
                                tabAdapter.getData().get(1).setNum(numEntity.getReply_count());
                                tabAdapter.getData().get(2).setNum(numEntity.getLike_count());
                                tabAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the counts also refresh when the user
        // comes back to this screen.
        loadMessageCounts();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
                .titleBar(mToolbar)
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
        mTvTitle.setText("圈子消息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v2_circle_message;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view contract is used; the screen's one request is made directly in
        // loadMessageCounts.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // tabAdapter is created in initWidgets, so that method must have run before this one or
        // this call fails on a null adapter.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                List<CategoryEntity> list = adapter.getData();
                switch (view.getId()) {
                    // Clears every flag, sets only the tapped one, then moves the pager; when the
                    // page actually changes, onPageSelected repeats the same selection work and
                    // runs that page's reload.
                    case R.id.rl_layout:
                        for (int index = 0; index < list.size(); index++) {
                            list.get(index).setSelect(false);
                        }
                        list.get(i).setSelect(true);
                        viewPager.setCurrentItem(i);
                        tabAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // Tab order fixes page order: these three entries match the three fragments added below by
        // index. The first tab starts selected because the pager starts on page 0.
        categories.add(new CategoryEntity("我的发言", "1"));
        categories.add(new CategoryEntity("我的评论", "2"));
        categories.add(new CategoryEntity("我的点赞", "2"));
        categories.get(0).setSelect(true);

        // Three spans in a vertical staggered grid put the three tabs side by side in one row.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Created with no data, then given the category list just below.
        tabAdapter = new CircleMessageTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        tabAdapter.setList(categories);

        // After recreation the pager reuses the pages the manager restored under their tags, so
        // the fields that onPageSelected calls take those.
        Fragment restored1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        Fragment restored2 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":2");
        if (myCircleFragment == null) {
            myCircleFragment = new V2MyCircleFragment();
        }

        if (myCommentFragment == null) {
            myCommentFragment = restored1 instanceof V2MyCommentFragment ? (V2MyCommentFragment) restored1 : new V2MyCommentFragment();
        }

        if (myZanFragment == null) {
            myZanFragment = restored2 instanceof V2MyZanFragment ? (V2MyZanFragment) restored2 : new V2MyZanFragment();
        }

        fragments.add(myCircleFragment);
        fragments.add(myCommentFragment);
        fragments.add(myZanFragment);

        // Empty page titles, since the tab row above the pager supplies the labels.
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
        // A limit equal to the page count keeps all three pages attached while swiping, so none is
        // destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int j = 0; j < tabAdapter.getData().size(); j++) {
                    tabAdapter.getData().get(j).setSelect(false);
                }
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();

                if (position == 1){
                    myCommentFragment.reload();
                }else if (position == 2){
                    myZanFragment.loadFirstPage();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
