/*
 * Connects V3AnswerCollectFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's fields, and sends clicks on ll_type and ll_time to
 * onViewClicked through a listener that ignores rapid repeat taps. unbind clears those fields and
 * both click listeners; a second call throws IllegalStateException.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.talvador.edu.web.mathWeb.ScrollMathFormulaWebView;

public class V3AnswerCollectFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses it to detect a repeat call.
     */
    private V3AnswerCollectFragment target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View typeView;
    private View timeView;

    @UiThread
    public V3AnswerCollectFragment_ViewBinding(final V3AnswerCollectFragment fragment, View source) {
        target = fragment;

        // A missing view, or one of the wrong type, throws here with the field name in the
        // message.
        fragment.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", ScrollMathFormulaWebView.class);
        fragment.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
        fragment.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        fragment.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        fragment.v_window = Utils.findRequiredView(source, R.id.v_window, "field 'v_window'");


        // 设置点击事件 method 'onViewClicked'
        typeView = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });


// 设置点击事件 method 'onViewClicked'
        timeView = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        V3AnswerCollectFragment activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call fails at the null check.
        this.target = null;

        activity.mWebView = null;
        activity.ll_screen = null;
        activity.tv_type = null;
        activity.tv_time = null;
        activity.v_window = null;

        // Removing each listener also drops its reference to the fragment.
        this.typeView.setOnClickListener(null);
        this.typeView = null;

        this.timeView.setOnClickListener(null);
        this.timeView = null;
    }
}
