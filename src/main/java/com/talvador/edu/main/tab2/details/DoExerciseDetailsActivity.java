/*
 * Shows one exam paper's details and lets the user start it or unlock it. The id from the
 * launching intent drives three presenter calls. loadPaperData runs on every resume and fills the
 * screen through showDetails; createPaper runs after a start confirmation and answers in
 * onPaperCreated, which opens AnswerActivity; buyPaper runs after a purchase confirmation and
 * answers in onPayResult. The two bottom buttons carry both states in their text, either the
 * locked labels or the mode labels, and onClick picks its action by comparing that text, so
 * showDetails must have run before a click means anything.
 */
package com.talvador.edu.main.tab2.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.DoExerciseDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab2.adapter.PaperDetailAdapter;
import com.talvador.edu.main.tab2.details.answer.AnswerActivity;
import com.talvador.edu.main.tab5.balance.recharge.RechargeActivity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.ObservableTransformer;

public class DoExerciseDetailsActivity extends BaseActivity<DoExerciseDetailsContract.DoExerciseDetailsView, DoExerciseDetailsContract.DoExerciseDetailsPresenter> implements DoExerciseDetailsContract.DoExerciseDetailsView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvDetailsTitle)
    public TextView mTvDetailsTitle;
    @BindView(R.id.mTvZhenTi)
    public TextView mTvZhenTi;
    @BindView(R.id.mTvMoNi)
    public TextView mTvMoNi;
    @BindView(R.id.mTvAnswer_time)
    public TextView mTvAnswer_time;
    @BindView(R.id.mTvQuestion_count)
    public TextView mTvQuestion_count;
    @BindView(R.id.mTvQuestion_grade)
    public TextView mTvQuestion_grade;
    @BindView(R.id.rvPaper)
    public RecyclerView rvPaper;
    @BindView(R.id.mTvIntroduce)
    public TextView mTvIntroduce;
    @BindView(R.id.mBtnZhenTi)
    public TextView mBtnZhenTi;
    @BindView(R.id.mBtnMoNi)
    public TextView mBtnMoNi;
    @BindView(R.id.mView)
    public View mView;
    private PaperDetailAdapter paperAdapter;

    /**
     * detailsId is the paper id from the intent and is sent with every request; mode holds "1" or
     * "2" from onClick until onPaperCreated passes it on as the answer type.
     */
    private String detailsId = "", mode = "";
    /**
     * Filled only when the id is "1" and then forwarded unchanged to AnswerActivity; for any other
     * id they keep their empty defaults.
     */
    private String label = "", category = "", major = "";
    /**
     * Copied from the latest showDetails response and read right away there to choose the button
     * labels.
     */
    private String isPayment = "", isBuy = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_do_exercise_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        detailsId = getIntent().getStringExtra("id");
        // Id "1" comes with extra label, category and major parameters
        if (TextUtils.equals(detailsId, "1")) {
            label = getIntent().getStringExtra("label");
            category = getIntent().getStringExtra("category");
            major = getIntent().getStringExtra("major");
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        immersionBar
                .titleBar(mToolbar)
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
        mTvTitle.setText("试卷详情");
    }

    @Override
    public void initWidgets() {
        rvPaper.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no rows; showDetails supplies the paper detail list once the
        // data arrives.
        paperAdapter = new PaperDetailAdapter(null);
        rvPaper.setAdapter(paperAdapter);
    }

    @Override
    public DoExerciseDetailsContract.DoExerciseDetailsView createView() {
        return this;
    }

    @Override
    public DoExerciseDetailsContract.DoExerciseDetailsPresenter createPresenter() {
        // The presenter keeps the activity as its context and the model passes it along with each
        // request.
        return new DoExerciseDetailsPresenterImpl(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> getRxTransformer() {
        // The presenter asks for this transformer on each request, so every request's stream is
        // bound to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showDetails(DoExerciseDetailsEntity data) {
        // A null result changes nothing, so whatever was shown before stays on screen.
        if (data != null) {
            mTvDetailsTitle.setText(data.getTitle());
            mTvAnswer_time.setText(data.getAnswer_time());
            mTvQuestion_count.setText(data.getQuestion_count());
            mTvQuestion_grade.setText(data.getQuestion_grade());
            mTvIntroduce.setText(data.getIntroduce());
            paperAdapter.setList(data.getPaper_detail_list());

            isPayment = data.getIs_payment();
            isBuy = data.getIs_buy();

            // The locked state needs all three conditions: a paid paper (is_payment "1"),
            // App.isAuthorized() false, and is_buy not "1". Then both buttons show the locked
            // labels whatever the type. For example, is_payment "1", not authorized and is_buy "0"
            // gives the locked labels, while the same with is_buy "1" falls through to the mode
            // labels.
            if (TextUtils.equals("1", isPayment)) {
                if (!App.isAuthorized() && !TextUtils.equals("1", isBuy)) {
                    mBtnZhenTi.setVisibility(View.VISIBLE);
                    mBtnMoNi.setVisibility(View.VISIBLE);

                    mBtnZhenTi.setText("VIP专享");
                    // The price is shown in the button text, and onClick treats any text other
                    // than the mode label as the purchase path.
                    mBtnMoNi.setText(data.getPayment_price() + "学币开通");
                    mView.setVisibility(View.VISIBLE);
                } else {
                    // These labels must match the literals onClick compares against, or the
                    // buttons would take the locked-state actions.
                    mBtnZhenTi.setText("考试模式");
                    mBtnMoNi.setText("练习模式");

                    // Type picks which modes exist: "1" shows only mBtnZhenTi, "2" only mBtnMoNi,
                    // and "3" shows both plus the mView separator. Any other value leaves
                    // visibility as it was. The type must be non-null, because a String switch on
                    // null throws NullPointerException.
                    switch (data.getType()) {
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
            } else {
                // Free papers get the same mode labels and type-based visibility as the unlocked
                // paid case.
                mBtnZhenTi.setText("考试模式");
                mBtnMoNi.setText("练习模式");

                switch (data.getType()) {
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

            // The header tags follow the same type rule in every payment state.
            switch (data.getType()) {
                case "1":
                    mTvZhenTi.setVisibility(View.VISIBLE);
                    mTvMoNi.setVisibility(View.GONE);
                    break;
                case "2":
                    mTvZhenTi.setVisibility(View.GONE);
                    mTvMoNi.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    mTvZhenTi.setVisibility(View.VISIBLE);
                    mTvMoNi.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The action depends only on the button text. The mode label starts exam mode ("1");
            // the locked label hands off to JumpUtils with fixed arguments.
            case R.id.mBtnZhenTi:
                if (mBtnZhenTi.getText().toString().equals("考试模式")) {
                    // mode has to be set before the dialog opens, because the confirm listener
                    // reads it only when tapped.
                    mode = "1";
                    showStartConfirmDialog();
                } else {
                    JumpUtils.jumpByType(context, "888", "", "");
                }
                break;
            case R.id.mBtnMoNi:
                // The mode label starts practice mode ("2"); any other text, the price label, asks
                // the user to confirm a purchase instead.
                if (mBtnMoNi.getText().toString().equals("练习模式")) {
                    mode = "2";
                    showStartConfirmDialog();
                } else {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "确认购买该试卷吗？");
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setConfirmText("确认");
                    confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The server's answer comes back through onPayResult.
                            presenter.buyPaper(detailsId);
                        }
                    });
                    confirmDialog.show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so returning from AnswerActivity or
        // RechargeActivity shows fresh purchase state and buttons.
        presenter.loadPaperData(detailsId);
    }

    @Override
    public void onPaperCreated(NumEntity data) {
        if (data != null) {
            // For id "1", label, category and major are forwarded and this screen closes. Any
            // other id sends paper_id and keeps this screen on the back stack, where onResume
            // reloads it on return.
            if (TextUtils.equals(detailsId, "1")) {
                Intent intent = new Intent(context, AnswerActivity.class)
                        .putExtra("id", data.getId())
                        .putExtra("type", mode)
                        .putExtra("label", label)
                        .putExtra("category", category)
                        .putExtra("major", major);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, AnswerActivity.class)
                        .putExtra("id", data.getId())
                        .putExtra("paper_id", detailsId)
                        .putExtra("type", mode);
                startActivity(intent);
            }
        }
    }

    /**
     * Shared by both mode buttons. createPaper receives mode as its type and detailsId as the
     * paper id, and its result arrives in onPaperCreated.
     */
    private void showStartConfirmDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "确认开始答题吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.createPaper(mode, detailsId);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onPayResult(String code, String message) {
        // Code "0" means the purchase went through. Reloading lets showDetails recompute the
        // buttons from the purchase state the server now reports.
        if (TextUtils.equals(code, "0")) {
            CustomToastUtils.showShortToast("支付成功");
            presenter.loadPaperData(detailsId);
        } else if (TextUtils.equals(code, "3")) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "学币不足 请先充值");
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("去充值");
            confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    navigateTo(RechargeActivity.class);
                }
            });
            confirmDialog.show();
        } else {
            CustomToastUtils.showShortToast(message);
        }
    }
}
