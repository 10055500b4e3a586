/*
 * Stand-in for the Tencent LiteAV SuperPlayer kit's SuperPlayerView, which no registry serves.
 * Written from the app's calls only. A player is a device: this is a plain view that decodes
 * nothing. It takes the model (title and url), keeps the play state (idle, playing, paused,
 * ended), shows the title and the state as text, and calls the app's callback when a click
 * switches full screen on or off.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {

    /** What the player tells the screen that holds it. */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    private static final String STATE_IDLE = "idle";
    private static final String STATE_PLAYING = "playing";
    private static final String STATE_PAUSED = "paused";
    private static final String STATE_END = "ended";

    private final TextView label;
    private OnSuperPlayerViewCallback callback;
    private String title = "";
    private String url;
    private String state = STATE_IDLE;
    private boolean fullScreen;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        showState();
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /** Takes the model's title and url and starts playing it (a null url leaves the player idle). */
    public void playWithModel(SuperPlayerModel model) {
        title = model.title == null ? "" : model.title;
        url = model.url;
        state = url == null || url.isEmpty() ? STATE_IDLE : STATE_PLAYING;
        showState();
    }

    public void onPause() {
        if (STATE_PLAYING.equals(state)) {
            state = STATE_PAUSED;
            showState();
        }
    }

    public void onResume() {
        if (STATE_PAUSED.equals(state)) {
            state = STATE_PLAYING;
            showState();
        }
    }

    /** Stops playing; the model stays until resetPlayer. */
    public void release() {
        state = STATE_END;
        showState();
    }

    /** Stops playing, forgets the model and leaves full screen. */
    public void resetPlayer() {
        if (fullScreen) {
            toggleFullScreen();
        }
        title = "";
        url = null;
        state = STATE_IDLE;
        showState();
    }

    private void toggleFullScreen() {
        fullScreen = !fullScreen;
        if (callback == null) return;
        if (fullScreen) {
            callback.onStartFullScreenPlay();
        } else {
            callback.onStopFullScreenPlay();
        }
    }

    private void showState() {
        label.setText(title.isEmpty() ? state : title + "\n" + state);
    }
}
