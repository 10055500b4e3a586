/*
 * Binds one graded question per row: its position out of a total, type, score, correct answer, the
 * user's answer, the stem and analysis loaded into WebViews, and a nested list of options. The
 * analysis area has three states, chosen by whether analysis text exists and by
 * App.isAuthorized(). The option list gets a fresh SolutionAdapter or SolutionPicAdapter on each
 * bind, picked by answer type. Taps on mTvGoVip reach the listener as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnalysisEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AnalysisAdapter extends BaseQuickAdapter<AnalysisEntity, BaseViewHolder> {
    /**
     * Shown as the denominator on every row; it stays 0, showing "/0", until setTotalNum is
     * called.
     */
    private int totalNum = 0;

    public AnalysisAdapter(List<AnalysisEntity> data) {
        super(R.layout.item_tab2_answer, data);
        addChildClickViewIds(R.id.mTvGoVip);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AnalysisEntity bean) {
        // setGone with false makes the analysis block visible.
        helper.setGone(R.id.mLayAnalysis, false);
        // The integer addition happens before string concatenation, so adapter position 2 shows
        // "3", followed by "/" and totalNum.
        helper.setText(R.id.mTvPosition, helper.getAdapterPosition() + 1 + "").setText(R.id.mTvTotalNum, "/" + totalNum);
        helper.setText(R.id.mTvQuestion_type_name, bean.getQuestion_type_name()).setText(R.id.mTvGrade, "本题" + bean.getGrade() + "分").setText(R.id.mTvRight_answer, bean.getRight_answer());
        TextView mTvSelect_answer = helper.getView(R.id.mTvSelect_answer);
        // Question type "5" uses a different label prefix for the user's answer than every other
        // type.
        if (bean.getQuestion_type().equals("5")) {
            mTvSelect_answer.setText("您的答案：" + bean.getAnswer());
        } else {
            mTvSelect_answer.setText("您的选择：" + bean.getAnswer());
        }

        WebView mWb_question_stem = helper.getView(R.id.mWbQuestion_stem);
        WebView mWbAnalysis = helper.getView(R.id.mWbAnalysis);
        LinearLayout mLayUnVip = helper.getView(R.id.mLayUnVip);
        TextView tv_un_str = helper.getView(R.id.tv_un_str);
        // Empty or null analysis text shows tv_un_str and hides both other views. Otherwise
        // authorized users see the analysis WebView and everyone else sees the mLayUnVip panel.
        // Every branch sets all three visibilities, which matters because row views are recycled.
        if (TextUtils.isEmpty(bean.getAnalysiss_str())) {
            tv_un_str.setVisibility(View.VISIBLE);
            mLayUnVip.setVisibility(View.GONE);
            mWbAnalysis.setVisibility(View.GONE);
        } else {
            tv_un_str.setVisibility(View.GONE);
            if (App.isAuthorized()) {
                mLayUnVip.setVisibility(View.GONE);
                mWbAnalysis.setVisibility(View.VISIBLE);
                mWbAnalysis.setVerticalScrollBarEnabled(false);
                mWbAnalysis.loadUrl(bean.getAnalysis());
            } else {
                mLayUnVip.setVisibility(View.VISIBLE);
                mWbAnalysis.setVisibility(View.GONE);
            }
        }
        mWb_question_stem.setVerticalScrollBarEnabled(false);
        mWb_question_stem.loadUrl(bean.getQuestion_stem());

        RecyclerView rvAnswer = helper.getView(R.id.rvAnswer);
        rvAnswer.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are attached on each bind, so the nested list never
        // keeps the previous row's state.
        rvAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAnswer.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rvAnswer.getItemAnimator()).setSupportsChangeAnimations(false);

        // Answer type "1" uses SolutionAdapter with a per-option status; anything else uses
        // SolutionPicAdapter.
        if (bean.getAnswer_type().equals("1")) {
            // setQuestionType runs before setNewData so the option rows bind with this question's
            // type.
            SolutionAdapter solutionAdapter = new SolutionAdapter(null);
            rvAnswer.setAdapter(solutionAdapter);
            solutionAdapter.setQuestionType(bean.getQuestion_type());
            solutionAdapter.setNewData(bean.getSolution());

        } else {
            SolutionPicAdapter answerAdapter = new SolutionPicAdapter(null);
            rvAnswer.setAdapter(answerAdapter);
            answerAdapter.setNewData(bean.getSolution());
        }
    }

    /**
     * Call this before the list is shown or refreshed; rows already bound keep the old value until
     * they rebind.
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
