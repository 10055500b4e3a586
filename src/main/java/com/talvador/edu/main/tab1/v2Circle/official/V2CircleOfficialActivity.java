/*
 * Shows a paged feed of circle posts for one fixed user id, fetched through the presenter, with
 * pull-to-refresh and load-more driven by page and totalPage. Taps inside a row are routed by
 * child view id to detail screens, to login when signed out, or to like and vote requests. The
 * presenter answers through the view callbacks, and the like and vote replies patch the adapter
 * item at the row index saved before the request went out. initView attaches listeners to the
 * adapter built in initWidgets, so initWidgets must have run first. A comment bar, a translucent
 * overlay and a share popup share the overlay's visibility.
 */
package com.talvador.edu.main.tab1.v2Circle.official;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CircleIntroduceEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.main.tab1.adapter.CircleListAdapter;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.v2Circle.V2CircleContract;
import com.talvador.edu.main.tab1.v2Circle.V2CirclePresenterImpl;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.tab5.dialog.HintDialog;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 官方号动态
 */
public class V2CircleOfficialActivity extends BaseActivity<V2CircleContract.V2CircleView, V2CircleContract.V2CirclePresenter> implements V2CircleContract.V2CircleView, View.OnClickListener {
    /**
     * Filled by V2CircleOfficialActivity_ViewBinding from the layout and cleared to null again on
     * unbind.
     */
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;

