/*
 * Builds and immediately shows a full-screen popup that lists categories and lets the user pick
 * one. The constructor inflates the layout, marks the entry whose id matches the given id as
 * selected, and wires the row and background clicks. It then shows the window at the top of the
 * parent's window. Picking a row clears the other selections, reports that row's id and name to
 * the listener, and closes the window; tapping the surrounding layout only closes it.
 */
package com.talvador.edu.widget.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab2.adapter.V3SelectClassifyAdapter;
import com.talvador.edu.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.List;

public class V3ClassifyPopupWindow {
    private PopupWindow mPopupWindow;
    /**
     * Read only when a row is tapped, so it can be set after construction; if it is null, the
     * selection is still marked but no callback is made.
     */
    private ClickListener mClickListener;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public V3ClassifyPopupWindow(View parentView, Context mContext, Activity activity, List<CategoryEntity> datas, String classify_one_id) {
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        if (mPopupWindow == null) {
            // 绑定控件
            LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_v3_classify, null, false);
            LinearLayout popupwindow = root.findViewById(R.id.popupwindow);
            LinearLayout ll_layout = popupwindow.findViewById(R.id.ll_layout);
            //设置弹窗布局位置
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_layout.getLayoutParams();
            // The window is laid over the status bar, so the top margin (status bar height plus 50
            // pixels) keeps the list below it.
            params.setMargins(0, ImmersionBar.getStatusBarHeight(activity) + 50, 0, 0);
            ll_layout.setLayoutParams(params);
            RecyclerView rv_list = root.findViewById(R.id.rv_list);
            // Starts empty; data arrives through setList only after the selection flags are set.
            V3SelectClassifyAdapter adapter = new V3SelectClassifyAdapter(null);
            rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            rv_list.setAdapter(adapter);

            // TextUtils.equals also treats two nulls as equal, and every matching entry is marked;
            // flags on the caller's own objects are changed, and non-matching entries keep their
            // previous flag.
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(classify_one_id, datas.get(i).getId())) {
                    datas.get(i).setSelect(true);
                }
            }

            adapter.setList(datas);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CategoryEntity> categoryEntities = adapter.getData();
                    // Only taps on the ll_contents child are handled; other child ids fall through
                    // and do nothing.
                    switch (view.getId()) {
                        case R.id.ll_contents:
                            // Clearing every flag first leaves one selected row, e.g. tapping
                            // position 2 after position 0 leaves only 2 marked.
                            for (int i = 0; i < categoryEntities.size(); i++) {
                                CategoryEntity categoryEntity = categoryEntities.get(i);
                                categoryEntity.setSelect(false);
                            }
                            categoryEntities.get(position).setSelect(true);
                            adapter.notifyDataSetChanged();
                            if (mClickListener != null)
                                mClickListener.onClick(categoryEntities.get(position).getId(), categoryEntities.get(position).getCategory_name());
                            // Dismissal comes after the callback, so the listener runs while the
                            // window is still showing.
                            mPopupWindow.dismiss();
                            break;
                    }
                }
            });

            popupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });

            // Sized to the full screen, with focus so it receives touch and key events; a non-null
            // background lets the back key and outside touches close it.
            mPopupWindow = new PopupWindow(root, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), true);
            fitPopupWindowOverStatusBar(mPopupWindow, true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // With Gravity.TOP and zero offsets, parentView only supplies the window token; update
        // applies the settings made after creation.
        mPopupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
        mPopupWindow.update();
    }

    //popupwindow悬浮在状态栏
    public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow, boolean needFullScreen) {
        // Below Lollipop the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Sets the private PopupWindow field "mLayoutInScreen" by reflection, only on Lollipop
                // and later; if the field is absent the error is only printed and the window keeps
                // its default layout.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(needFullScreen);
                // Writes needFullScreen into the field; true lets the window extend over the
                // status bar.
                mLayoutInScreen.set(popupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public interface ClickListener {
        /**
         * Gets the chosen entry's id and category name as returned by its getters.
         */
        void onClick(String category_one_id, String category_name);
    }
}
