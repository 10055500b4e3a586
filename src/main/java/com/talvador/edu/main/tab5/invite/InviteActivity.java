/*
 * Invitations screen: a paged list of invited users under a header with the invite count and
 * points earned, plus a banner image that opens a share popup. Pages are requested through the
 * presenter using pageNo. The first page also fills the header and the share title, text, link and
 * image kept in fields, and later pages are appended. Pull-to-refresh resets pageNo to 1,
 * load-more advances it until it reaches the page total tp, and showError steps it back after a
 * failed later page. The popup shares the stored link through the Umeng share SDK to the WEIXIN or
 * WEIXIN_CIRCLE target, or copies it to the clipboard.
 */
package com.talvador.edu.main.tab5.invite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.InviteEntity;
import com.talvador.edu.main.tab5.adapter.InviteAdapter;
import com.talvador.edu.main.tab5.invite.InviteContract.InvitePresenterBase;
import com.talvador.edu.main.tab5.invite.InviteContract.InviteView;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class InviteActivity extends BaseActivity<InviteView, InvitePresenterBase> implements InviteView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.iv_share)
    public ImageView iv_share;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;

    /**
     * Text views inside the list header, found once in initWidgets and filled from the first page
     * of each load.
     */
    private TextView countView, countIntegralView;

    private InviteAdapter adapter;

    /**
     * pageNo is the page last requested, and tp is the page total from the latest non-empty
     * response. tp starts at 1, so load-more stops at once until a response reports more pages.
     */
    private int pageNo = 1, tp = 1;
    private PopupWindow popupWindow;
    /**
     * Share details stay empty strings until the first page response sets them.
     */
    private String shareTitle = "", shareImage = "", shareContent = "", shareUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_invite;
    }

    @Override
    public void initWidgets() {
        View headView = LayoutInflater.from(context).inflate(R.layout.headview_tab5_invite, null);
        countView = headView.findViewById(R.id.tv_count);
        countIntegralView = headView.findViewById(R.id.tv_count_integral);
        // scale the banner to the screen width, keeping its 844:293 ratio
        ViewGroup.LayoutParams params = iv_share.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // For a 1080-pixel-wide screen the height is 1080 * 293 / 844 = 375, with integer division
        // dropping the fraction. Multiplying before dividing keeps that precision.
        params.height = params.width * 293 / 844;
        iv_share.setLayoutParams(params);

        // The adapter starts with no data; rows arrive through setList or addData in
        // showInviteInfo.
        adapter = new InviteAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headView);
    }

    @Override
    public InvitePresenterBase createPresenter() {
        return new InvitePresenter(context);
    }

    @Override
    public InviteView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(int type) {
        // A failed later page steps pageNo back so that load-more asks for it again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page only ends the refresh as failed; pageNo stays at 1.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showInviteInfo(InviteEntity data) {
        if (data != null) {
            // Header counts and share details are taken only from page 1, so a refresh updates
            // them and load-more leaves them alone.
            if (pageNo == 1) {
                countView.setText(data.getCount() + "位");
                countIntegralView.setText(data.getCount_integral());
                shareTitle = data.getShare_title();
                shareContent = data.getShare_content();
                shareUrl = data.getInvitation_url();
                shareImage = data.getShare_img();
                ImageLoader.with(context).load(data.getInvitation_pic()).placeholder(R.mipmap.icon_invite_bg).into(iv_share);
            }

            List<InviteEntity.DatalistBean> list = data.getDatalist();
            if (list != null && list.size() > 0) {
                // tp is updated only from a non-empty page, and it is the value the load-more
                // listener compares pageNo against.
                tp = data.getPage().getTp();
                if (pageNo == 1) {
                    // Page 1 replaces the rows, so a refresh drops earlier pages; later pages
                    // append.
                    adapter.setList(list);
                    refreshLayout.finishRefresh();
                } else {
                    adapter.addData(list);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // This branch runs for an empty or missing list. tp keeps its previous value.
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                    // An empty first page clears the rows.
                    adapter.setList(null);
                } else {
                    // An empty later page ends paging. The footer shows no more data, and pageNo
                    // stays at the empty page.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showSharePopup();
                break;
            case R.id.mTvWxFriend:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvCopy:
                // The copy case puts the stored invitation link on the clipboard as plain text and
                // closes the share popup.
                ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", shareUrl);
                myClipboard.setPrimaryClip(myClip);
                CustomToastUtils.showShortToast("已复制到剪切板");
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void initData() {
        loadInviteList();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("我的邀请");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, which also reloads the header and share
                // details.
                pageNo = 1;
                loadInviteList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with tp 3, load-more requests pages 2 and 3. The next pull finds pageNo
                // 3 >= 3 and ends with no more data.
                if (pageNo >= tp) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    loadInviteList();
                }
            }
        });
    }

    private void loadInviteList() {
        presenter.requestList(pageNo + "");
    }

    @SuppressLint("WrongConstant")
    private void showSharePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        // A new popup is built on each call, full screen width and as tall as its content. It is
        // focusable, so touches outside it and the back key can dismiss it.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout rl_popup = view.findViewById(R.id.popupwindow);
        // mViewTranslucent is shown while the popup is open. The dismiss listener below hides it
        // again, however the popup closes.
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Tapping anywhere on the popup's root layout dismisses it.
        rl_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored to the decor view and placed at the bottom of the window.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        popupWindow.update();
    }

    private void shareTo(SHARE_MEDIA share_media) {
        // The popup is closed before sharing. The four stored share fields build the web link card
        // sent to the chosen target.
        popupWindow.dismiss();
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setThumb(new UMImage(context, shareImage));
        umWeb.setDescription(shareContent);
        // ShareAction needs an Activity, so context must be this activity for the cast to succeed.
        new ShareAction((Activity) context)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .withMedia(umWeb)
                .share();
    }

    /**
     * The share callbacks are static and only show toasts or log, so they hold no reference to any
     * activity instance.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            CustomToastUtils.showShortToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };

}
