/*
 * Binds VIP purchase plans to rows of item_tab5_buy_vip_v2. The discount flag decides between
 * showing the struck-through old price with the discount text and showing the recommend badge. The
 * item's own isSelect flag picks the selected or unselected styling. Row taps go to the caller,
 * which owns the selection state.
 */
package com.talvador.edu.main.tab5.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BuyVipEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BuyVipAdapter extends BaseQuickAdapter<BuyVipEntity.DatalistBean, BaseViewHolder> {

    public BuyVipAdapter(List<BuyVipEntity.DatalistBean> data) {
        super(R.layout.item_tab5_buy_vip_v2, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BuyVipEntity.DatalistBean datalistBean) {
        baseViewHolder.setText(R.id.mTvTitle, datalistBean.getTitle())
                .setText(R.id.mTvPrice, datalistBean.getPrice())
                .setText(R.id.mTvCentent, datalistBean.getCentent());

        TextView mTvRemend = baseViewHolder.getView(R.id.mTvRemend);

        TextView mTvOldPrice = baseViewHolder.getView(R.id.tv_old_price);
        TextView mTvDiscountStr = baseViewHolder.getView(R.id.tv_discount_str);

        // TextUtils.equals treats a null is_discount as not "1", so such a plan takes the
        // non-discount branch.
        if (TextUtils.equals(datalistBean.getIs_discount(),"1")){

            mTvOldPrice.setVisibility(View.VISIBLE);
            // OR keeps the view's existing paint flags and adds strike-through. No branch clears
            // it, but in the other branch the old price is INVISIBLE.
            mTvOldPrice.setPaintFlags(mTvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvDiscountStr.setVisibility(View.VISIBLE);
            mTvDiscountStr.setText(datalistBean.getDiscount_str());
            // A discounted plan never shows the recommend badge, whatever is_remend says.
            mTvRemend.setVisibility(View.INVISIBLE);

        }else {

            // INVISIBLE rather than GONE keeps the space these views take, so rows keep the same
            // layout with or without a discount.
            mTvOldPrice.setVisibility(View.INVISIBLE);
            mTvDiscountStr.setVisibility(View.INVISIBLE);
            if (TextUtils.equals(datalistBean.getIs_remend(), "1")) {
                mTvRemend.setVisibility(View.VISIBLE);
            } else {
                mTvRemend.setVisibility(View.INVISIBLE);
            }

        }

        LinearLayout mLayout = baseViewHolder.getView(R.id.mLayout);
        TextView mTvCentent = baseViewHolder.getView(R.id.mTvCentent);

        // Nothing in this adapter changes isSelect, so the caller must update the items and notify
        // the adapter for the highlight to move.
        if (datalistBean.isSelect()) {
            mLayout.setBackgroundResource(R.drawable.button_vip_list_select_bg);
            mTvCentent.setBackgroundResource(R.drawable.button_vip_list_day_select_bg);
            mTvCentent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mLayout.setBackgroundResource(R.drawable.button_vip_list_un_select_bg);
            mTvCentent.setBackgroundResource(R.drawable.button_vip_list_day_un_select_bg);
            mTvCentent.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }
    }
}
