/*
 * Shows one home-screen button per entry as a title and cover image, with an extra mIvRead view
 * shown only for some entries. A click on a row is reported as a child click on its mLayout view,
 * not as a plain item click.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class NewHomeButtonAdapter extends BaseQuickAdapter<HomeButtonEntity, BaseViewHolder> {
    public NewHomeButtonAdapter(@Nullable List<HomeButtonEntity> data) {
        super(R.layout.item_tab1_home_button, data);
        // Listeners must be set with setOnItemChildClickListener, because taps on mLayout are
        // delivered as child clicks.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeButtonEntity item) {
        // mIvRead is shown only when is_read is exactly "1"; null, empty or any other value hides
        // it, since TextUtils.equals accepts null.
        holder.setGone(R.id.mIvRead,!TextUtils.equals(item.getIs_read(),"1"));
        holder.setText(R.id.mTvName, item.getTitle());
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // The same drawable is passed to placeholder and error, so a slow load and a failed load
        // look alike.
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
    }
}
