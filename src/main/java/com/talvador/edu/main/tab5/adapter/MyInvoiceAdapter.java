/*
 * Lists MyInvoiceEntity rows in item_tab5_my_invoice with an amount, invoice title, issue time and
 * a status label; ll_layout is registered as the child-click target for the host.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MyInvoiceEntity;

import java.util.List;

public class MyInvoiceAdapter extends BaseQuickAdapter<MyInvoiceEntity, BaseViewHolder> {
    public MyInvoiceAdapter(List<MyInvoiceEntity> data) {
        super(R.layout.item_tab5_my_invoice, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyInvoiceEntity item) {
        // The title and time get fixed label prefixes, e.g. a rise of X reads 发票抬头：X.
        helper.setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_rise, "发票抬头：" + item.getRise())
                .setText(R.id.tv_create_time, "开票时间：" + item.getCreate_time_text());
        TextView textView = helper.getView(R.id.tv_status);
        // Status "1" shows 审核中 (under review) in the cff7800 color; any other value, including
        // null, shows 已开票 (invoiced) in c00b221.
        if (TextUtils.equals("1", item.getStatus())) {
            textView.setText("审核中");
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.cff7800));
        } else {
            textView.setText("已开票");
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c00b221));
        }
    }
}
