/*
 * Shows an answer-card grid for a question list passed in through the launching intent, and lets
 * the user jump back to a question or submit the paper. The adapter is created only in
 * initWidgets, so that call has to come before initData and initView, which both use it. Tapping a
 * cell finishes with RESULT_OK and the chosen position. Submitting counts unanswered items, asks
 * for confirmation in a dialog, then picks one of three presenter calls. Each presenter success
 * callback opens the next screen, sets result code 1026 and finishes.
 */
package com.talvador.edu.main.tab2.details.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.AnswerEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab2.adapter.AnswerCardAdapter;
import com.talvador.edu.main.tab2.list.analysis.AnalysisActivity;
import com.talvador.edu.main.tab2.list.report.ReportActivity;
import com.talvador.edu.main.tab3.test.result.TestResultActivity;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.talvador.edu.main.tab2.dialog.AnswerCardDialog;

/**
 * 答题卡页面
 */
public class AnswerCardActivity extends BaseActivity<AnswerCardContract.AnswerCardView, AnswerCardContract.AnswerCardPresenterBase>
        implements AnswerCardContract.AnswerCardView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mTvSelectNum)
    public TextView mTvSelectNum;

    @BindView(R.id.mTvTotalNum)
    public TextView mTvTotalNum;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;


    /**
     * Built with no data in initWidgets; initData fills it from the "answer" extra, and onClick
     * reads its items to count unanswered ones.
     */
    private AnswerCardAdapter adapter; // 列表适配器
    /**
     * Sent to every presenter call, and passed on to the analysis or report screen.
     */
    private String id = "";
    private String time = "";
    private String paper_id = "";
    private String is_wrong = ""; // 是否是错题集
    private String label = "";
    private String category = "";
    private String major = "";
    /**
     * Zero-based index of the current question; only used to show the 1-based counter.
     */
    private int selectPosition = 0;

    @Override
    public void showError(int state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_answer_card;
    }

    @Override
    public AnswerCardContract.AnswerCardView createView() {
        return this;
    }

    @Override
    public AnswerCardContract.AnswerCardPresenterBase createPresenter() {
        return new AnswerCardPresenter(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        paper_id = extras.getString("paper_id");
        time = extras.getString("time");
        is_wrong = extras.getString("is_wrong");
        label = extras.getString("label");
        category = extras.getString("category");
        major = extras.getString("major");
        selectPosition = extras.getInt("selectPosition");

        // Unchecked cast: the "answer" extra has to be a serialized List of DatalistBean, and its
        // size is the total shown beside the counter.
        List<AnswerEntity.DatalistBean> answer = (List<AnswerEntity.DatalistBean>) extras.getSerializable("answer");
        adapter.setList(answer);


        // With selectPosition 4 and 20 answers, the header reads "5" followed by "/20".
        mTvSelectNum.setText(String.valueOf(selectPosition + 1));
        mTvTotalNum.setText("/" + answer.size());
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_title_close);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("答题卡");
    }

    @Override
    public void initView() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mTvText) {
                    // Reuses the launching intent, so its original extras go back to the caller
                    // along with the added "position".
                    Intent intent = getIntent();
                    intent.putExtra("position", position);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // Seven cells per row, filled top to bottom.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        adapter = new AnswerCardAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mTvSubmit) {
            // Counts items whose is_answer is anything other than "1": for example, 20 items with
            // 17 answered gives 3, which the dialog receives.
            int num = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!adapter.getData().get(i).getIs_answer().equals("1")) {
                    num++;
                }
            }
            AnswerCardDialog dialog = new AnswerCardDialog(context, num);
            dialog.setClickListener(new AnswerCardDialog.ClickListener() {
                @Override
                public void onClick(String type) {
                    // Wrong-question sets go to submitUserPaper and then openAnalysis. Otherwise,
                    // a non-empty category goes to loadGrade and then showTestResult, and anything
                    // else goes to submitPaper and then openReport.
                    if (is_wrong.equals("1")) {
                        presenter.submitUserPaper(id, time);
                    } else {
                        if (!TextUtils.isEmpty(category)) {
                            presenter.loadGrade(id);
                        } else {
                            presenter.submitPaper(id, time);
                        }
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void openAnalysis() {
        CustomToastUtils.showShortToast("提交成功");
        startActivity(new Intent(context, AnalysisActivity.class)
                .putExtra("id", id)
                .putExtra("is_wrong", is_wrong));
        // Result code 1026, with no data intent, tells the caller the paper was submitted, as
        // opposed to RESULT_OK for a cell tap.
        setResult(1026);
        finish();
    }

    @Override
    public void showTestResult(NumEntity data) {
        // A null result leaves the page open with no toast.
        if (data != null) {
            CustomToastUtils.showShortToast("提交成功");
            startActivity(new Intent(context, TestResultActivity.class)
                    .putExtra("label", label)
                    .putExtra("category", category)
                    .putExtra("major", major)
                    .putExtra("language", "")
                    .putExtra("mathematics", "")
                    .putExtra("english", "")
                    .putExtra("grade", data.getGrade()));
            setResult(1026);
            finish();
        }
    }

    @Override
    public void openReport() {
        CustomToastUtils.showShortToast("提交成功");
        startActivity(new Intent(context, ReportActivity.class)
                .putExtra("id", id)
                .putExtra("paper_id", paper_id));
        setResult(1026);
        finish();
    }

}
