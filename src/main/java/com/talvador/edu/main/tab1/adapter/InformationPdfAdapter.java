/*
 * Lists PDF attachments as cards titled with the attachment's work name plus ".pdf", and registers
 * the look and download buttons as child click views.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.InformationDetailsEntity;

import java.util.List;

public class InformationPdfAdapter extends BaseQuickAdapter<InformationDetailsEntity.AttachmentJsonListBean, BaseViewHolder> {

    public InformationPdfAdapter(List<InformationDetailsEntity.AttachmentJsonListBean> data) {
        super(R.layout.item_tab1_information_pdf, data);
        addChildClickViewIds(R.id.mTvLook, R.id.mTvDownload);
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationDetailsEntity.AttachmentJsonListBean item) {
        // Appends the suffix unconditionally, so "Report" shows as "Report.pdf" and a null name
        // shows as "null.pdf".
        holder.setText(R.id.mTvCardTitle, item.getWork_name() + ".pdf");
    }
}
