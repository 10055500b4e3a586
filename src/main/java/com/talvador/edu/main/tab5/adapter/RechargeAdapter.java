/*
 * Shows each RechargeEntity option as its money amount in item_tab5_recharge; mLayout is
 * registered so the host receives taps.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.RechargeEntity;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeEntity, BaseViewHolder> {

    public RechargeAdapter(List<RechargeEntity> data) {
        super(R.layout.item_tab5_recharge, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RechargeEntity item) {
        helper.setText(R.id.mTvText, item.getMoney());

        LinearLayout mLayout = helper.getView(R.id.mLayout);
        // The background is reset from isSelect on every bind, so changing the flag and rebinding
        // the row is what moves the highlight.
        if (item.isSelect()) {
            mLayout.setBackgroundResource(R.drawable.recharge_select_bg);
        } else {
            mLayout.setBackgroundResource(R.drawable.button_f6_line_bg);
        }
    }
}
