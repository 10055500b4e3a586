/*
 * Shows a cover icon per string row in item_tab5_download; the string itself is not displayed.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

public class DownloadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DownloadAdapter(List<String> data) {
        super(R.layout.item_tab5_download, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.mIvCover);
        // The icon is picked by adapter position, not by the item: positions 0 and 1 get the PDF
        // icon and every later row gets the DOC icon.
        int position = helper.getAdapterPosition();
        if (position == 0 || position == 1) {
            imageView.setImageResource(R.mipmap.icon_download_pdf);
        } else {
            imageView.setImageResource(R.mipmap.icon_download_doc);
        }
    }
}
