/*
 * Binds the activity's seven view fields by resource id and clears them again. The constructor
 * looks up each view in the given root; the one-argument form uses the window's decor view as that
 * root. findRequiredViewAsType fails when an id is missing or the view has another type. unbind
 * sets every field back to null and can run only once.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V3ErrorCorrectionActivity_ViewBinding implements Unbinder {
  private V3ErrorCorrectionActivity target;

  @UiThread
  public V3ErrorCorrectionActivity_ViewBinding(V3ErrorCorrectionActivity target) {
    // Searches the whole window, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V3ErrorCorrectionActivity_ViewBinding(V3ErrorCorrectionActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the failure message when this view cannot be bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_contents = Utils.findRequiredViewAsType(source, R.id.et_contents, "field 'et_contents'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3ErrorCorrectionActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.rv_pic = null;
    target.tv_pic_num = null;
    target.mRecyclerView = null;
    target.et_contents = null;
    target.tv_num = null;
  }
}
