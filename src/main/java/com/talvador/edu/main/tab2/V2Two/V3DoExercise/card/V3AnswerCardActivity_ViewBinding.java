/*
 * Connects the nine @BindView fields of V3AnswerCardActivity to views in a layout and later clears
 * them. Each lookup uses Butter Knife's Utils.findRequiredView, which throws when the id is absent
 * and puts the quoted field name in the message. unbind nulls the same fields and may succeed only
 * once.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V3AnswerCardActivity_ViewBinding implements Unbinder {
  private V3AnswerCardActivity target;

  @UiThread
  public V3AnswerCardActivity_ViewBinding(V3AnswerCardActivity target) {
    // With no explicit root, lookups search the activity's whole window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V3AnswerCardActivity_ViewBinding(V3AnswerCardActivity target, View source) {
    this.target = target;

    // The typed lookups also check the view's class, while the three plain View fields need no
    // cast.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tv_un_answer = Utils.findRequiredViewAsType(source, R.id.tv_un_answer, "field 'tv_un_answer'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.v_weida = Utils.findRequiredView(source, R.id.v_weida, "field 'v_weida'");
    target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3AnswerCardActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so afterwards the binding holds no
    // reference to the activity.
    this.target = null;

    target.mToolbar = null;
    target.ll_layout = null;
    target.tv_un_answer = null;
    target.tv_answer = null;
    target.tv_title = null;
    target.v_weida = null;
    target.v_line1 = null;
    target.v_line2 = null;
    target.rv_list = null;
  }
}
