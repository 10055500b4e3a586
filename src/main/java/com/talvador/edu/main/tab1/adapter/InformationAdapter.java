/*
 * Binds InformationEntity.DatalistBean items to news rows. Each row gets a rounded cover, a time
 * and a formatted read count. Its title line depends on the top flag. A pinned item shows the top
 * icon and has its title's first line indented by the icon's width once the icon has been laid
 * out. Other items hide the icon and show the title as plain text.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

import androidx.annotation.NonNull;

public class InformationAdapter extends BaseQuickAdapter<InformationEntity.DatalistBean, BaseViewHolder> {

  public InformationAdapter(List<InformationEntity.DatalistBean> data) {
    super(R.layout.item_tab1_information,data);
    addChildClickViewIds(R.id.mLayout);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, InformationEntity.DatalistBean item) {
    ImageView mIvCover = helper.getView(R.id.mIvCover);
    ImageLoader.with(getContext())
        .load(item.getPic_url())
        .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
        .error(R.mipmap.icon_default_list)
        .placeholder(R.mipmap.icon_default_list)
        .into(mIvCover);
    // formatCount shapes the browse count, and "阅读" is appended after it.
    helper.setText(R.id.mTvCreate_time,item.getTimes())
        .setText(R.id.mTvBrowse_num, CommonUtils2.formatCount(item.getBrowse_num())+"阅读");

    ImageView topIcon = helper.getView(R.id.iv_top);
    TextView titleView = helper.getView(R.id.mTvTitle);
    // Tags the title view with the item now bound to it, so the posted runnable can tell whether
    // the row was recycled before it ran.
    titleView.setTag(R.id.mTvTitle, item);
    if(TextUtils.equals(item.getIs_top(),"1")){
      topIcon.setVisibility(View.VISIBLE);
      // indent the first line of the title by the width of the top icon
      topIcon.post(new Runnable() {
        @Override
        public void run() {
          // If the view has since been rebound to another item, the stale runnable must not
          // overwrite that item's title.
          if (titleView.getTag(R.id.mTvTitle) != item) {
            return;
          }
          SpannableString spannableString = new SpannableString(item.getTitle());
          // The first line is indented by the icon width plus 10 pixels and later lines by 0. An
          // icon 40 px wide gives a 50 px indent that clears it.
          spannableString.setSpan(new LeadingMarginSpan.Standard(topIcon.getWidth() + 10, 0), 0,
              spannableString.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          titleView.setText(spannableString);
        }
      });

    }else {
      topIcon.setVisibility(View.GONE);
      // Setting plain text here also replaces any indented title left on a recycled view by a
      // pinned item.
      titleView.setText(item.getTitle());
    }



  }
}
