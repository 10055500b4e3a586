/*
 * Drops a single-choice list of CategoryEntity options below anchorView. Tapping an item's
 * ll_contents area marks only that entry as selected, reports its category name and index to
 * ClickListener, and closes the popup. The selection flags are written onto the CategoryEntity
 * objects that were passed in, so the caller's list keeps the choice for the next time it opens.
 * The popup is shown from the constructor and is not stored, so a tap on an item or an outside
 * touch closes it.
 */
package com.talvador.edu.widget.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab2.adapter.V3SelectSpeedAdapter;

import java.util.List;

public class V3AudioSpeedPopupWindow {
    private ClickListener mClickListener;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public V3AudioSpeedPopupWindow(View anchorView, Context mContext, Activity activity, List<CategoryEntity> tagList) {
        // 设置弹窗布局界面
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_v3_classify, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        boolean isNight = App.isNightMode();
        View ll_layout = view.findViewById(R.id.ll_layout);
        // Night mode is read once and picks the dark or white rounded background.
        ll_layout.setBackgroundResource(isNight ? R.drawable.button_c333_bg10 : R.drawable.button_white_bg10);

        RecyclerView rv_tab = view.findViewById(R.id.rv_list);
        // The adapter starts with no data and gets tagList through setList.
        V3SelectSpeedAdapter mAdapter = new V3SelectSpeedAdapter(null);
        rv_tab.setLayoutManager(new LinearLayoutManager(mContext));
        rv_tab.setAdapter(mAdapter);
        mAdapter.setList(tagList);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                int id = view.getId();
                // BaseQuickAdapter calls this only for child views the adapter registers, and only
                // clicks on ll_contents select an item.
                if (id == R.id.ll_contents) {
                    // All entries are cleared and then one is set. For example, tapping position 2
                    // of four leaves 0, 1 and 3 false and 2 true.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    mAdapter.notifyDataSetChanged();

                    // The listener is optional. Since the popup is already showing when the
                    // constructor returns, setClickListener must be called before the user taps.
                    if (mClickListener != null) {
                        mClickListener.onClick(list.get(position).getCategory_name(), position);
                    }
                    popupWindow.dismiss();
                }
            }
        });

        // 设置弹出窗的位置，在 anchorView 下面
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * Receives the chosen entry's category name and its position in the list.
     */
    public interface ClickListener {
        void onClick(String title, int index);
    }
}
