/*
 * Renders an exercise report as a list of question-type sections. Each section has a numbered
 * heading with its question count and score, and a five-column grid of per-question cells that a
 * ReportSubAdapter fills. Taps on a cell's tv_contents are forwarded to the
 * OnQuestionClickListener with that question's id. The caller sets the section count and the
 * listener.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseReportEntity;

import java.util.List;

public class ExerciseReportAdapter extends BaseQuickAdapter<V3DoExerciseReportEntity.DatalistBean, BaseViewHolder> {

    private OnQuestionClickListener clickListener;

    /**
     * Section count supplied by setListSize; if it is 1 the heading is hidden, so it should be set
     * before binding.
     */
    private int listSize = 0;

    public ExerciseReportAdapter(List<V3DoExerciseReportEntity.DatalistBean> data) {
        super(R.layout.item_tab2_v3_do_exercise_report, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, V3DoExerciseReportEntity.DatalistBean item) {
        TextView tvQuestionTypeName = helper.getView(R.id.tv_question_type_name);
        if (listSize == 1) {
            tvQuestionTypeName.setVisibility(View.GONE);
        } else {
            tvQuestionTypeName.setVisibility(View.VISIBLE);
            // The heading number comes from the row's adapter position, not from the item, so it
            // follows the order of the sections in the list.
            int position = helper.getAdapterPosition();
            // Chinese numerals for the first ten sections, digits after that
            String[] numerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
            StringBuilder builder = new StringBuilder();
            if (position < 10) {
                builder.append(numerals[position]);
            } else {
                // Positions 0 through 9 index the numeral table directly, and from position 10 the
                // one-based number is written, giving "11". With nums 5 and grade 10, position 0
                // reads "一、<type name>（本大题共5小题，共计10分）".
                builder.append(position + 1);
            }
            builder.append("、");
            builder.append(item.getQuestion_type_name());
            builder.append("（本大题共");
            builder.append(item.getNums());
            builder.append("小题，共计");
            builder.append(item.getGrade());
            builder.append("分）");
            tvQuestionTypeName.setText(builder.toString());
        }

        // A new sub-adapter is built on every bind, so recycled rows never keep another section's
        // questions.
        BaseQuickAdapter<V3DoExerciseReportEntity.DatalistBean.PaperDetailBean, BaseViewHolder> subAdapter = new ReportSubAdapter(null);
        RecyclerView rvSubList = helper.getView(R.id.rv_sub_list);
        rvSubList.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rvSubList.setAdapter(subAdapter);
        subAdapter.setList(item.getPaper_detail());

        subAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<V3DoExerciseReportEntity.DatalistBean.PaperDetailBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_contents:
                        if (clickListener != null) {
                            // The listener field is read at tap time, so setClickListener may be
                            // called after the rows are bound.
                            clickListener.onQuestionClick(data.get(position).getQuestion_id());
                        }
                        break;
                }
            }
        });
    }

    public void setClickListener(OnQuestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnQuestionClickListener {
        void onQuestionClick(String question_id);
    }

    /**
     * Only rows bound after this call see the new value.
     */
    public void setListSize(int list_size) {
        this.listSize = list_size;
    }
}
