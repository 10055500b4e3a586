/*
 * Presents a drawing panel at the top of the activity. Its buttons call undo, redo and clear on a
 * DrawingView, and one more closes the panel. The activity window is dimmed while the panel is
 * open and restored by the dismiss listener. Outside touches are not set to close it; the close
 * button and dismiss() do.
 */
package com.talvador.edu.widget.popupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talvador.edu.R;
import com.talvador.edu.widget.DrawingView;

public class SignaturePopup {
    /**
     * Assigned once in the constructor and used by both handleClose and dismiss.
     */
    private PopupWindow popupWindow;

    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    public SignaturePopup(Context mContext, Activity activity) {
        final View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_signature, null);
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = inflate.findViewById(R.id.popupwindow);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        DrawingView drawingView = inflate.findViewById(R.id.drawingView);
        // The back button calls the drawing view's undo.
        inflate.findViewById(R.id.iv_back).setOnClickListener(v->{
            handleBack(drawingView, v);
        });

        // The iv_rote button runs handleRotate, which calls redo on the drawing view; it does not
        // rotate anything.
        inflate.findViewById(R.id.iv_rote).setOnClickListener(v->{
            handleRotate(drawingView, v);
        });
        // The delete button calls clear on the drawing view.
        inflate.findViewById(R.id.iv_del).setOnClickListener(v->{
            handleDelete(drawingView, v);
        });
        inflate.findViewById(R.id.iv_close).setOnClickListener(this::handleClose);

        // The activity's window params object is captured here so the dismiss listener can set its
        // alpha back to 1 on the same object.
        final WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        localLayoutParams.alpha = 0.8f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 设置灰色背景
        activity.getWindow().setAttributes(localLayoutParams);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        // With outside touches not dismissing, a stray tap beside the panel leaves the drawing in
        // place.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // The layout-fullscreen flags together with disabled clipping let the content extend under
        // the system bars instead of being confined to the window area.
        popupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Set after showAtLocation, but it still runs on the later dismissal and undoes the
        // dimming.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                localLayoutParams.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(localLayoutParams);
            }
        });
    }

    /**
     * The clicked view v is not used; each helper acts only on the drawing view it is given.
     */
    private static void handleBack(DrawingView drawingView, View v) {
        drawingView.undo();
    }



    private static void handleRotate(DrawingView drawingView, View v) {
        drawingView.redo();
    }

    private static void handleDelete(DrawingView drawingView, View v) {
        drawingView.clear();
    }

    /**
     * Dismissing runs the dismiss listener, which restores the activity's alpha and clears the dim
     * flag.
     */
    private void handleClose(View v) {
       popupWindow.dismiss();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

}