    /**
     * Built empty in initWidgets; list replies replace or extend its data, and like and vote
     * replies edit its items in place.
     */
    private CircleListAdapter adapter;
    /**
     * page counts from 1; page 1 replaces the list and later pages append. totalPage starts at 1,
     * so load-more stops at once until a list response reports more pages. position holds the row
     * last acted on, so vote replies can update that entity; likePosition the row whose like was
     * tapped.
     */
    private int page = 1, totalPage = 1, position = 0, likePosition = 0;
    /**
     * Created by showSharePopup; onClick and shareToPlatform dismiss it, so they depend on that
     * method having run first.
     */
    private PopupWindow sharePopup;
    /**
     * Read by shareToPlatform for the shared web page and by the copy button for the clipboard
     * text.
     */
    private String shareTitle = "", shareThumb = "", shareDesc = "", shareUrl = "";
    /**
     * Passed unchanged, in this order, to createComment when the send button is tapped.
     */
    private String commentTargetId = "", replyUserId = "", replyUserName = "", replyCommentId = "", replyContent = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_title_list;
    }

    @Override
    public V2CircleContract.V2CirclePresenter createPresenter() {
        return new V2CirclePresenterImpl(context);
    }

    @Override
    public V2CircleContract.V2CircleView createView() {
        return this;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar, and keyboardEnable lets the window
        // adjust when the keyboard opens for the comment bar.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V2CircleOfficialActivity.this.finish();
            }
        });
        mTvTitle.setText("官方号动态");
    }

    @Override
    public void initWidgets() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A null list gives an empty adapter until the first page arrives.
        adapter = new CircleListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The introduce reply reaches showCircleIntroduce, which does nothing with it here.
        presenter.getCircleIntroduce();
        loadPage();
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes showCircleList replace the list instead of appending to it.
                page = 1;
                loadPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, page 2 moves to 3 and requests it; at page 3 the footer shows
                // no more data and nothing is sent.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    loadPage();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter holds V2CircleEntity rows, so the cast matches what showCircleList
                // puts in.
                List<V2CircleEntity> data = (List<V2CircleEntity>) adapter.getData();
                // The row index is stored before any request is sent.
                V2CircleOfficialActivity.this.position = position;
                String id = data.get(position).getId();
                switch (view.getId()) {
                    case R.id.mIvHead:
                        // Only posts whose user_id equals the id that loadPage requests open
                        // another instance of this screen; other avatars do nothing.
                        if (TextUtils.equals(data.get(position).getUser_id(), "100000")) {
                            navigateTo(V2CircleOfficialActivity.class);
                        }
                        break;
                    case R.id.ll_comment:
                        if (App.isLoggedIn()) {
                            // The same details screen is used for comment and share; the two
                            // boolean extras tell it which action to start with.
                            startActivity(new Intent(context, V2CircleDetailsActivity.class).putExtra("id", id).putExtra("is_comment", true).putExtra("is_share", false));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.ll_share:
                        if (App.isLoggedIn()) {
                            startActivity(new Intent(context, V2CircleDetailsActivity.class).putExtra("id", id).putExtra("is_comment", false).putExtra("is_share", true));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mLayZan:
                        // The fast-click check runs before the login check, so a burst of taps
                        // sends at most one like; likePosition is saved before the request so
                        // onLikeSuccess updates that row.
                        if (!ClickUtils.isFastClick()) {
                            if (App.isLoggedIn()) {
                                likePosition = position;
                                presenter.likeCircle(id);
                            } else {
                                CustomToastUtils.showShortToast("请先登录");
                                navigateTo(LoginActivity.class);
                            }
                        }
                        break;
                    case R.id.ll_layout:
                        // Opening the details has no login check, unlike comment and share.
                        startActivity(new Intent(context, V2CircleDetailsActivity.class).putExtra("id", id));
                        break;
                    case R.id.ll_information:
                        // Information and course rows pass href_id, not the post id, to their
                        // detail screens.
                        startActivity(new Intent(context, InformationDetailsActivity.class).putExtra("id", data.get(position).getHref_id()));
                        break;
                    case R.id.ll_course:
                        startActivity(new Intent(context, BookDetailsActivity.class).putExtra("id", data.get(position).getHref_id()));
                        break;
                    case R.id.iv_wenquan:
                        if (App.isLoggedIn()) {
                            // The questionnaire link opens href_url in the in-app web view, and
                            // only when logged in.
                            startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", data.get(position).getHref_url()));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                }
            }
        });
        adapter.setVoteClickListener(new CircleListAdapter.VoteClickListener() {
            @Override
            public void onVote(String isVoted, String voteId, String optionId, int position) {
                // An isVoted of "1" stops here with a toast, before the fast-click check or the
                // dialog.
                if (TextUtils.equals(isVoted, "1")) {
                    CustomToastUtils.showShortToast("您已经投过票了不能再次投票");
                    return;
                }
                if (!ClickUtils.isFastClick()) {
                    HintDialog dialog = new HintDialog(context, "确认投票吗？", "投票后将无法重新投票", "确认", "取消");
                    dialog.setConfirmListener(new HintDialog.HintConfirmListener() {
                        @Override
                        public void onClick() {
                            // position is set only when the user confirms, so cancelling the
                            // dialog leaves it unchanged; onVoteSuccess reads it to find the row.
                            V2CircleOfficialActivity.this.position = position;
                            presenter.voteCircle(voteId, optionId);
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Tapping the dimmed overlay drops the draft text and closes the comment bar and keyboard.
        mViewTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V2CircleOfficialActivity.this.mEtContents.setText("");
                hideKeyboard();
                mLayBottom.setVisibility(View.GONE);
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCircleIntroduce(CircleIntroduceEntity data) {

    }

    @Override
    public void onCreateCircleSuccess() {

    }

    @Override
    public void showCircleList(BaseListEntity data) {
        // Both the list and the page info come from the response's data object.
        List<V2CircleEntity> datalist = (List<V2CircleEntity>) data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // totalPage is taken only from non-empty pages, so an empty reply keeps the previous
            // count.
            totalPage = data.getData().getPage().getTp();
            // For example, a refresh at page 1 swaps in the new rows, while page 2 appends them
            // after page 1's rows.
            if (page == 1) {
                adapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (page == 1) {
            // An empty first page clears the list; an empty later page only ends the footer's
            // loading, and page keeps its raised value.
            refreshLayout.finishRefresh();
            adapter.setList(null);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLikeSuccess(NumEntity data) {
        // A null reply leaves the row as it was.
        if (data != null) {
            V2CircleEntity entity = adapter.getItem(likePosition);
            entity.setIs_like(data.getIs_like());
            entity.setLike_num(data.getLike_num());
            // The whole list is redrawn, not just the liked row.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int type) {
        // A failed load-more steps page back so the next pull asks for the same page again: a
        // failure on page 3 sets page to 2, and the next load-more requests 3. The type argument
        // is not read.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onVoteSuccess(V2CircleEntity data) {
        if (data != null) {
            // Only the vote fields are copied from the reply into the existing item, and only that
            // row is redrawn.
            V2CircleEntity entity = adapter.getItem(position);
            entity.setVote_title(data.getVote_title());
            entity.setVote_count(data.getVote_count());
            entity.setInterval(data.getInterval());
            entity.setVote_list(data.getVote_list());
            entity.setIs_have(data.getIs_have());
            entity.setEnd_time(data.getEnd_time());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSend:
                if (App.isLoggedIn()) {
                    // The text is trimmed first, so input of only spaces counts as empty and gets
                    // the prompt.
                    String content = mEtContents.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CustomToastUtils.showShortToast("请输入您的评论");
                        return;
                    }
                    presenter.createComment(commentTargetId, replyUserId, replyUserName, content, replyCommentId, replyContent);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvWxFriend:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvCopy:
                // The copy puts shareUrl on the clipboard as plain text, then closes the share
                // popup.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                cm.setPrimaryClip(mClipData);
                CustomToastUtils.showShortToast("已复制到剪切板");
                sharePopup.dismiss();
                break;
        }
    }


    @Override
    public void onCommentSuccess() {
        CustomToastUtils.showShortToast("评论成功");
        mEtContents.setText("");
        hideKeyboard();
        mLayBottom.setVisibility(View.GONE);
        mViewTranslucent.setVisibility(View.GONE);
    }

    @Override
    public void onUploadSuccess(UploadEntity data) {

    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Delegates to bindToLifecycle, so Rx streams composed with this transformer end with the
        // activity's lifecycle.
        return bindToLifecycle();
    }

    /**
     * 列表请求
     */
    private void loadPage() {
        // The page number is sent as a string, together with the same fixed user id that the
        // avatar check compares against.
        presenter.getCircleList("100000", "" + page);
    }

    //弹出软键盘
    private void showCommentInput() {
        // The overlay is shown together with the input bar so a tap outside the bar reaches the
        // overlay's close handler.
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLayBottom.setVisibility(View.VISIBLE);
        // The field is made focusable before requestFocus, because showSoftInput only opens the
        // keyboard for a focused view.
        mEtContents.setFocusable(true);
        mEtContents.setFocusableInTouchMode(true);
        mEtContents.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtContents, 0);
    }

    //弹出分享弹框
    @SuppressLint("WrongConstant")
    private void showSharePopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is open.
        sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popLayout = inflate.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // A background drawable is set here because outside touches dismiss a PopupWindow only
        // when it has one.
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        // The popup is anchored to the bottom of the whole window rather than to a row.
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopup.setAnimationStyle(R.style.popupAnimationBottom);
        //添加pop窗口关闭事件
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        // Reapplies the popup's current settings to the window that is already showing.
        sharePopup.update();
    }

    /**
     * 分享到第三方平台
     */
    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        // The popup is closed before the share starts, so it is not left on screen behind the
        // share sheet.
        sharePopup.dismiss();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(context, shareThumb));  //缩略图
        web.setDescription(shareDesc);//描述
        // ShareAction is given this activity through context, and results come back to
        // shareListener.
        new ShareAction((Activity) context).setPlatform(shareMedia)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    //分享监听
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomToastUtils.showShortToast("分享失败");
            // A null throwable skips the log, and the failure toast is still shown.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };
}
