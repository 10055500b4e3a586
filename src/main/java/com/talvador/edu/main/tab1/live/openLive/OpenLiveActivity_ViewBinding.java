/*
 * Connects the four views of the open-live screen to the activity's fields by id, and sets those
 * fields back to null on unbind. The one-argument constructor looks the views up from the window's
 * decor view.
 */
package com.talvador.edu.main.tab1.live.openLive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class OpenLiveActivity_ViewBinding implements Unbinder {
  private OpenLiveActivity target;

  @UiThread
  public OpenLiveActivity_ViewBinding(OpenLiveActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenLiveActivity_ViewBinding(OpenLiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // changes must keep these ids and types.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLiveActivity target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvCover = null;
    target.mIvAgree = null;
  }
}
