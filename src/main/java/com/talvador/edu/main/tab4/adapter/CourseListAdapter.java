/*
 * Binds a course card: cover image, name, price, VIP price, learner count, number of periods and
 * periods already studied. Flags on the entity decide which price row and which buy-state block
 * are shown. mLayout is registered for child clicks, so taps on the card come through the
 * adapter's listener.
 */
package com.talvador.edu.main.tab4.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CourseListEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity, BaseViewHolder> {
    public CourseListAdapter(List<CourseListEntity> data) {
        super(R.layout.item_tab4_course_list, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseListEntity item) {
        LinearLayout mLayVipPrice = helper.getView(R.id.mLayVipPrice);

        // The VIP price row is hidden when vip_enjoy is "1". Otherwise it is hidden when is_pay is
        // "1" and shown in all other cases. For example, vip_enjoy "0" with is_pay "0" shows it,
        // while vip_enjoy "0" with is_pay "1" hides it.
        if (TextUtils.equals("1", item.getVip_enjoy())) {
            mLayVipPrice.setVisibility(View.GONE);
        } else {
            mLayVipPrice.setVisibility(TextUtils.equals("1", item.getIs_pay()) ? View.GONE : View.VISIBLE);
        }

        // tv_vip_enjoy is visible exactly when vip_enjoy is "1", which is the case where the VIP
        // price row above was hidden.
        helper.setGone(R.id.tv_vip_enjoy, !TextUtils.equals("1", item.getVip_enjoy()));

        ImageView imageView = helper.getView(R.id.mIvCover);

        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .placeholder(R.mipmap.icon_default_list_two)
                .error(R.mipmap.icon_default_list_two)
                .into(imageView);
        helper
                .setText(R.id.mTvCourse_name, item.getCourse_name())
                .setText(R.id.mTvPrice, "¥" + item.getPay_amount())
                .setText(R.id.mTvVipPrice, "¥" + item.getVip_pay_amount())
                .setText(R.id.mTvStudy_num, item.getStudy_num() + "人已学")
                .setText(R.id.mTvCount, "共" + item.getCount() + "期")
                .setText(R.id.mTvStudy_amount, "您已学" + item.getStudy_amount() + "期");

        LinearLayout mLayUnBuy = helper.getView(R.id.mLayUnBuy);
        LinearLayout mLayBuy = helper.getView(R.id.mLayBuy);

        // is_study "1" shows mLayBuy and hides mLayUnBuy, and any other value does the opposite.
        // Both are set on every bind, so recycled rows never keep the old state.
        if (TextUtils.equals(item.getIs_study(), "1")) {
            mLayUnBuy.setVisibility(View.GONE);
            mLayBuy.setVisibility(View.VISIBLE);
        } else {
            mLayUnBuy.setVisibility(View.VISIBLE);
            mLayBuy.setVisibility(View.GONE);
        }
    }


}
