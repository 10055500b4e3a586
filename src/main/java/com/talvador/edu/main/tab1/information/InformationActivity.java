/*
 * Shows information pages for the category id passed in the intent. Without a second-level id, one
 * InformationFragment is shown and the channel strip stays hidden. Otherwise the presenter loads
 * the category's channels, and showHomeInfo builds one fragment per channel plus a horizontal tab
 * list kept in sync with the ViewPager in both directions. Changing page marks the matching tab
 * selected and asks the fragment to set up its own tabs. A 500 ms timer then shows the strip,
 * moves to the chosen page and closes the loading dialog.
 */
package com.talvador.edu.main.tab1.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.entity.TeacherDataEntity;
import com.talvador.edu.entity.V2InformationCategoryEntity;
import com.talvador.edu.main.tab1.adapter.InformationTabAdapter;
import com.talvador.edu.main.tab5.dialog.GoWechatDialog;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.WeChatUtils;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class InformationActivity extends BaseActivity<InformationContract.View2, InformationContract.Presenter> implements InformationContract.View2, View.OnClickListener, TitleView {
    /**
     * Category id from the intent extra "id"; used by initTabs, loadCategories, the search screen
     * and the WeChat entry's visibility check.
     */
    private String categoryId = "";
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvRight)
    public ImageView mIvRight;
    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rly_tab)
    public RelativeLayout rly_tab;
    @BindView(R.id.ll_go_wechat)
    public LinearLayout ll_go_wechat;
    /**
     * Id of the channel to open first, from the "two_id" extra. When it is empty, no channel list
     * is loaded. showHomeInfo replaces it with the first channel's id when it is empty or not
     * among the loaded channels.
     */
    private String twoId = "";
    /**
     * Pages backing the ViewPager, rebuilt by initTabs and showHomeInfo and read by the pager
     * adapters. Index i must match tab i in adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private InformationTabAdapter adapter;
    /**
     * Filled by loadTeacherData from the response and read by showShareDialog: the name appears in
     * the dialog and contents goes to WeChatUtils.launchMiniProgram.
     */
    private String categoryName = "";
    private String contents = "";


    @Override
    public InformationContract.Presenter createPresenter() {
        return new InformationPresenter(context);
    }

    @Override
    public InformationContract.View2 createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_information;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Fetches teacher data for the given type on an io thread and handles it on the main thread,
     * inside a ProgressObserver that shows a loading message. The code field is read as JSON text,
     * so the check matches the number 0. On success the category name and contents are stored and
     * the share dialog opens; otherwise the message field is toasted.
     */
    private void loadTeacherData(String type) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_teacher_data, params);
        ApiClient.getService().requestByType(url, type, AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String responseResult) {
                        JsonParser jsonParser = new JsonParser();
                        String code = jsonParser.parse(responseResult).getAsJsonObject().get("code").toString();
                        if (code.equals("0")) {
                            TeacherDataEntity dataEntity = new Gson().fromJson(jsonParser.parse(responseResult).getAsJsonObject().get("data").toString(), TeacherDataEntity.class);
                            categoryName = dataEntity.getCategory_name();
                            contents = dataEntity.getContents();
                            showShareDialog();
                        } else {
                            CustomToastUtils.showShortToast(jsonParser.parse(responseResult).getAsJsonObject().get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        CustomToastUtils.showShortToast(t.getMessage());
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Single-page setup for when no channel id was given. It hides the channel strip and shows one
     * InformationFragment for categoryId. After 500 ms it initialises that fragment's tabs and
     * closes the loading dialog.
     */
    private void initTabs() {
        rly_tab.setVisibility(View.GONE);
        fragments.clear();
        // The tag matches the one FragmentPagerAdapter gives its fragment at position 0, so a
        // fragment the FragmentManager restored after recreation is reused rather than a second
        // one being added.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        InformationFragment informationFragment = restored instanceof InformationFragment ? (InformationFragment) restored : new InformationFragment();
        fragments.add(informationFragment);
        informationFragment.setCategoryId(categoryId);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // The limit equals the page count, so the pager keeps every page alive instead of
        // destroying off-screen ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                fragments.get(position).onHiddenChanged(false);
                ((InformationFragment) fragments.get(position)).initTabs();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.getData().get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                rv_tab.scrollToPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
        // Calls onFinish once after 500 ms. The 1000 ms interval is longer than the whole run, and
        // onTick does nothing.
        new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                ((InformationFragment) fragments.get(0)).initTabs();
                cancelDialog();
            }
        }.start();
    }

    private void showShareDialog() {
        GoWechatDialog dialog = new GoWechatDialog(context, categoryName);
        dialog.setListener(new GoWechatDialog.GoWechatSubmitListener() {
            @Override
            public void onSubmit(String result) {
                WeChatUtils.launchMiniProgram(context, contents);
            }
        });
        dialog.show();
    }

    private void showWechatDialog(Context mContext) {
        V3SelectDialog confirmDialog = new V3SelectDialog(mContext, "温馨提示", "即将离开示例APP\n" + "跳转到【官方老师】微信", "取消", "确定");
        confirmDialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String isConfirm) {
                // Only the result "2" opens WeChat customer service; any other result does nothing
                // here.
                if (TextUtils.equals(isConfirm, "2")) {
                    WeChatUtils.openWeChatCustomerService(context, "https://work.weixin.qq.com/ca/YOUR_CONTACT_ID");
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showError(int statusCode) {
        // Only status code 3 is handled: it closes the loading dialog and shows a toast. Other
        // codes are ignored.
        switch (statusCode) {
            case 3:
                cancelDialog();
                CustomToastUtils.showShortToast("获取资讯分类失败");
                break;
        }
    }

    @Override
    public void showHomeInfo(BaseListEntity entity) {
        List<V2InformationCategoryEntity> data = (List<V2InformationCategoryEntity>) entity.getData().getDatalist();
        if (null != data && data.size() > 0) {
            int index = 0;
            // Picks the start page. With no twoId, the first channel is selected and its id kept.
            // Otherwise each channel whose id equals twoId is selected, and index ends at the last
            // match. Example: ids [a, b, c, d, e] with twoId e give index 4, while an unknown
            // twoId falls back to a with index 0.
            if (TextUtils.isEmpty(twoId)) {
                data.get(0).setSelect(true);
                twoId = data.get(0).getId();
            } else {
                int haveNum = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(data.get(i).getId(), twoId)) {
                        data.get(i).setSelect(true);
                        index = i;
                        haveNum++;
                    }
                }
                if (haveNum == 0) {
                    data.get(0).setSelect(true);
                    twoId = data.get(0).getId();
                }
            }
            adapter.setList(data);
            // Channel ids are copied into an array so fragment i gets ids[i] together with channel
            // i's sub list. Both loops rely on fragments and data having the same size and order.
            List<String> categoryIds = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                categoryIds.add(data.get(i).getId());
            }
            String[] ids = categoryIds.toArray(new String[categoryIds.size()]);
            fragments.clear();
            for (int i = 0; i < data.size(); i++) {
                // Same FragmentPagerAdapter tag as in initTabs, per position, so fragments
                // restored by the FragmentManager are reused.
                Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
                fragments.add(restored instanceof InformationFragment ? restored : new InformationFragment());
            }
            for (int i = 0; i < data.size(); i++) {
                ((InformationFragment) fragments.get(i)).setCategories(ids[i], data.get(i).getSub_list());
            }
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public CharSequence getPageTitle(int position) {
                    return "";
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            });
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onPageSelected(int position) {
                    // initTabs runs only on a fragment that is added and attached to the activity,
                    // which guards against a page being selected before its fragment exists.
                    if (!fragments.isEmpty()) {
                        if (fragments.get(position).isAdded() && fragments.get(position).getActivity() != null) {
                            ((InformationFragment) fragments.get(position)).initTabs();
                        }
                    }
                    // An already selected tab skips the redraw and scroll, such as the start page
                    // that showHomeInfo marked before the timer calls setCurrentItem. The
                    // fragment's initTabs above still runs.
                    if (adapter.getData().get(position).isSelect()) return;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(false);
                    }
                    adapter.getData().get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    rv_tab.scrollToPosition(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Copied into an effectively final local so the timer's anonymous class can read it.
            int finalIndex = index;
            new CountDownTimer(500, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    rly_tab.setVisibility(View.VISIBLE);
                    // The strip stays at its start for the first four tabs and jumps to the tab
                    // only from index 4 on. For example, index 2 scrolls to 0 and index 6 scrolls
                    // to 6.
                    rv_tab.scrollToPosition(finalIndex <= 3 ? 0 : finalIndex);
                    viewPager.setCurrentItem(finalIndex);
                    // setCurrentItem(0) on a pager already at page 0 does not call onPageSelected,
                    // so the first fragment's tabs are initialised here directly.
                    if (finalIndex == 0) {
                        if (!fragments.isEmpty()) {
                            if (fragments.get(0).isAdded() && fragments.get(0).getActivity() != null) {
                                ((InformationFragment) fragments.get(0)).initTabs();
                            }
                        }
                    }
                    cancelDialog();
                }
            }.start();
        } else {
            // An empty or null list hides the strip and clears the tabs, leaving the pager and
            // fragments as they were.
            rly_tab.setVisibility(View.GONE);
            adapter.setList(null);
        }
    }

    @Override
    public void showCategories(BaseListEntity data) {
        // The presenter's loadCategories answers here with the channel list that showHomeInfo builds.
        showHomeInfo(data);
    }

    @Override
    public void showInformationList(InformationEntity entity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvRight:
                startActivity(new Intent(context, SearchInformationActivity.class).putExtra("category_id", categoryId));
                break;
            case R.id.ll_go_wechat:
                // isFastClick filters a rapid repeat tap so the confirm dialog is not opened
                // twice.
                if (!ClickUtils.isFastClick())
                    showWechatDialog(context);
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void initData() {
        categoryId = getIntent().getStringExtra("id");
        twoId = getIntent().getStringExtra("two_id");
        showLoadingDialog(null, false, "");
        dismissDialog();
        // An empty or missing two_id takes the single-page path. Any other value asks the
        // presenter for the channel list, which comes back through showCategories.
        if (TextUtils.isEmpty(twoId)) {
            initTabs();
        } else {
            presenter.loadCategories(categoryId);
        }
        // TextUtils.equals accepts null, so a missing category id simply hides the WeChat entry;
        // only the exact id "139" shows it.
        ll_go_wechat.setVisibility(TextUtils.equals(categoryId, "139") ? View.VISIBLE : View.GONE);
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
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_v2_information_search);
    }

    @Override
    public void initView() {
        // Uses the adapter created in initWidgets, so that must have run first. Tapping an
        // unselected tab only moves the pager, and the pager listener then updates the selection
        // flags and scroll, so both ways of switching share one path.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int i) {
                List<V2InformationCategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.rl_layout:
                        if (data.get(i).isSelect()) return;
                        viewPager.setCurrentItem(i);
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // Horizontal list for the channel strip; the adapter starts empty and is filled by
        // showHomeInfo.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(manager);
        adapter = new InformationTabAdapter(null);
        rv_tab.setAdapter(adapter);
    }
}
