/*
 * Builds the grouped answer card, with one row per question-type group. Each row has an optional
 * type heading and a five-column staggered grid of question cells that an AnswerCardItemAdapter
 * fills. Taps on a cell are forwarded to the OnSubItemClickListener together with the cell's
 * is_more flag, index and sub_index. The caller sets the list size and listener, and convert reads
 * both at bind time.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerCardEntity;

import java.util.List;

public class AnswerCardMoreAdapter extends BaseQuickAdapter<V3AnswerCardEntity, BaseViewHolder> {

    private OnSubItemClickListener clickListener;

    /**
     * Number of groups, supplied by the caller through setListSize; it should be set before the
     * rows bind, since the stored value decides whether headings show.
     */
    private int listSize = 0;

    /**
     * The night-mode flag is read once at construction, unlike in AnswerCardItemAdapter, so
     * headings keep this colour until a new adapter is created.
     */
    private boolean darkMode;

    public AnswerCardMoreAdapter(List<V3AnswerCardEntity> data) {
        super(R.layout.item_tab2_v3_answer_card_more, data);

        darkMode = App.isNightMode();
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, V3AnswerCardEntity item) {
        TextView tvQuestionTypeName = helper.getView(R.id.tv_type);
        // a single group needs no type heading
        if (listSize == 1) {
            tvQuestionTypeName.setVisibility(View.GONE);
        } else {
            tvQuestionTypeName.setVisibility(View.VISIBLE);
            tvQuestionTypeName.setTextColor(darkMode ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));
            tvQuestionTypeName.setText(item.getQuestion_type_name());
        }

        RecyclerView rvSubList = helper.getView(R.id.rv_sub_list);
        // Each bind creates a fresh sub-adapter and layout manager, so a recycled row never shows
        // the previous group's cells.
        BaseQuickAdapter<V3AnswerCardEntity.DatalistBean, BaseViewHolder> subAdapter = new AnswerCardItemAdapter(null);
        rvSubList.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rvSubList.setAdapter(subAdapter);

        subAdapter.setList(item.getDatalist());

        // The listener field is read when the tap happens, not when the row binds, so
        // setClickListener may be called after the rows are bound.
        subAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<V3AnswerCardEntity.DatalistBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.rl_index:
                        if (clickListener != null) {
                            // The values passed are the bean's own index fields, not adapter
                            // positions, so they come from the data rather than the grid order.
                            clickListener.onSubItemClick(data.get(position).isIs_more(), data.get(position).getIndex(), data.get(position).getSub_index());
                        }
                        break;
                }
            }
        });

    }

    public void setClickListener(OnSubItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSubItemClickListener {
        void onSubItemClick(boolean is_more, int question_index, int sub_question_index);
    }

    /**
     * Changing this after binding only affects rows that bind again, such as after a notify call.
     */
    public void setListSize(int list_size) {
        this.listSize = list_size;
    }
}
