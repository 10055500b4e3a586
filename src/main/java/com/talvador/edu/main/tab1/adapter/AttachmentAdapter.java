/*
 * Binds each attachment entry of an information detail to a PDF row that shows its work name with
 * a ".pdf" suffix. Taps on the look and download buttons are reported as child clicks, which the
 * host handles through the adapter's child-click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.InformationDetailsEntity;

import java.util.List;

public class AttachmentAdapter extends BaseQuickAdapter<InformationDetailsEntity.AttachmentJsonListBean, BaseViewHolder> {
    public AttachmentAdapter(List<InformationDetailsEntity.AttachmentJsonListBean> data) {
        super(R.layout.item_tab1_information_pdf, data);
        addChildClickViewIds(R.id.mTvLook, R.id.mTvDownload);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InformationDetailsEntity.AttachmentJsonListBean item) {
        holder.setText(R.id.mTvCardTitle, item.getWork_name() + ".pdf");
    }
}
