/*
 * Attaches the fragment's five view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in source and stores the view, typed, in the target's
 * field. unbind drops the target and sets every field to null. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myConmment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2MyCommentFragment_ViewBinding implements Unbinder {
  private V2MyCommentFragment target;

  @UiThread
  public V2MyCommentFragment_ViewBinding(V2MyCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.mTvSend, "field 'mTvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MyCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mLayBottom = null;
    target.mEtContents = null;
    target.mTvSend = null;
  }
}
