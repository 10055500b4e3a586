/*
 * Binds report sections. Each section has an optional numbered header and a nested five-column
 * grid of question cells fed from the section's paper_detail list. The header is hidden when the
 * caller has set the list size to 1. Otherwise it shows a numeral, the type name, the question
 * count and the score. Taps on a grid cell are passed out through ClickListener as that cell's
 * question_id.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseReportEntity;

import java.util.List;

public class V3DoExerciseReportAdapter extends BaseQuickAdapter<V3DoExerciseReportEntity.DatalistBean, BaseViewHolder> {
    /**
     * Set through setListSize before rows are bound. Any value but 1, including the initial 0,
     * shows the headers.
     */
    private int list_size = 0;
    private ClickListener mClickListener;
    public V3DoExerciseReportAdapter(List<V3DoExerciseReportEntity.DatalistBean> data) {
        super(R.layout.item_tab2_v3_do_exercise_report, data);
    }

    public void setListSize(int list_size) {
        this.list_size = list_size;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, V3DoExerciseReportEntity.DatalistBean item) {
        final TextView tv_question_type_name = holder.getView(R.id.tv_question_type_name);
        if(list_size == 1){
            tv_question_type_name.setVisibility(View.GONE);
        }else{
            tv_question_type_name.setVisibility(View.VISIBLE);
            // Numbering follows the row position. Positions 0 to 9 map to the ten numerals in
            // numerals, and from position 10 on the digits of position + 1 are used, e.g. position
            // 2 gives "三" and position 10 gives "11".
            int position = holder.getAdapterPosition();
            String numerals[] = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
            StringBuilder header = new StringBuilder();
            if (position < 10) {
                header.append(numerals[position]);
            } else {
                header.append(position + 1);
            }
            // For position 0 with type name T, nums 5 and grade 10, the header reads
            // "一、T（本大题共5小题，共计10分）".
            header.append("、").append(item.getQuestion_type_name()).append("（本大题共").append(item.getNums()).append("小题，共计").append(item.getGrade()).append("分）");
            tv_question_type_name.setText(header.toString());
        }

        // A fresh sub-adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous section's cells or click listener.
        V3DoExerciseReportSubAdapter subAdapter =new V3DoExerciseReportSubAdapter(null);
        RecyclerView rv_sub_list =holder.getView(R.id.rv_sub_list);
        rv_sub_list.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rv_sub_list.setAdapter(subAdapter);
        subAdapter.setList(item.getPaper_detail());
        subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter passed here is the sub-adapter, so position indexes this section's
                // paper_detail list, not the outer rows. mClickListener is read at tap time, so a
                // listener set after binding still receives clicks; when none is set, the tap is
                // dropped.
                List<V3DoExerciseReportEntity.DatalistBean.PaperDetailBean> list =adapter.getData();
                if (view.getId() ==R.id.tv_contents){
                    if (mClickListener !=null){
                        mClickListener.onClick(list.get(position).getQuestion_id());
                    }
                }
            }
        });
    }

    /**
     * Receives the question_id of the tapped grid cell.
     */
    public interface ClickListener{
        void onClick(String question_id);
    }
}
