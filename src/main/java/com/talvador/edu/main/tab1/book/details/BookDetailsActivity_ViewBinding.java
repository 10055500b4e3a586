/*
 * Binds the book details screen's views to fields of the activity. The constructor looks up each
 * of fourteen views by resource id under a source view and assigns it to the matching field.
 * unbind drops the activity reference and nulls every field, so the views are no longer held
 * through the activity. The field set here and in unbind must stay in step: a field bound but not
 * cleared keeps its view reachable.
 */
package com.talvador.edu.main.tab1.book.details;

import android.view.View;
import android.webkit.WebView;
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
import com.youth.banner.Banner;

public class BookDetailsActivity_ViewBinding implements Unbinder {
  private BookDetailsActivity target;

  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
    // With no explicit root, the window's decor view is searched. Binding must therefore come
    // after the activity's content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time when the id is missing or the view has a different
    // type, rather than leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mTvGoods_name = Utils.findRequiredViewAsType(source, R.id.mTvGoods_name, "field 'mTvGoods_name'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.mTvVipPrice, "field 'mTvVipPrice'", TextView.class);
    target.mTvSales_num = Utils.findRequiredViewAsType(source, R.id.mTvSales_num, "field 'mTvSales_num'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // Bound as a plain View, so no cast type is checked for this field.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    target.ll_shiting = Utils.findRequiredViewAsType(source, R.id.ll_shiting, "field 'll_shiting'", LinearLayout.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.rv_teacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mBanner = null;
    target.mTvGoods_name = null;
    target.mTvPrice = null;
    target.mTvVipPrice = null;
    target.mTvSales_num = null;
    target.mTvNum = null;
    target.mWebView = null;
    target.mViewTranslucent = null;
    target.ll_shiting = null;
    target.ll_teacher = null;
    target.rv_teacher = null;
  }
}
