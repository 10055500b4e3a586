/*
 * Shows one row per downloadable entry with its title and size. Two buttons, mTvLook and
 * mTvDownload, are registered for child clicks, so the host's listener can tell them apart by view
 * id.
 */
package com.talvador.edu.main.tab4.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CourseListEntity;

import java.util.List;

public class DownloadListAdapter extends BaseQuickAdapter<CourseListEntity, BaseViewHolder> {
    public DownloadListAdapter(List<CourseListEntity> data) {
        super(R.layout.item_tab4_download_list, data);
        addChildClickViewIds(R.id.mTvLook, R.id.mTvDownload);

    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseListEntity item) {
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvSize, item.getSize());

    }

}
