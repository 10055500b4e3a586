/*
 * Binds HomeButtonEntity items to button rows. Each row gets a title, a cover image loaded from
 * the entity's picture URL and a marker that depends on the read flag. The whole mLayout area is
 * registered for child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

import androidx.annotation.NonNull;

public class HomeButtonAdapter2 extends BaseQuickAdapter<HomeButtonEntity, BaseViewHolder> {

  public HomeButtonAdapter2(List<HomeButtonEntity> data) {
    super(R.layout.item_tab1_home_button_v2,data);
    // Lets the owner's child-click listener react to taps anywhere on the button.
    addChildClickViewIds(R.id.mLayout);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, HomeButtonEntity item) {
    // mIvRead stays visible only when getIs_read() equals "1". TextUtils.equals treats null as not
    // equal, so a null flag hides the marker too.
    helper.setGone(R.id.mIvRead,!TextUtils.equals(item.getIs_read(),"1"));
    helper.setText(R.id.mTvName,item.getTitle());
    // The list default image covers both the loading time and a failed load.
    ImageLoader.with(getContext())
        .load(item.getPic_url())
        .placeholder(R.mipmap.icon_default_list)
        .error(R.mipmap.icon_default_list)
        .into((ImageView) helper.getView(R.id.mIvCover));
  }
}
