/*
 * Shows a bottom popup that asks for a score from 0 to big_point. Typed values above the maximum
 * are clamped, and the trimmed text is handed to ClickListener on submit. The constructor builds
 * and shows the popup itself, lowers the activity window's alpha to 0.9 with dimming, and a
 * dismiss listener restores both. setClickListener therefore runs while the popup is already
 * visible. Until a listener is set, tapping submit with a score does nothing and the popup stays
 * open.
 */
package com.talvador.edu.widget.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.utils.CustomToastUtils;

public class AnswerSubmitPopupWindow {
    private PopupWindow submitPopupWindow;
    private ClickListener mClickListener;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * mContext supplies colors and the input-method service, activity supplies the inflater and
     * window, and big_point is the maximum score shown and enforced.
     */
    public AnswerSubmitPopupWindow(final Context mContext, final Activity activity, final int big_point) {
        // 设置弹窗布局界面
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_answer_submit, null);
        submitPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = view.findViewById(R.id.popupwindow);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拦截点击，不做处理
            }
        });
        final LinearLayout ll_layout = view.findViewById(R.id.ll_layout);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_contents = view.findViewById(R.id.tv_contents);
        tv_title.setText("本题满分" + big_point + "分");
        tv_contents.setText("请输入0-" + big_point + "分为本题打分，提交后不能修改哦");
        final EditText et_contents = view.findViewById(R.id.et_contents);

        // Night mode is read once here, so switching modes while the popup is open does not
        // restyle it.
        boolean isNight = App.isNightMode();
        if (isNight) {
            ll_layout.setBackgroundResource(R.drawable.window_black_bg);
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_contents.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            ll_layout.setBackgroundResource(R.drawable.window_white_bg);
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
            tv_contents.setTextColor(ContextCompat.getColor(mContext, R.color.c_999));
        }

        et_contents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Values above the maximum are replaced by the maximum. For example, with
                    // big_point 10, typing "15" sets the text to "10". That setText fires
                    // afterTextChanged again with "10", which is not above 10, so it stops there.
                    int score = Integer.parseInt(s.toString());
                    if (score > big_point) {
                        et_contents.setText(big_point + "");
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // further typing.
                        et_contents.setSelection(et_contents.getText().toString().length());
                    }
                }
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on unparsed, so "007" reaches the listener as "007", not "7".
                String score = et_contents.getText().toString().trim();
                if (TextUtils.isEmpty(score)) {
                    CustomToastUtils.showShortToast("请输入分数再提交");
                } else {
                    if (mClickListener != null) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden using the submit view's window token before the
                        // popup goes away.
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        mClickListener.onClick(score);
                        dismiss();
                    }
                }
            }
        });

        // lp is the activity window's attributes object. Changing alpha only takes effect through
        // setAttributes, and onDismiss reuses the same object to set alpha back to 1.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.9f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        // 设置透明背景
        submitPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置软键盘模式
        submitPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        submitPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        submitPopupWindow.setFocusable(true);
        submitPopupWindow.setOutsideTouchable(true);
        // The popup is anchored to the activity's decor view at the bottom edge.
        submitPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        submitPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // Runs on every dismissal path, including submit, an outside touch and external dismiss()
        // calls, so the activity is never left dimmed after the popup closes.
        submitPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        // Applies to the visible popup the animation style and listener set after showAtLocation.
        submitPopupWindow.update();
    }

    /**
     * Callers can close the popup from outside, and the dismiss listener still restores the
     * activity window.
     */
    public void dismiss() {
        submitPopupWindow.dismiss();
    }

    public interface ClickListener {
        void onClick(String score);
    }
}
