/*
 * Looks up the toolbar and player view by id and assigns them to the activity's fields; the
 * one-argument constructor searches the window's decor view. unbind clears both fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class V3AnswerVideoActivity_ViewBinding implements Unbinder {
    private V3AnswerVideoActivity target;

    @UiThread
    public V3AnswerVideoActivity_ViewBinding(V3AnswerVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3AnswerVideoActivity_ViewBinding(V3AnswerVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view has
        // another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V3AnswerVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        target.mToolbar = null;
        target.mSuperPlayerView = null;
    }
}
