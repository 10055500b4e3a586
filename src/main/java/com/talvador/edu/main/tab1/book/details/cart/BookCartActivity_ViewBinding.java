/*
 * Connects each annotated view field of BookCartActivity to the view with the matching id found
 * under a given root, and clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as that root. unbind drops its target first, so a second call
 * throws instead of clearing twice.
 */
package com.talvador.edu.main.tab1.book.details.cart;

import android.view.View;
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

public class BookCartActivity_ViewBinding implements Unbinder {
    private BookCartActivity target;

    @UiThread
    public BookCartActivity_ViewBinding(BookCartActivity target) {
        // The decor view is the top of the activity window, so every view from the content layout
        // can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCartActivity_ViewBinding(BookCartActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the field's type; the quoted
        // text names the field for the lookup's failure message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
        target.mIvAllSelect = Utils.findRequiredViewAsType(source, R.id.mIvAllSelect, "field 'mIvAllSelect'", ImageView.class);
        target.mLayPrice = Utils.findRequiredViewAsType(source, R.id.mLayPrice, "field 'mLayPrice'", LinearLayout.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.mTvDelete, "field 'mTvDelete'", TextView.class);
        target.mTvGoBuy = Utils.findRequiredViewAsType(source, R.id.mTvGoBuy, "field 'mTvGoBuy'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTvTotalPrice, "field 'mTvTotalPrice'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.mTvTotalNum, "field 'mTvTotalNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCartActivity target = this.target;
        // A null target means unbind already ran, and the exception marks the repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released with the activity, and later access fails
        // at once instead of touching stale views.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mLayBottom = null;
        target.mIvAllSelect = null;
        target.mLayPrice = null;
        target.mTvDelete = null;
        target.mTvGoBuy = null;
        target.mTvTotalPrice = null;
        target.mTvTotalNum = null;
    }
}
