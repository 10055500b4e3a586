/*
 * Handles the confirm dialog opened by ScoreSubmitClickListener. When the button string is "2", it
 * sets the hint preference so later submissions skip the dialog. It then stores the score, locks
 * the field, greys the button and redraws the answer views. Any other button string changes
 * nothing.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;

import com.talvador.edu.R;
import com.talvador.edu.utils.AppPreferences;

import com.talvador.edu.widget.ConfirmDialog;

 class ScoreConfirmListener implements ConfirmDialog.ConfirmListener {
        private final ScoreSubmitClickListener submitListener;
        private final String score;

        public ScoreConfirmListener(ScoreSubmitClickListener submitListener, String score) {
            this.submitListener = submitListener;
            this.score = score;
        }

        @Override
        public void onButtonClick(String string) {
            if (TextUtils.equals(string, "2")) {
                AppPreferences.requireInstance().setIsShowHint(true);

                // Uses the score read when the submit was tapped, not the field's current text.
                submitListener.item.setScore(score);
                submitListener.editText.setEnabled(false);
                submitListener.editText.setText(submitListener.item.getScore());
                submitListener.submitView.setBackgroundResource(R.drawable.button_ccc_bg6);
                AnswerAdapter.bindAnswerContent(submitListener.adapter, submitListener.holder, submitListener.item);
            }
        }
    }
