/*
 * Binds the views of a V2CircleActivity layout into the activity's fields and later releases them.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. Each field is looked up by its resource id, so a missing view fails when binding
 * happens rather than later. unbind clears every field again and can run only once.
 */
package com.talvador.edu.main.tab1.v2Circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2CircleActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; once it is null, the bindings count as cleared.
   */
  private V2CircleActivity target;

  @UiThread
  public V2CircleActivity_ViewBinding(V2CircleActivity target) {
    // Searching the decor view means the activity's content must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2CircleActivity_ViewBinding(V2CircleActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // Looked up as a plain View, like mViewTranslucent, because no narrower type is needed for
    // these two fields.
    target.v_message_hint = Utils.findRequiredView(source, R.id.v_message_hint, "field 'v_message_hint'");
    target.iv_go_top = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2CircleActivity target = this.target;
    // A second unbind call ends here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views it was bound to.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.v_message_hint = null;
    target.iv_go_top = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mViewTranslucent = null;
    target.mLayBottom = null;
    target.mEtContents = null;
  }
}
