/*
 * Lists correction reasons as checkable rows: each row shows the category name and a selected or
 * unselected icon chosen from isSelect. Taps on mLayout come back as child clicks, and a row's
 * icon changes only when it is bound again.
 */
package com.talvador.edu.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.ErrorCorrectionEntity;

import java.util.List;

public class ErrorCorrectionAdapter extends BaseQuickAdapter<ErrorCorrectionEntity, BaseViewHolder> {
    public ErrorCorrectionAdapter(List<ErrorCorrectionEntity> data) {
        super(R.layout.item_tab2_error_correction, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, ErrorCorrectionEntity item) {
        helper.setImageResource(R.id.mIvSelect, item.isSelect() ? R.mipmap.icon_login_select : R.mipmap.icon_login_un_select);
        helper.setText(R.id.mTvText, item.getCategory_name());
    }
}
