/*
 * Shows the report for one answered paper. initData takes the report id from the launching Intent
 * and asks the presenter to load it. showReport then fills a hand-inflated header and a
 * seven-column grid, and stores the paper's id and type. The confirm dialog uses those stored
 * values to create a new attempt through the presenter, which comes back through startAnswer to
 * open AnswerActivity. The click handler uses them to open analysis or the exercise again.
 */
package com.talvador.edu.main.tab2.list.report;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.ReportEntity;
import com.talvador.edu.main.tab2.adapter.ReportAdapter;
import com.talvador.edu.main.tab2.details.DoExerciseDetailsActivity;
import com.talvador.edu.main.tab2.details.answer.AnswerActivity;
import com.talvador.edu.main.tab2.list.analysis.AnalysisActivity;
import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.ObservableTransformer;

public class ReportActivity extends BaseActivity<ReportContract.ReportView, ReportContract.ReportPresenter> implements ReportContract.ReportView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Read from the Intent extra "id" in initData; passed to loadReport and to AnalysisActivity.
     */
    private String reportId = "";
    /**
     * Both start as empty strings and are only overwritten by showReport, so createPaper or the
     * mTvAgain click before a report arrives sends empty values.
     */
    private String paperType = "";
    private String paperId = "";
    /**
     * Header views, null until initWidgets looks them up in the inflated header layout; showReport
     * writes into them.
     */
    private TextView titleView;
    private TextView topicNumView;
    private TextView gradeView;
    private TextView fullMarkView;
    private TextView timeView;
    private TextView answerView;
    private TextView accuracyView;
    private TextView realExamTagView;
    private TextView mockExamTagView;
    private ReportAdapter adapter;

    // Asks for confirmation before creating a new answer attempt for the paper.
    private void showStartAnswerDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context, "", "确认开始答题吗？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses paperType and paperId as last set by showReport; the created attempt comes
                // back through startAnswer.
                dialog.dismiss();
                presenter.createPaper(paperType, paperId);
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_report;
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
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Returns the base class's bindToLifecycle transformer, which the presenter applies to
        // both of its requests.
        return bindToLifecycle();
    }

    @Override
    public void initView() {

    }

    @Override
    public void startAnswer(NumEntity data) {
        // A null entity opens nothing; the new attempt's id and the current paperType are passed
        // on as extras.
        if (data != null) {
            startActivity(new Intent(context, AnswerActivity.class)
                    .putExtra("id", data.getId())
                    .putExtra("type", paperType));
        }
    }

    @Override
    public void showReport(ReportEntity data) {
        if (data != null) {
            titleView.setText(data.getTitle());
            // Counts are wrapped in fixed text, e.g. topic_num 20 gives "共20题" and full_mark 100
            // gives "满分100分".
            topicNumView.setText("共" + data.getTopic_num() + "题");
            fullMarkView.setText("满分" + data.getFull_mark() + "分");
            gradeView.setText(data.getGrade());
            timeView.setText(data.getTime());
            answerView.setText(data.getAnswer());
            accuracyView.setText(data.getAccuracy());
            // Stored for the dialog and the click handler, not just displayed.
            paperId = data.getPaper_id();
            paperType = data.getType();
            // A String switch needs a non-null type; "1" shows only the real-exam tag, "2" only
            // the mock tag, "3" both, and any other value leaves both tags as they were.
            switch (paperType) {
                case "1":
                    realExamTagView.setVisibility(View.VISIBLE);
                    mockExamTagView.setVisibility(View.GONE);
                    break;
                case "2":
                    realExamTagView.setVisibility(View.GONE);
                    mockExamTagView.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    realExamTagView.setVisibility(View.VISIBLE);
                    mockExamTagView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // An empty or null list is passed on as null, so any previous rows are replaced either
            // way.
            if (data.getDatalist() != null && data.getDatalist().size() > 0) {
                adapter.setNewData(data.getDatalist());
            } else {
                adapter.setNewData(null);
            }
        }

    }

    @Override
    public void initData() {
        reportId = getIntent().getStringExtra("id");
        // The response lands in showReport, which writes into the header views, so those views
        // must already exist from initWidgets.
        presenter.loadReport(reportId);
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
        mTvTitle.setText("试卷报告");
    }

    @Override
    public void initWidgets() {
        // Inflated with no parent, since the adapter attaches them as header and footer.
        View headView = LayoutInflater.from(context).inflate(R.layout.headview_report, null);
        View footView = LayoutInflater.from(context).inflate(R.layout.footview_report, null);
        titleView = headView.findViewById(R.id.mTvDetailsTitle);
        topicNumView = headView.findViewById(R.id.mTvTopic_num);
        gradeView = headView.findViewById(R.id.mTvGrade);
        fullMarkView = headView.findViewById(R.id.mTvFull_mark);
        timeView = headView.findViewById(R.id.mTvTime);
        answerView = headView.findViewById(R.id.mTvAnswer);
        accuracyView = headView.findViewById(R.id.mTvAccuracy);
        realExamTagView = headView.findViewById(R.id.mTvZhenTi);
        mockExamTagView = headView.findViewById(R.id.mTvMoNi);
        // Seven columns per row, laid out vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ReportAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
    }

    @Override
    public void onClick(View v) {
        // Analysis uses the report id from the Intent, while retrying uses the paper id taken from
        // the loaded report.
        switch (v.getId()) {
            case R.id.mTvAnalysis:
                startActivity(new Intent(context, AnalysisActivity.class)
                        .putExtra("id", reportId));
                break;
            case R.id.mTvAgain:
                startActivity(new Intent(context, DoExerciseDetailsActivity.class)
                        .putExtra("id", paperId));
                break;
        }
    }

    @Override
    public void showError(int type) {

    }

}
