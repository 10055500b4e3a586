/*
 * Shows a full-width signature pad at the top of the activity, with buttons that call undo, redo
 * and clear on its DrawingView and a close button. As in the score popup, the constructor shows
 * the window immediately, dims the activity to alpha 0.8, and a dismiss listener restores the
 * window. Outside touches do not close it; iv_close or dismiss() do.
 */
package com.talvador.edu.widget.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talvador.edu.R;
import com.talvador.edu.widget.DrawingView;

public class SignaturePopupWindow {
    private PopupWindow signaturePopupWindow;

    public SignaturePopupWindow(final Context mContext, final Activity activity) {
        // 设置弹窗布局界面
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_signature, null);
        signaturePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = view.findViewById(R.id.popupwindow);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拦截点击，不做处理
            }
        });

        final DrawingView drawingView = view.findViewById(R.id.drawingView);

        view.findViewById(R.id.iv_back).setOnClickListener(view1->{
            // 撤销
            drawingView.undo();
        });

        view.findViewById(R.id.iv_rote).setOnClickListener(view1->{
            // 恢复
            drawingView.redo();
        });

        view.findViewById(R.id.iv_del).setOnClickListener(view1->{
            // 清除
            drawingView.clear();
        });

        view.findViewById(R.id.iv_close).setOnClickListener(view1->{
            signaturePopupWindow.dismiss();
        });

        // The same lp object is captured by the dismiss listener, which sets alpha back to 1 and
        // clears the dim flag.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.8f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        // 设置透明背景
        signaturePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置软键盘模式
        signaturePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        signaturePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        signaturePopupWindow.setFocusable(true);
        // Touches outside the pad are ignored, so they cannot close it in the middle of a
        // signature.
        signaturePopupWindow.setOutsideTouchable(false);
        signaturePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // The fullscreen-layout flags together with disabled clipping let the content extend into
        // the status bar area when it is anchored at the top.
        signaturePopupWindow.getContentView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        signaturePopupWindow.setClippingEnabled(false);
        signaturePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        // The listener is set after showing, which still covers every later dismissal, including
        // the close button and dismiss().
        signaturePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void dismiss() {
        signaturePopupWindow.dismiss();
    }
}
