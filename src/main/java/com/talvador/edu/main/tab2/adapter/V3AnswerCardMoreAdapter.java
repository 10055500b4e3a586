/*
 * Renders one group of an answer card for each V3AnswerCardEntity: an optional type heading above
 * a nested five-column grid of numbered cells drawn by V3AnswerCardMoreSubAdapter. A tap on a
 * cell's rl_index view is resolved to its DatalistBean and forwarded as (is_more, index,
 * sub_index) to the ClickListener. The caller sets that listener through setClickListener; if none
 * is set, the tap is dropped.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerCardEntity;

import java.util.List;

public class V3AnswerCardMoreAdapter extends BaseQuickAdapter<V3AnswerCardEntity, BaseViewHolder> {

    private ClickListener mClickListener;
    /**
     * Group count supplied by the caller; exactly 1 hides the heading on every row, while any
     * other value, including the default 0, shows it.
     */
    private int list_size = 0;

    public void setList_size(int list_size) {
        this.list_size = list_size;
    }

    public interface ClickListener {
        void onClick(boolean is_more, int index, int sub_index);
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Read once when the adapter is constructed, so heading colors keep the mode active at that
     * moment, while the nested cells read the mode on every bind.
     */
    private boolean isNight = App.isNightMode();

    public V3AnswerCardMoreAdapter( List<V3AnswerCardEntity> data) {
        super(R.layout.item_tab2_v3_answer_card_more, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, V3AnswerCardEntity item) {
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        if (list_size==1){
            tv_type.setVisibility(View.GONE);
        }else{
            tv_type.setVisibility(View.VISIBLE);
            if (isNight){
                tv_type.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }else{
                tv_type.setTextColor(ContextCompat.getColor(getContext(),R.color.c_333));
            }
            tv_type.setText(item.getQuestion_type_name());
        }

        RecyclerView rv_sub_list = (RecyclerView) holder.getView(R.id.rv_sub_list);
        // A fresh sub-adapter and layout manager are built on each bind, so a recycled row never
        // keeps the previous group's cells or click listener.
        V3AnswerCardMoreSubAdapter mAdapter = new V3AnswerCardMoreSubAdapter(null);
        rv_sub_list.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rv_sub_list.setAdapter(mAdapter);

        mAdapter.setList(item.getDatalist());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<V3AnswerCardEntity.DatalistBean> datalist = baseQuickAdapter.getData();
                int id = view.getId();
                if (id == R.id.rl_index) {
                    if (mClickListener!=null){
                        // All three values come from the tapped cell's bean, looked up by its
                        // position in the sub-adapter's own data.
                        mClickListener.onClick(datalist.get(position).isIs_more(),datalist.get(position).getIndex(),datalist.get(position).getSub_index());
                    }
                }
            }
        });
    }
}
