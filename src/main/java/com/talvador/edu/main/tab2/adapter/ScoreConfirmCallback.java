/*
 * Handles the buttons of the one-time scoring confirmation dialog. Flag "1" does nothing and flag
 * "2" commits the captured score. Any other flag is ignored. Committing applies the same state
 * changes as ScoreSubmitListener's direct path and also records that the hint has been shown.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;

import com.talvador.edu.R;
import com.talvador.edu.utils.AppPreferences;

import com.talvador.edu.widget.ConfirmDialog;

/**
 * 简答题评分弹窗确认回调：处理“取消/确定”点击事件，执行对应业务逻辑
 * 核心职责：
 * 1. 确定评分时：标记“首次弹窗已提示”，禁用评分输入框，更新题目分数，将提交按钮置灰；
 * 2. 取消评分时：不执行任何数据更新操作；
 */
class ScoreConfirmCallback implements ConfirmDialog.ConfirmListener {

    /**
     * Both values are captured when the submit button is tapped. A later edit to the score field
     * does not change what is committed.
     */
    public final ScoreSubmitListener submitListener;
    public final String score;

    public ScoreConfirmCallback(final ScoreSubmitListener submitListener, final String score) {
        this.submitListener = submitListener;
        this.score = score;
    }

    @Override
    public void onButtonClick(String flag) {
        if (TextUtils.equals(flag, "1")) { // 点击取消：不做处理
            return;
        }
        if (TextUtils.equals(flag, "2")) { // 点击确定：执行评分提交确认逻辑
            AppPreferences.requireInstance().setIsShowHint(true); // 标记为“已提示过首次弹窗”，后续不再弹窗
            submitListener.item.setScore(score); // 更新题目分数为输入的评分值
            submitListener.scoreEdit.setEnabled(false); // 禁用评分输入框，防止重复修改
            submitListener.scoreEdit.setText(submitListener.item.getScore()); // 重新设置输入框文本，确保显示提交后的分数
            submitListener.submitView.setBackgroundResource(R.drawable.button_ccc_bg6); // 将提交按钮置为灰色，视觉标识“已提交”
        }
    }
}
