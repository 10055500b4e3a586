/*
 * Renders top-level information tabs. A tab shows its picture when getPic_url() is non-empty and
 * its name otherwise. The selected tab gets dark text and a visible underline view; other tabs get
 * faded text and a hidden underline.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2InformationCategoryEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class InformationTabAdapter extends BaseQuickAdapter<V2InformationCategoryEntity, BaseViewHolder> {

  public InformationTabAdapter(List<V2InformationCategoryEntity> data) {
    super(R.layout.item_tab1_v2_information_tab,data);
    // rl_layout is the whole tab area given to the child-click listener.
    addChildClickViewIds(R.id.rl_layout);
  }

  @Override
  public void convert(final BaseViewHolder helper, final V2InformationCategoryEntity item) {
    TextView mTvTitle = helper.getView(R.id.tv_title);
    ImageView mIvTitle = helper.getView(R.id.iv_title);
    View mVTab = helper.getView(R.id.v_tab);
    mTvTitle.setText(item.getCategory_name());

    // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the text
    // title.
    if(TextUtils.isEmpty(item.getPic_url())){
      mTvTitle.setVisibility(View.VISIBLE);
      mIvTitle.setVisibility(View.GONE);
    }else {
      mTvTitle.setVisibility(View.GONE);
      mIvTitle.setVisibility(View.VISIBLE);
      // Only an error image is set, so the view shows nothing until the picture loads.
      ImageLoader.with(getContext())
          .load(item.getPic_url())
          .error(R.mipmap.icon_v2_infomation_pic)
          .into(mIvTitle);
    }

    // The selected state comes from the item's own flag, which the code handling tab taps must
    // update.
    if(item.isSelect()){
      mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.c_333));
      mVTab.setVisibility(View.VISIBLE);
    }else {
      mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.translucent_30_color));
      // INVISIBLE rather than GONE keeps the underline's space, so tabs don't change height as the
      // selection moves.
      mVTab.setVisibility(View.INVISIBLE);
    }


  }
}
