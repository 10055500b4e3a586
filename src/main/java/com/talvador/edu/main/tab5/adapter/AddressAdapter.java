/*
 * Binds address entries to rows of item_tab5_address. Each row shows the recipient, phone number,
 * the joined full address and the default-address state. The caller sets showBottom before rows
 * are bound, and that flag controls the row's bottom layout.
 */
package com.talvador.edu.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AddressEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Taps on the row, the default toggle, edit and delete reach the caller's item-child listener
 * through the ids registered in the constructor.
 */
public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {
    private boolean showBottom;

    /**
     * No notify is issued here, so the new value only affects rows bound after the call.
     */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public AddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_tab5_address, data);
        addChildClickViewIds(R.id.mLayout, R.id.mLayDefault, R.id.mTvEdit, R.id.mTvDelete);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AddressEntity entity) {
        // getIs_default must not be null because equals is called on it. A value of "1" shows 默认地址
        // with the selected icon, and any other value shows 设为默认. setGone hides mLayBottom when
        // showBottom is true.
        holder.setText(R.id.mTvRealname, entity.getName())
                .setText(R.id.mTvPhone, entity.getPhone())
                .setText(R.id.mTvAddress, entity.getProvince() + entity.getCity() + entity.getArea() + entity.getAddress())
                .setText(R.id.mTvDefault, entity.getIs_default().equals("1") ? "默认地址" : "设为默认")
                .setImageResource(R.id.mIvDefault, entity.getIs_default().equals("1") ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select)
                .setGone(R.id.mLayBottom, showBottom);
    }
}
