/*
 * Shows the result report of one finished exercise. The exercise id arrives in the launching
 * intent and the presenter reloads the report on every resume. showReport then fills the header
 * texts, the right, wrong and unanswered counts with the pie chart, the fill-in-the-blank block
 * and the question list. Fields taken from the report start as empty strings, so click handlers
 * can tell the report has not arrived yet. Clicks open the answer screen in report or rating mode,
 * restart the same paper, or open a bottom share popup whose buttons share or copy the report
 * link.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.V3DoExerciseReportEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer.V3AnswerActivity;
import com.talvador.edu.main.tab2.adapter.ExerciseReportAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.CustomPieChart;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.ObservableTransformer;

public class V3DoExerciseReportActivity extends BaseActivity<ReportContract.ReportView, ReportContract.ReportPresenter> implements View.OnClickListener, ReportContract.ReportView {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvRight)
    public ImageView mIvRight;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.customChart)
    public CustomPieChart customChart;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_grade)
    public TextView tv_grade;
    @BindView(R.id.tv_contents)
    public TextView tv_contents;
    @BindView(R.id.tv_paper_type)
    public TextView tv_paper_type;
    @BindView(R.id.tv_sub_time)
    public TextView tv_sub_time;

    @BindView(R.id.ll_tiankong)
    public LinearLayout ll_tiankong;
    @BindView(R.id.tv_tiankong_button)
    public TextView tv_tiankong_button;
    @BindView(R.id.tv_tian_count)
    public TextView tv_tian_count;
    @BindView(R.id.tv_tian_da_count)
    public TextView tv_tian_da_count;
    @BindView(R.id.tv_yi_tian_score_count)
    public TextView tv_yi_tian_score_count;
    /**
     * Set by showReport: true when the scored blank count differs from the answered blank count.
     * onClick ignores the blank-scoring button while it is false.
     */
    private boolean canRateFillBlank = false;

    @BindView(R.id.tv_topic_num)
    public TextView tv_topic_num;
    @BindView(R.id.tv_dui_count)
    public TextView tv_dui_count;
    @BindView(R.id.tv_cuo_count)
    public TextView tv_cuo_count;
    @BindView(R.id.tv_wei_count)
    public TextView tv_wei_count;
    @BindView(R.id.tv_time)
    public TextView tv_time;

    private ExerciseReportAdapter adapter;

    /**
     * exerciseId comes from the intent. paperId and userPaperType stay empty until showReport
     * runs, and onClick checks for that before using them.
     */
    private String exerciseId = "", paperId = "", userPaperType="";

    private PopupWindow sharePopup;
    private String shareTitle = "", shareImage="", shareContent="", shareUrl="";
    //分享结果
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
            if(t != null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("练习报告");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_v3_title_share_white);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that null is then passed on as
        // is to the presenter and to the answer screens.
        exerciseId = getIntent().getStringExtra("id");
    }

    @Override
    public void initWidgets() {
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Height keeps a 706:750 ratio to the screen width. Multiplying before dividing keeps
        // integer precision: a width of 1080 gives 1080*706/750 = 1016.
        int height = screenWidth * 706/750;
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        iv_bg.setLayoutParams(layoutParams);

        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // The list starts empty; showReport supplies the rows later.
        adapter = new ExerciseReportAdapter(null);
        rv_list.setAdapter(adapter);
        adapter.setClickListener(new ExerciseReportAdapter.OnQuestionClickListener() {
            @Override
            public void onQuestionClick(String questionId) {
                // Opens the answer screen at the tapped question, with the same report and rating
                // flags as the full-analysis button plus the question id.
                startActivity(new Intent(context, V3AnswerActivity.class).putExtra("id", exerciseId)
                        .putExtra("type", "2")
                        .putExtra("is_report",true)
                        .putExtra("report_sub_id",questionId)
                        .putExtra("is_rating",true));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_again){
            if (ClickUtils.isFastClick()) {
                return;
            }
            // paperId is only known after the report loads. Until then a toast is shown instead of
            // opening the paper.
            if(TextUtils.isEmpty(paperId)){
                CustomToastUtils.showShortToast("数据正在加载...");
                return;
            }
            // finish removes this report from the back stack after the paper is reopened, so going
            // back does not return to it.
            JumpUtils.openDoExerciseDetails(context,paperId);
            finish();
        }else if(v.getId() == R.id.tv_all_analysis){
            startActivity(new Intent(context, V3AnswerActivity.class).putExtra("id",exerciseId).putExtra("type","2")
            .putExtra("is_report",true).putExtra("is_rating",true));
        }else if(v.getId() == R.id.tv_tiankong_button){
            // While canRateFillBlank is false the tap does nothing, not even a toast.
            if(canRateFillBlank){
                if(TextUtils.isEmpty(userPaperType)){
                    CustomToastUtils.showShortToast("数据正在加载...");
                    return;
                }
                // Unlike the other answer-screen launches, this one passes the report's own paper
                // type instead of "2" and omits is_report.
                startActivity(new Intent(context, V3AnswerActivity.class).putExtra("id",exerciseId).putExtra("type",userPaperType)
                        .putExtra("is_rating",true));
            }
        }else if(v.getId() == R.id.mIvRight){
            showSharePopup();
        }
    }

    @SuppressLint("WrongConstant")
    private void showSharePopup(){
        // A new popup is built on every call and replaces the previous sharePopup reference.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = popupView.findViewById(R.id.popupwindow);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

        //微信好友
        View mTvWxFriend = popupView.findViewById(R.id.mTvWxFriend);
        mTvWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareToPlatform(SHARE_MEDIA.WEIXIN);
            }
        });

        //微信朋友圈
        View mTvWeiXinQuan = popupView.findViewById(R.id.mTvWxCircle);
        mTvWeiXinQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        //复制链接
        View mTvCopy = popupView.findViewById(R.id.mTvCopy);
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies shareUrl, which is still empty if the report has not loaded.
                ClipData clipData = ClipData.newPlainText("Label", shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                CustomToastUtils.showShortToast("已复制到剪切板");
                sharePopup.dismiss();
            }
        });

        // The window is dimmed to 0.6 alpha while the popup shows. The dismiss listener below
        // restores alpha 1.0 and clears the dim flag through this same params object.
        final WindowManager.LayoutParams lp = getWindow().getAttributes() ;
        lp.alpha = 0.6f ;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        // 设置点击窗口外边窗口消失
        sharePopup.setOutsideTouchable(true);
        // 从底部弹出
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //进入动画
        sharePopup.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f ;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        sharePopup.update();


    }

    private void shareToPlatform(SHARE_MEDIA share_media) {
        // Dismissing first also runs the dismiss listener, which undoes the window dimming.
        sharePopup.dismiss();

        // The web card uses the share fields from the last loaded report; before one loads they
        // are all empty strings.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        UMImage image = new UMImage(context, shareImage);
        web.setThumb(image);
        web.setDescription(shareContent);

        new ShareAction((Activity) context)
                .setPlatform(share_media)//传入平台
                .setCallback(shareListener)
                .withMedia(web)
                .share();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the counts are fetched again after returning from the
        // answer or rating screens opened here.
        presenter.loadReport(exerciseId);
    }

    /**
     * Errors from the presenter are ignored, and the screen keeps whatever it last showed.
     */
    @Override
    public void showError(int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_do_exercise_report;
    }

    @Override
    public void initView() {

    }

    @Override
    public ReportContract.ReportView createView() {
        return this;
    }

    @Override
    public ReportContract.ReportPresenter createPresenter() {
        return new ReportPresenterImpl(context);
    }

    @Override
    public void showReport(V3DoExerciseReportEntity data) {
        // A null report leaves every view and field as it was.
        if(data!=null){
            paperId = data.getPaper_id();
            userPaperType = data.getUser_paper_type();
            tv_title.setText(data.getTitle());
            tv_grade.setText(data.getGrade());
            tv_contents.setText(data.getCategory_name());
            tv_paper_type.setText(data.getCategory_name1());
            tv_sub_time.setText(data.getSub_time());
            tv_topic_num.setText(data.getTopic_num());
            tv_time.setText(data.getTime());

            int dui_count = data.getDui_count();
            int cuo_count = data.getCuo_count();
            int wei_count = data.getWei_count();
            tv_dui_count.setText(""+dui_count);
            tv_cuo_count.setText(""+cuo_count);
            tv_wei_count.setText(""+wei_count);

            // Percentages are truncated and the middle slice takes the remainder, so the three
            // always add up to 100: counts 1, 1, 1 give 33, 34 and 33. When the total is zero the
            // chart is left untouched, which avoids dividing by zero.
            int totalCount = dui_count+cuo_count+wei_count;
            if(totalCount>0){
                int duiPercent = (int)(dui_count*100.0/totalCount);
                int cuoPercent = (int)(cuo_count*100.0/totalCount);
                customChart.setPercent(duiPercent, 100-duiPercent-cuoPercent, cuoPercent);
            }

            int tian_count = data.getTian_count();
            if(tian_count>0){
                ll_tiankong.setVisibility(View.VISIBLE);
                tv_tian_count.setText(""+data.getTian_count());
                tv_tian_da_count.setText(""+data.getTian_da_count());
                tv_yi_tian_score_count.setText(""+data.getYi_tian_score_count());

                // If the scored count equals the answered count, rating is disabled and the button
                // gets the ccc background; otherwise rating is enabled with the rating background.
                if(data.getYi_tian_score_count() == data.getTian_da_count()){
                    canRateFillBlank = false;
                    tv_tiankong_button.setBackgroundResource(R.drawable.button_ccc_bg6);
                }else {
                    canRateFillBlank = true;
                    tv_tiankong_button.setBackgroundResource(R.drawable.button_v3_report_pinfen);
                }
            }else {
                // With no blank questions the block is hidden, but canRateFillBlank keeps its
                // previous value.
                ll_tiankong.setVisibility(View.GONE);
            }


            // The report's data list must not be null, because its size is read before the rows
            // are handed to the adapter.
            adapter.setListSize(data.getDatalist().size());
            adapter.setNewData(data.getDatalist());

            // The share fields are replaced on each load, so the popup always uses the latest
            // report's title, text, image and link.
            shareTitle = data.getShare_title();
            shareContent = data.getShare_content();
            shareUrl = data.getShare_url();
            shareImage = data.getShare_image();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Requests that use this transformer are tied to the activity lifecycle through
        // bindToLifecycle.
        return bindToLifecycle();
    }
}
