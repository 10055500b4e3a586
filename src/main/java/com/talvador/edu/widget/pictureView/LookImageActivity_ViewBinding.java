/*
 * Connects LookImageActivity's ButterKnife-annotated fields to the views in its window. The
 * constructors look up each id and cast it to the field's type, and unbind clears the fields
 * again. unbind may run only once per binding; a second call throws IllegalStateException because
 * target is already null.
 */
package com.talvador.edu.widget.pictureView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class LookImageActivity_ViewBinding implements Unbinder {
  private LookImageActivity target;

  @UiThread
  public LookImageActivity_ViewBinding(LookImageActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookImageActivity_ViewBinding(LookImageActivity target, View source) {
    this.target = target;


    // findRequiredViewAsType throws when an id is missing or the view has a different type, and
    // names the field in its message.
    target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.mLayTitle, "field 'mLayTitle'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_contents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tv_contents'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookImageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, which is what makes a repeated unbind fail at the null
    // check above.
    this.target = null;

    target.mLayTitle = null;
    target.indicator = null;
    target.ll_bottom = null;
    target.tv_contents = null;
    target.tv_name = null;
    target.tv_time = null;
    target.viewPager = null;
  }
}
