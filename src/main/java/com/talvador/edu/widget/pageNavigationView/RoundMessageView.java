/*
 * Draws a message badge as either a plain dot or a number bubble, both from an inflated layout,
 * with a text colour and a tinted round background set by the caller. Two fields decide what
 * shows: hasMessage and messageNumber. A positive number hides the dot and shows the count, and
 * the setters show the dot only when hasMessage is true and the number is zero or less. Each
 * setter checks the other field before changing the dot, so they can be called in either order.
 */
package com.talvador.edu.widget.pageNavigationView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import androidx.annotation.ColorInt;

import com.talvador.edu.R;

import java.util.Locale;

/**
 * 圆点/数字消息提示view
 */

public class RoundMessageView extends FrameLayout {

    private int messageNumber;
    private boolean hasMessage;
    private final View ovalView;
    private final TextView messageText;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot set to true, the dot and text views are placed inside this
        // FrameLayout, so findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.round_message_view, this, true);
        ovalView = findViewById(R.id.oval);
        messageText = (TextView) findViewById(R.id.msg);
        messageText.setTypeface(Typeface.DEFAULT_BOLD);
        // 10 dip is only the starting size; setMessageNumber switches between 12 and 10 by digit
        // count.
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
    }

    /**
     * 获取提示状态
     *
     * @return 提示状态
     */
    public boolean getHasMessage() {
        return hasMessage;
    }

    /**
     * 着色
     * @param color    着色配色
     */
    public void tintBackground(@ColorInt int color) {
        // The round drawable is tinted with color, and the same Drawable object becomes the
        // background of both the dot and the number text, so both share one colour.
        Drawable drawable = me.majiajie.pagerbottomtabstrip.internal.Utils.tinting(
                ContextCompat.getDrawable(getContext(), R.drawable.round), color);

        ViewCompat.setBackground(ovalView, drawable);
        ViewCompat.setBackground(messageText, drawable);
    }

    /**
     * 获取消息数字
     *
     * @return 消息数字
     */
    public int getMessageNumber() {
        return messageNumber;
    }

    /**
     * 设置提示消息
     *
     * @param hasNewMsg    新消息
     */
    public void setHasMessage(boolean hasNewMsg) {
        hasMessage = hasNewMsg;
        if (hasMessage) {
            // A positive number already shows the count, so the dot stays hidden; for example,
            // number 3 followed by setHasMessage(true) keeps the dot invisible.
            ovalView.setVisibility(messageNumber <= 0 ? VISIBLE : INVISIBLE);
        } else {
            ovalView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置数字
     *
     * @param messageNum    数字
     */
    public void setMessageNumber(int messageNum) {
        messageNumber = messageNum;
        if (messageNumber > 0) {
            ovalView.setVisibility(INVISIBLE);
            messageText.setVisibility(VISIBLE);

            // Single digits get 12 dip and longer counts 10 dip, so wider text fits the same
            // bubble; for example, 7 shows at 12 dip, and 42 and 150 at 10 dip.
            if (messageNumber < 10) {
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            // Counts above 99 are capped in the display: 150 shows as 99 with a trailing plus,
            // while messageNumber keeps 150 for getMessageNumber. Locale.ENGLISH keeps Western
            // digits whatever the device locale.
            if (messageNumber <= 99) {
                messageText.setText(String.format(Locale.ENGLISH, "%d", messageNumber));
            } else {
                messageText.setText(String.format(Locale.ENGLISH, "%d+", 99));
            }
        } else {
            // A zero or negative number hides the count. The dot is shown only if hasMessage is
            // set, and otherwise keeps its current visibility.
            messageText.setVisibility(INVISIBLE);
            if (hasMessage) {
                ovalView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置消息数字的颜色
     *
     * @param numberColor    颜色
     */
    public void setMessageNumberColor(@ColorInt int numberColor) {
        messageText.setTextColor(numberColor);
    }
}
