/*
 * Handles taps on the short-answer score button. The tap is ignored once the item already has a
 * score, and an empty field shows a toast. If the hint preference is already set, the score is
 * committed directly. Otherwise a confirmation dialog is shown first, and ScoreConfirmCallback
 * commits the score when the user confirms. The callback updates the item and views through this
 * listener's public fields.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;

import com.talvador.edu.widget.ConfirmDialog;

/**
 * 简答题评分提交点击监听：处理评分提交按钮点击事件，校验输入有效性，触发提示弹窗
 * 核心职责：
 * 1. 防重校验：若当前题目已有分数，直接忽略点击事件；
 * 2. 输入有效性校验：校验评分是否为空，无效时提示；
 * 3. 首次提交处理：弹出确认弹窗提示“无法修改”，确认后执行提交；
 * 4. 二次提交/后续操作：直接执行分数更新逻辑（禁用输入、更新文本、置灰按钮）；
 */
class ScoreSubmitListener implements View.OnClickListener {

    /**
     * Public so that ScoreConfirmCallback can update the same item and views after the dialog
     * closes.
     */
    public final V3AnswerEntity.DatalistBean.SubListBean item;
    public final TextView submitView;
    public final AnswerSubAdapter adapter;
    public final EditText scoreEdit;

    public ScoreSubmitListener(final AnswerSubAdapter adapter, final V3AnswerEntity.DatalistBean.SubListBean item, final EditText scoreEdit, final TextView submitView) {
        this.adapter = adapter;
        this.item = item;
        this.scoreEdit = scoreEdit;
        this.submitView = submitView;
    }

    @Override
    public void onClick(View v) {
        // 防重校验：若当前题目已设置过分数，直接返回，不做任何处理
        if (!TextUtils.isEmpty(item.getScore())) {
            return;
        }

        // 输入有效性：空值校验
        String score = scoreEdit.getText().toString();
        // Only emptiness is checked here. The upper bound is enforced earlier by the adapter's
        // clamp watcher.
        if (TextUtils.isEmpty(score)) {
            CustomToastUtils.showShortToast("请输入分数");
            return;
        }

        // 首次提交处理：未提示过提交限制时，弹出确认弹窗
        if (AppPreferences.requireInstance().getIsShowHint()) {
            // 二次提交/后续操作：直接更新分数，禁用输入框，置灰提交按钮
            item.setScore(score); // 更新当前题目分数
            // These steps match the ones ScoreConfirmCallback runs on confirm, so both paths leave
            // the same state and should be changed together.
            scoreEdit.setEnabled(false); // 禁用评分输入框，防止重复修改
            scoreEdit.setText(item.getScore()); // 更新输入框文本，确保显示提交后的分数
            submitView.setBackgroundResource(R.drawable.button_ccc_bg6); // 将提交按钮置为灰色
        } else {
            // 创建确认弹窗
            ConfirmDialog dialog = new ConfirmDialog(AnswerSubAdapter.getActivity(adapter), "温馨提示", "评分一旦提交将无法更改，请确保填写的分数准确无误。", "取消", "确定");
            // 设置弹窗回调，确定后执行数据更新
            dialog.setConfirmListener(new ScoreConfirmCallback(this, score));
            // 显示弹窗
            dialog.show();
        }
    }
}
