/*
 * Connects MessageActivity to its layout: a constructor looks up the toolbar, the title, the four
 * entry rows and their count or text views by id and stores them in the activity's fields. The
 * rows are kept as plain Views, and the rest are checked against their types. unbind sets every
 * field back to null and forgets the activity, and it throws if called again.
 */
package com.talvador.edu.main.tab5.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // The one-argument form searches the activity's window decor view, so every view in the
        // content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        // findRequiredView returns an untyped View, which is enough for rows that only take click
        // listeners.
        target.mLaySystem = Utils.findRequiredView(source, R.id.mLaySystem, "field 'mLaySystem'");
        target.mTvSystemNum = Utils.findRequiredViewAsType(source, R.id.mTvSystemNum, "field 'mTvSystemNum'", TextView.class);
        target.mLayOrder = Utils.findRequiredView(source, R.id.mLayOrder, "field 'mLayOrder'");
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.mTvOrderNum, "field 'mTvOrderNum'", TextView.class);
        target.mLayZan = Utils.findRequiredView(source, R.id.mLayZan, "field 'mLayZan'");
        target.mTvZan = Utils.findRequiredViewAsType(source, R.id.mTvZan, "field 'mTvZan'", TextView.class);
        target.mLayComment = Utils.findRequiredView(source, R.id.mLayComment, "field 'mLayComment'");
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.mTvComment, "field 'mTvComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws IllegalStateException
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mLaySystem = null;
        target.mTvSystemNum = null;
        target.mLayOrder = null;
        target.mTvOrderNum = null;
        target.mLayZan = null;
        target.mTvZan = null;
        target.mLayComment = null;
        target.mTvComment = null;
    }
}
