/*
 * Binds LookImageFragment's image view, loading bar and dim overlay from its inflated layout by
 * id, and unbind sets those three fields back to null. A second unbind throws
 * IllegalStateException, because the first call clears target.
 */
package com.talvador.edu.widget.pictureView;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class LookImageFragment_ViewBinding implements Unbinder {
  private LookImageFragment target;

  @UiThread
  public LookImageFragment_ViewBinding(LookImageFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading_vpp, "field 'pbLoading'", ProgressBar.class);
    // The overlay is bound as a plain View, so no type check is made for it, unlike the two fields
    // above.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LookImageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImageView = null;
    target.pbLoading = null;
    target.mViewTranslucent = null;
  }
}
