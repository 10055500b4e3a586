/*
 * Connects PlayVideoActivity's annotated view fields to views looked up by id, either in a given
 * root view or in the activity's window, and clears them again on unbind. The one-argument
 * constructor delegates to the two-argument one, passing the decor view so the lookups cover the
 * whole window.
 */
package com.talvador.edu.main.tab4.details.playVideo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    private PlayVideoActivity activity;

    @UiThread
    public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
        this.activity = target;

        // Each lookup throws when the id is missing from the layout or the view has a different
        // type, so a layout mismatch shows up at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvCourse_name = Utils.findRequiredViewAsType(source, R.id.mTvCourse_name, "field 'mTvCourse_name'", TextView.class);
        target.mTvDiscounts = Utils.findRequiredViewAsType(source, R.id.mTvDiscounts, "field 'mTvDiscounts'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.mTvCount, "field 'mTvCount'", TextView.class);
        target.mTvUser_id = Utils.findRequiredViewAsType(source, R.id.mTvUser_id, "field 'mTvUser_id'", TextView.class);
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // mViewTranslucent is declared as a plain View, so this lookup has no type to check.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayVideoActivity target = activity;
        // Calling unbind a second time throws, because the first call clears activity before
        // nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mToolbar = null;
        target.mTvCourse_name = null;
        target.mTvDiscounts = null;
        target.mTvCount = null;
        target.mTvUser_id = null;
        target.mSuperPlayerView = null;
        target.mRecyclerView = null;
        target.mViewTranslucent = null;
    }
}
