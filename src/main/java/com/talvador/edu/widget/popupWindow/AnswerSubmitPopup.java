/*
 * Shows a bottom-anchored popup that asks for a score from zero to the question's maximum, dims
 * the host activity while it is open, and hands the entered text to a listener on submit. The
 * constructor builds and shows the popup at once, so setListener has to be called afterwards,
 * before the user taps submit. With no listener, a non-empty submit does nothing. Input above the
 * maximum is rewritten to the maximum as it is typed, and dismissing restores the activity
 * window's alpha and clears the dim flag.
 */
package com.talvador.edu.widget.popupWindow;

import android.annotation.SuppressLint;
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

public class AnswerSubmitPopup {
    /**
     * Null until setListener is called; read on each submit tap.
     */
    private AnswerSubmitPopup.SubmitListener listener;
    private PopupWindow popupWindow;

    public interface SubmitListener {
        void onSubmit(String input);
    }

    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    public AnswerSubmitPopup(Context mContext, Activity activity, final int maxScore) {
        final View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_answer_submit, null);
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = inflate.findViewById(R.id.popupwindow);
        // The no-op click listener makes the root clickable, so taps on it are consumed and go no
        // further.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout ll_layout = inflate.findViewById(R.id.ll_layout);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_contents = inflate.findViewById(R.id.tv_contents);
        // With maxScore 10, the title states full marks of 10 and the hint asks for a score from 0
        // to 10.
        tv_title.setText("本题满分" + maxScore + "分");
        tv_contents.setText("请输入0-" + maxScore + "分为本题打分，提交后不能修改哦");
        EditText editText = inflate.findViewById(R.id.et_contents);
        boolean isNight = App.isNightMode();
        ll_layout.setBackgroundResource(isNight ? R.drawable.window_black_bg : R.drawable.window_white_bg);
        tv_title.setTextColor(isNight ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.c_333));
        tv_contents.setTextColor(isNight ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.c_999));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped so parseInt is not given an empty string. If the value
                // exceeds maxScore, for example 15 with maxScore 10, the text is replaced by 10
                // and the cursor moved to the end. setText fires this watcher again, but 10 is not
                // above 10, so it stops there.
                if (s.length() > 0) {
                    int score = Integer.parseInt(s.toString());
                    if (score > maxScore) {
                        editText.setText("" + maxScore);
                        editText.setSelection(editText.getText().toString().length());
                    }
                }
            }
        });
        inflate.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = editText.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is rejected with the toast
                // as well.
                if (TextUtils.isEmpty(inputText)) {
                    CustomToastUtils.showShortToast("请输入分数再提交");
                    return;
                }
                if (listener != null) {
                    // 提交时手动隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the content view's window token before the
                    // listener runs and the popup closes.
                    imm.hideSoftInputFromWindow(inflate.getWindowToken(), 0);
                    listener.onSubmit(inputText);
                    dismiss();
                }
            }
        });
        // The activity's window params object is captured once and reused by the dismiss listener,
        // which sets its alpha back to 1.
        final WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        localLayoutParams.alpha = 0.9f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 设置灰色背景
        activity.getWindow().setAttributes(localLayoutParams);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set on the line above, so resize mode is the one in effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // Runs on every dismissal, whether from submit, dismiss() or an outside touch, and undoes
        // the dimming applied above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                localLayoutParams.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(localLayoutParams);
            }
        });
        popupWindow.update();
    }

    /**
     * Goes through the dismiss listener, so the activity is undimmed as well.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setListener(SubmitListener clickListener) {
        this.listener = clickListener;
    }
}
