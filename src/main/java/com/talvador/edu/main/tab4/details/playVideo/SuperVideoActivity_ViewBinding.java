/*
 * Binds SuperVideoActivity's single player field by id, looking in the window's decor view by
 * default, and nulls the field on unbind. The lookup throws if the id is missing or the view is
 * not a SuperPlayerView.
 */
package com.talvador.edu.main.tab4.details.playVideo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class SuperVideoActivity_ViewBinding implements Unbinder {
    private SuperVideoActivity activity;

    @UiThread
    public SuperVideoActivity_ViewBinding(SuperVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperVideoActivity_ViewBinding(SuperVideoActivity target, View source) {
        this.activity = target;

        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperVideoActivity target = activity;
        // Unbinding twice throws, because the first call clears activity before nulling the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mSuperPlayerView = null;
    }
}
