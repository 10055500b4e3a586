/*
 * Shows one paper's details and lets the user start it or buy it. initData reads the paper id from
 * the intent and asks the presenter for details. showPaperDetail fills the texts and the list, and
 * uses the paid flag, the purchase flag and the paper type to decide which of the two buttons
 * appear and what they say. onClick then dispatches on those button labels: a mode label opens a
 * confirm dialog that creates an exam paper, while the purchase labels open the VIP route or a buy
 * dialog. A successful purchase reloads the details, and a created paper opens the answer screen
 * and closes this one.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3DoExerciseDetailsEntity;
import com.talvador.edu.main.tab2.adapter.PaperDetailAdapter2;
import com.talvador.edu.main.tab5.balance.recharge.RechargeActivity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.ObservableTransformer;

/**
 * 做题部分 试卷详情页面
 */
public class V3DoExerciseDetailsActivity extends BaseActivity<DoExerciseDetailsContract.DoExerciseDetailsView, DoExerciseDetailsContract.DoExerciseDetailsPresenter> implements DoExerciseDetailsContract.DoExerciseDetailsView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.iv_bg1)
    public ImageView iv_bg1;
    @BindView(R.id.iv_bg2)
    public ImageView iv_bg2;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_answer_time)
    public TextView tv_answer_time;
    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;
    @BindView(R.id.mBtnZhenTi)
    public TextView mBtnZhenTi;
    @BindView(R.id.mBtnMoNi)
    public TextView mBtnMoNi;
    @BindView(R.id.mView)
    public View mView;

    /**
     * Created empty in initWidgets and filled by showPaperDetail, which assumes it already exists.
     */
    private PaperDetailAdapter2 mAdapter;

    /**
     * paperId comes from the intent in initData; examType is set by onClick to "1" for exam mode
     * or "2" for practice mode just before the start dialog, and onCreateSuccess reuses it when
     * opening the answer screen.
     */
    private String paperId = "", examType = "";
    /**
     * Copied from the latest details response; "1" in isPayment marks a paid paper and "1" in
     * isBuy marks one already bought.
     */
    private String isPayment = "", isBuy = "";

    /**
     * Nothing is created unless the user confirms; the request uses whichever examType the tapped
     * button set.
     */
    private void showStartExamDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "确认开始答题吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                presenter.createExamPaper(examType, paperId);
            }
        });
        confirmDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_do_exercise_details;
    }

    @Override
    public DoExerciseDetailsContract.DoExerciseDetailsPresenter createPresenter() {
        return new DoExerciseDetailsPresenterImpl(context);
    }

    @Override
    public DoExerciseDetailsContract.DoExerciseDetailsView createView() {
        return this;
    }

    @Override
    public void showPaperDetail(V3DoExerciseDetailsEntity response) {
        // A null entity leaves the screen unchanged.
        if (response == null) return;
        mAdapter.setList(response.getPaper_detail_list());

        tv_title.setText(response.getTitle());
        String answerTime = "";
        // Only a non-empty answer time is parsed, and zero or below means no limit. For example,
        // answer time "0" with grade "100" gives "不限时，满分100分", while "90" gives "限时90分钟，满分100分".
        if (!TextUtils.isEmpty(response.getAnswer_time()) && Integer.parseInt(response.getAnswer_time()) <= 0) {
            answerTime = "不限时，满分" + response.getGrade() + "分";
        } else {
            answerTime = "限时" + response.getAnswer_time() + "分钟，满分" + response.getGrade() + "分";
        }
        tv_answer_time.setText(answerTime);
        tv_introduce.setText(response.getIntroduce());
        this.isPayment = response.getIs_payment();
        this.isBuy = response.getIs_buy();
        if (TextUtils.equals("1", isPayment)) {//收费
            // The purchase buttons show only when the user is not authorized and has not bought
            // the paper; either condition alone unlocks the mode buttons. The price label set here
            // is also what onClick treats as the buy trigger.
            if (!App.isAuthorized() && !TextUtils.equals("1", isBuy)) {//未购买
                mBtnZhenTi.setVisibility(View.VISIBLE);
                mBtnMoNi.setVisibility(View.VISIBLE);
                mBtnZhenTi.setText("VIP专享");
                mBtnMoNi.setText(response.getPayment_price() + "学币开通");
                mView.setVisibility(View.VISIBLE);
            } else {//购买
                mBtnZhenTi.setText("考试模式");
                mBtnMoNi.setText("练习模式");
                // Type picks the modes: "1" shows only exam mode, "2" only practice mode, and "3"
                // both plus mView. Any other value leaves the earlier visibility in place while
                // the labels still change.
                switch (response.getType()) {//1真题模式（仅考试模拟） 2模拟模式（仅练习模式） 3默认全部
                    case "1":
                        mBtnZhenTi.setVisibility(View.VISIBLE);
                        mBtnMoNi.setVisibility(View.GONE);
                        mView.setVisibility(View.GONE);
                        break;
                    case "2":
                        mBtnZhenTi.setVisibility(View.GONE);
                        mBtnMoNi.setVisibility(View.VISIBLE);
                        mView.setVisibility(View.GONE);
                        break;
                    case "3":
                        mBtnZhenTi.setVisibility(View.VISIBLE);
                        mBtnMoNi.setVisibility(View.VISIBLE);
                        mView.setVisibility(View.VISIBLE);
                        break;
                }
            }

        } else {//免费
            mBtnZhenTi.setText("考试模式");
            mBtnMoNi.setText("练习模式");
            switch (response.getType()) {//1真题模式（仅考试模拟） 2模拟模式（仅练习模式） 3默认全部
                case "1":
                    mBtnZhenTi.setVisibility(View.VISIBLE);
                    mBtnMoNi.setVisibility(View.GONE);
                    mView.setVisibility(View.GONE);
                    break;
                case "2":
                    mBtnZhenTi.setVisibility(View.GONE);
                    mBtnMoNi.setVisibility(View.VISIBLE);
                    mView.setVisibility(View.GONE);
                    break;
                case "3":
                    mBtnZhenTi.setVisibility(View.VISIBLE);
                    mBtnMoNi.setVisibility(View.VISIBLE);
                    mView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // The presenter composes every request with this, binding it to the activity lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onCreateSuccess(NumEntity response) {
        // Opens the answer screen with the chosen mode and the new paper's id, then finishes so
        // going back skips this page.
        if (response == null) return;
        JumpUtils.openAnswer(context, examType, response.getId());
        finish();
    }

    @Override
    public void showPayResult(String code, String msg) {
        // Code "0" reloads the details so the buttons are redrawn from the new purchase state.
        if (TextUtils.equals(code, "0")) {
            CustomToastUtils.showShortToast("支付成功");
            presenter.loadPaperDetail(paperId);
        } else if (TextUtils.equals(code, "3")) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "学币不足 请先充值");
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("去充值");
            confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    navigateTo(RechargeActivity.class);
                }
            });
            confirmDialog.show();
        } else {
            CustomToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Without an id, the details are never requested and the screen stays empty after the
        // toast.
        this.paperId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(paperId)) {
            CustomToastUtils.showShortToast("获取试卷id失败");
            return;
        }
        presenter.loadPaperDetail(paperId);
    }

    @Override
    public void onClick(View view) {
        // Dispatch depends on the label text set in showPaperDetail, so a label string changed
        // there must be changed here too.
        if (view.getId() == R.id.mBtnZhenTi) {//考试模式
            if (mBtnZhenTi.getText().toString().equals("考试模式")) {
                examType = "1";
                showStartExamDialog();
            } else {//VIP专享
                JumpUtils.jumpByType(context, "888", "", "");
            }
        } else if (view.getId() == R.id.mBtnMoNi) {//练习模式
            // Any label other than 练习模式 here is the price label, so tapping it asks to buy this
            // paper.
            if (mBtnMoNi.getText().toString().equals("练习模式")) {
                examType = "2";
                showStartExamDialog();
            } else {//xx学币开通购买该试卷
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "确认购买该试卷吗？");
                confirmDialog.setCancelText("取消");
                confirmDialog.setConfirmText("确认");
                confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The purchase outcome comes back through showPayResult.
                        presenter.purchasePaper(paperId);
                    }
                });
                confirmDialog.show();
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        // The back arrow closes the activity.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWidgets() {
        // Both header images span the screen width and keep fixed ratios of 198/750 and 290/750.
        // Multiplying before dividing keeps integer precision, so a 1080 px wide screen gives
        // 1080*198/750 = 285 and 1080*290/750 = 417 after truncation.
        ViewGroup.LayoutParams layoutParams1 = iv_bg1.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutParams1.height = ScreenUtils.getScreenWidth() * 198 / 750;
        iv_bg1.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = iv_bg2.getLayoutParams();
        layoutParams2.width = ScreenUtils.getScreenWidth();
        layoutParams2.height = ScreenUtils.getScreenWidth() * 290 / 750;
        iv_bg2.setLayoutParams(layoutParams2);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; showPaperDetail supplies the list later.
        mAdapter = new PaperDetailAdapter2(null);
        rv_list.setAdapter(mAdapter);
    }

}
