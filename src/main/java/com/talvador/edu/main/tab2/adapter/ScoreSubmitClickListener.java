/*
 * Handles the score submit tap for a type "3" row. It does nothing once the item has a score and
 * shows a toast when the field is empty. If the hint preference is already set, it stores the
 * score at once, locks the field, greys the button and redraws the answer views. Otherwise it
 * opens a confirm dialog on the host activity, and ScoreConfirmListener finishes the same steps on
 * confirmation. The fields are package-visible so that listener can reach them.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;

import com.talvador.edu.widget.ConfirmDialog;

 class ScoreSubmitClickListener implements View.OnClickListener {
        final AnswerAdapter adapter;
        final V3AnswerEntity.DatalistBean item;
        final EditText editText;
        final TextView submitView;
        final BaseViewHolder holder;

        public ScoreSubmitClickListener(AnswerAdapter adapter, V3AnswerEntity.DatalistBean item, EditText editText, TextView submitView, BaseViewHolder holder) {
            this.adapter = adapter;
            this.item = item;
            this.editText = editText;
            this.submitView = submitView;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // A stored score means the rating was already submitted, so repeat taps are ignored.
            if (!TextUtils.isEmpty(item.getScore())) {
                return;
            }
            String score = editText.getText().toString();
            if (TextUtils.isEmpty(score)) {
                CustomToastUtils.showShortToast("请输入分数");
                return;
            }

            // A set preference means the user has confirmed once before, so the dialog is skipped.
            if (AppPreferences.requireInstance().getIsShowHint()) {
                item.setScore(score);
                editText.setEnabled(false);
                editText.setText(item.getScore());
                submitView.setBackgroundResource(R.drawable.button_ccc_bg6);
                AnswerAdapter.bindAnswerContent(adapter, holder, item);
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(AnswerAdapter.getHostActivity(adapter),
                        "温馨提示", "评分一旦提交将无法更改，请确保填写的分数准确无误。",
                        "取消", "确定");
                confirmDialog.setConfirmListener(new ScoreConfirmListener(this, score));
                confirmDialog.show();
            }
        }
    }
