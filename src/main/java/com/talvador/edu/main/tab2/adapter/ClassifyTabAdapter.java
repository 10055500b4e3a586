/*
 * Renders the selectable category tabs of the exercise screen. Each tab shows a title, a subtitle
 * and an image. The item's isSelect flag picks between two full styles: highlighted background,
 * white text, check mark and pic_url1, or the plain background, dark text, hidden check and
 * pic_url. Taps on ll_layout are reported as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnswerClassifyThreeEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class ClassifyTabAdapter extends BaseQuickAdapter<AnswerClassifyThreeEntity.SubListBean, BaseViewHolder> {

    public ClassifyTabAdapter(List<AnswerClassifyThreeEntity.SubListBean> data) {
        super(R.layout.item_tab2_v3_do_exercise_list_tab, data);
        // Selection is not tracked here; the click handler must update isSelect on the items and
        // notify the adapter to restyle the tabs.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, AnswerClassifyThreeEntity.SubListBean item) {
        LinearLayout llLayout = helper.getView(R.id.ll_layout);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContents = helper.getView(R.id.tv_contents);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ImageView ivPic = helper.getView(R.id.iv_pic);

        tvTitle.setText(item.getCategory_name());
        tvContents.setText(item.getCategory_name1());

        // Every styled property is set in both branches, so a recycled view never keeps the
        // previous tab's selected look.
        if (item.isSelect()) {
            llLayout.setBackgroundResource(R.drawable.button_v3_do_exercise_bg2);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvContents.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ivSelect.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(item.getPic_url1()).into(ivPic);
        } else {
            llLayout.setBackgroundResource(R.drawable.button_v3_do_exercise_bg1);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tvContents.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
            ivSelect.setVisibility(View.INVISIBLE);
            // Selected and unselected tabs load different image URLs, so each tab needs both
            // pic_url and pic_url1 to show its image in both states.
            ImageLoader.with(getContext()).load(item.getPic_url()).into(ivPic);
        }

    }

}
