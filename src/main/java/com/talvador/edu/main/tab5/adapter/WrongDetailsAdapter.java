/*
 * Binds wrong-question details, one question per row. A row shows the question type, score,
 * correct answer and the user's answer. The stem is loaded into a WebView, and a nested list of
 * options uses one of two option adapters chosen by answer type. In manage mode a select icon
 * reflects each item's isSelect flag. updateSelected rebinds the previously and newly chosen rows
 * so their icons redraw.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongDetailsEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class WrongDetailsAdapter extends BaseQuickAdapter<WrongDetailsEntity, BaseViewHolder> {
    /**
     * Both start at -1, meaning no row, and updateSelected skips notifying any position equal to
     * -1.
     */
    private Integer lastPosition = -1, currentPosition = -1;

    public WrongDetailsAdapter(List<WrongDetailsEntity> data) {
        super(R.layout.item_tab5_wrong_question_details, data);
        addChildClickViewIds(R.id.mIvSelect);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, WrongDetailsEntity entity) {
        ImageView mIvSelect = holder.getView(R.id.mIvSelect);
        // The select icon only shows in manage mode, and its image follows isSelect. Taps on it
        // reach the caller through the mIvSelect child-click id.
        if (entity.isManage()) {
            mIvSelect.setVisibility(View.VISIBLE);
            mIvSelect.setImageResource(entity.isSelect() ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
        } else {
            mIvSelect.setVisibility(View.GONE);
        }

        holder.setText(R.id.mTvQuestion_type_name, entity.getQuestion_type_name())
                .setText(R.id.mTvGrade, "本题" + entity.getGrade() + "分")
                .setText(R.id.mTvRight_answer, entity.getRight_answer());

        TextView mTvSelect_answer = holder.getView(R.id.mTvSelect_answer);
        // Question type "5" labels the answer as 您的答案, and every other type labels it as 您的选择.
        if (TextUtils.equals(entity.getQuestion_type(), "5")) {
            mTvSelect_answer.setText("您的答案：" + entity.getAnswer());
        } else {
            mTvSelect_answer.setText("您的选择：" + entity.getAnswer());
        }

        WebView mWbQuestion_stem = holder.getView(R.id.mWbQuestion_stem);
        mWbQuestion_stem.setVerticalScrollBarEnabled(false);
        // The stem is passed to loadUrl, so it must be a URL the WebView can open, not raw HTML.
        mWbQuestion_stem.loadUrl(entity.getQuestion_stem());

        RecyclerView rvAnswer = holder.getView(R.id.rvAnswer);
        // Set visible on every bind, so a recycled holder always shows the options list.
        rvAnswer.setVisibility(View.VISIBLE);
        rvAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAnswer.setNestedScrollingEnabled(false);
        // The cast requires the nested list's animator to be a SimpleItemAnimator. A null or different animator
        // fails here.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvAnswer.getItemAnimator();
        // Turning change animations off stops nested option rows from cross-fading when they
        // rebind.
        itemAnimator.setSupportsChangeAnimations(false);

        // answer_type "1" uses text options with AnswerAdapter. Any other value, including null,
        // uses image-title options with AnswerPicAdapter. A new adapter is created on every bind.
        if (TextUtils.equals(entity.getAnswer_type(), "1")) {
            AnswerAdapter answerAdapter = new AnswerAdapter(null);
            rvAnswer.setAdapter(answerAdapter);
            answerAdapter.setQuestionType(entity.getQuestion_type());
            answerAdapter.setList(entity.getSolution());
        } else {
            AnswerPicAdapter answerAdapter = new AnswerPicAdapter(null);
            rvAnswer.setAdapter(answerAdapter);
            answerAdapter.setList(entity.getSolution());
        }

    }

    /**
     * Rebinds the previous and the new position, and rebinds nothing for -1. For example, calls
     * with 3 and then 5 rebind row 3 first, then rows 3 and 5. The selection shown still comes
     * from each entity's isSelect, which the caller must set.
     */
    public void updateSelected(int position) {
        lastPosition = currentPosition;
        currentPosition = position;
        if (lastPosition != -1) {
            notifyItemChanged(lastPosition);
        }
        if (currentPosition != -1) {
            notifyItemChanged(currentPosition);
        }
    }
}
