/*
 * Renders one tab of an information-category strip. The tab shows either the category name as text
 * or, when the category has a picture, only the picture. The selected state is read from the
 * entity's isSelect flag, so moving the selection means updating the flags and rebinding. Taps on
 * rl_layout go to the owner's child-click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2InformationCategoryEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class V2InformationTabAdapter extends BaseQuickAdapter<V2InformationCategoryEntity, BaseViewHolder> {

    public V2InformationTabAdapter(@Nullable List<V2InformationCategoryEntity> data) {
        super(R.layout.item_tab1_v2_information_tab, data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2InformationCategoryEntity item) {
        TextView textView = helper.getView(R.id.tv_title);
        ImageView imageView = helper.getView(R.id.iv_title);
        View vTab = helper.getView(R.id.v_tab);
        textView.setText(item.getCategory_name());
        // Each branch sets both visibilities, because a recycled holder keeps the previous tab's
        // state. A null or empty pic_url counts as having no picture.
        if(TextUtils.isEmpty(item.getPic_url())){
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(item.getPic_url()).error(R.mipmap.icon_v2_infomation_pic).into(imageView);
        }
        if(item.isSelect()){
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.c_333));
            vTab.setVisibility(View.VISIBLE);
        }else {
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.translucent_30_color));
            // INVISIBLE, unlike GONE, keeps the indicator's space, so tabs do not change height
            // when the selection moves.
            vTab.setVisibility(View.INVISIBLE);
        }

    }
}
