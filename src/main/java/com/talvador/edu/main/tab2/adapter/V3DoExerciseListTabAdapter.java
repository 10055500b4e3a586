/*
 * Binds category cards for a tab strip, styling each card from the item's own select flag. A
 * selected card gets the bg2 background, white title and subtitle, a visible tick icon and the
 * image from pic_url1. An unselected card gets bg1, a black title, a c_999 subtitle, a hidden tick
 * and the image from pic_url. Taps on the card layout are child clicks, so the owner must flip the
 * flags and refresh rows to move the selection.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnswerClassifyThreeEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class V3DoExerciseListTabAdapter extends BaseQuickAdapter<AnswerClassifyThreeEntity.SubListBean, BaseViewHolder> {
    public V3DoExerciseListTabAdapter(List<AnswerClassifyThreeEntity.SubListBean> data) {
        super(R.layout.item_tab2_v3_do_exercise_list_tab, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull AnswerClassifyThreeEntity.SubListBean item) {
        LinearLayout ll_layout =holder.getView(R.id.ll_layout);
        TextView tv_title =holder.getView(R.id.tv_title);
        TextView tv_contents =holder.getView(R.id.tv_contents);
        ImageView iv_select =holder.getView(R.id.iv_select);
        ImageView iv_pic =holder.getView(R.id.iv_pic);
        tv_title.setText(item.getCategory_name());
        tv_contents.setText(item.getCategory_name1());
        if (item.isSelect()){
            ll_layout.setBackgroundResource(R.drawable.button_v3_do_exercise_bg2);
            tv_title.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            tv_contents.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            iv_select.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(item.getPic_url1()).into(iv_pic);
        }else {
            ll_layout.setBackgroundResource(R.drawable.button_v3_do_exercise_bg1);
            tv_title.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
            tv_contents.setTextColor(ContextCompat.getColor(getContext(),R.color.c_999));
            // INVISIBLE rather than GONE keeps the tick's space, so the card contents do not shift
            // when the selection changes.
            iv_select.setVisibility(View.INVISIBLE);
            ImageLoader.with(getContext()).load(item.getPic_url()).into(iv_pic);
        }

    }
}
