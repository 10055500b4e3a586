/*
 * Finds the information details screen's views by ID inside a root view and assigns them to the
 * activity's fields, then clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as that root, so the activity's content view must already be set. A binding
 * can be unbound once; a second call throws.
 */
package com.talvador.edu.main.tab1.information.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InformationDetailsActivity_ViewBinding implements Unbinder {
  private InformationDetailsActivity target;

  @UiThread
  public InformationDetailsActivity_ViewBinding(InformationDetailsActivity target) {
    // Delegates with the window's decor view, so every lookup searches the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetailsActivity_ViewBinding(InformationDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing or the view has the wrong type, and the
    // quoted field name appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.mIvShare, "field 'mIvShare'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.mIvZan, "field 'mIvZan'", ImageView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.mTvZan, "field 'mTvZan'", TextView.class);
    target.mTvComment_num = Utils.findRequiredViewAsType(source, R.id.mTvComment_num, "field 'mTvComment_num'", TextView.class);
    // Bound as a plain View with no cast, because only its presence is required.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetailsActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail here rather than
    // clear the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the activity no longer holds its views after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mLayBottom = null;
    target.mEtContents = null;
    target.mIvZan = null;
    target.mTvZan = null;
    target.mTvComment_num = null;
    target.mViewTranslucent = null;
  }
}
