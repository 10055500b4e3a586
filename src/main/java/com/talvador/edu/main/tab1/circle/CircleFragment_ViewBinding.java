/*
 * Binds CircleFragment's list and refresh views from the given root view and routes clicks on the
 * add button to onViewClicked through ButterKnife's debouncing listener. The add button is kept so
 * unbind can detach its listener. The lookups are required and throw when a view is missing or has
 * the wrong type.
 */
package com.talvador.edu.main.tab1.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
	private CircleFragment target;

	private View addButton;

	@UiThread
	public CircleFragment_ViewBinding(final CircleFragment target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		View view = Utils.findRequiredView(source, R.id.mIvAdd, "method 'onViewClicked'");
		addButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CircleFragment target = this.target;
		// Unbinding twice fails here, since target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.refreshLayout = null;

		// Removing the listener drops the view's reference to the fragment held by the click
		// callback.
		addButton.setOnClickListener(null);
		addButton = null;
	}
}
