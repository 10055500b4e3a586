package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.MessageEntity;
import com.talvador.edu.main.tab5.adapter.V2MessageCenterTabAdapter;
import com.talvador.edu.utils.ClickUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：系统消息、订单消息、评论消息三个页签。
 * The tabs show an unread dot from the message summary. The order and comment pages load when
 * their tab is first shown. "全部已读" marks all system messages (system tab) or all order messages
 * (order tab) as read, then reloads that page and the dots.
 */
public class V2MessageCenterActivity extends BaseActivity<V2MessageCenterContract.View2, V2MessageCenterContract.Presenter>
        implements V2MessageCenterContract.View2 {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.tv_all_read)
    public TextView tv_all_read;
    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    private V2MessageCenterTabAdapter tabAdapter;
    private final List<CategoryEntity> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private V2MessageNewFragment newFragment;
    private V2MessageOrderFragment orderFragment;
    private V2MessageNewCommentFragment commentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_v2_message_center;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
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
        mTvTitle.setText("消息中心");
    }

    @Override
    public V2MessageCenterContract.Presenter createPresenter() {
        return new MessageCenterPresenter(context);
    }

    @Override
    public V2MessageCenterContract.View2 createView() {
        return this;
    }

    @Override
    public void initWidgets() {
        tabs.add(new CategoryEntity("系统消息", "1"));
        tabs.add(new CategoryEntity("订单消息", "2"));
        tabs.add(new CategoryEntity("评论消息", "3"));
        tabs.get(0).setSelect(true);

        // After recreation the pager reuses the pages the manager restored under their tags, so
        // the fields take those.
        Fragment restored0 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment restored1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        Fragment restored2 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":2");
        newFragment = restored0 instanceof V2MessageNewFragment ? (V2MessageNewFragment) restored0 : new V2MessageNewFragment();
        orderFragment = restored1 instanceof V2MessageOrderFragment ? (V2MessageOrderFragment) restored1 : new V2MessageOrderFragment();
        commentFragment = restored2 instanceof V2MessageNewCommentFragment ? (V2MessageNewCommentFragment) restored2 : new V2MessageNewCommentFragment();
        fragments.add(newFragment);
        fragments.add(orderFragment);
        fragments.add(commentFragment);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(layoutManager);
        tabAdapter = new V2MessageCenterTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        tabAdapter.setList(tabs);
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.rl_layout) {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // All three pages stay alive, so each list is kept while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        tv_all_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                int position = viewPager.getCurrentItem();
                if (position == 0) {
                    presenter.markAllSystemRead();
                } else if (position == 1) {
                    presenter.markAllOrderRead();
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter.requestUnread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading a message elsewhere changes the counts.
        if (presenter != null && view != null) {
            presenter.requestUnread();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelect(i == position);
        }
        tabAdapter.notifyDataSetChanged();
        rv_tab.smoothScrollToPosition(position);
        // "全部已读" applies to the system and order pages only.
        tv_all_read.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        // The order and comment pages load on their first showing; later calls do nothing.
        if (position == 1) {
            orderFragment.loadFirstPage();
        } else if (position == 2) {
            commentFragment.loadFirstPage();
        }
    }

    /**
     * 未读数量：系统、订单、评论三个页签的红点
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showMessage(MessageEntity data) {
        if (data == null) {
            return;
        }
        tabs.get(0).setNum(data.getSystem_count());
        tabs.get(1).setNum(data.getOrder_count());
        tabs.get(2).setNum(data.getNews_comment_count());
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderList(BaseListEntity data) {
    }

    @Override
    public void showCommentList(BaseListEntity data) {
    }

    @Override
    public void showNewList(BaseListEntity data) {
    }

    /**
     * All order messages were marked read.
     */
    @Override
    public void onAllOrderRead() {
        if (orderFragment.refreshLayout != null) {
            orderFragment.refreshLayout.autoRefresh();
        }
        presenter.requestUnread();
    }

    /**
     * All system messages were marked read.
     */
    @Override
    public void onAllSystemRead() {
        if (newFragment.refreshLayout != null) {
            newFragment.refreshLayout.autoRefresh();
        }
        presenter.requestUnread();
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * The counts keep what they showed when the summary cannot be read.
     */
    @Override
    public void showError(int type) {
    }
}
