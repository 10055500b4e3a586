/*
 * Binds the form fragment to its inflated layout. The constructor looks up nine required views
 * into the fragment's public fields and attaches a click listener to seven rows and buttons, each
 * forwarding to onViewClicked. unbind reverses this, nulling the fragment fields and detaching the
 * listeners. It may run once per binding: a second call finds target already null and throws.
 */
package com.talvador.edu.main.tab2.V2EditForm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

/**
 * Keeps each clickable view in its own field so unbind can detach exactly the listeners the
 * constructor attached.
 */
public class V2EditFormOneFragment_ViewBinding implements Unbinder {
    private V2EditFormOneFragment target;

    private View viewStudyType;
    private View viewBuke;
    private View viewExim;
    private View viewTime;
    private View viewBoy;
    private View viewGirl;
    private View viewSubmit;

    /**
     * Runs on the UI thread with source as the fragment's root view. The required-view lookups
     * fail if an id is missing or has the wrong type, so a layout change that drops or retypes one
     * of these ids breaks binding.
     */
    @UiThread
    public V2EditFormOneFragment_ViewBinding(final V2EditFormOneFragment target, View source) {
        this.target = target;

        target.tv_study_type = Utils.findRequiredViewAsType(source, R.id.tv_study_type, "field 'tv_study_type'",
                TextView.class);
        target.tv_buke = Utils.findRequiredViewAsType(source, R.id.tv_buke, "field 'tv_buke'", TextView.class);
        target.tv_exim = Utils.findRequiredViewAsType(source, R.id.tv_exim, "field 'tv_exim'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_boy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'iv_boy'", ImageView.class);
        target.iv_girl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'iv_girl'", ImageView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_contents = Utils.findRequiredViewAsType(source, R.id.et_contents, "field 'et_contents'", EditText.class);
        // view is reused for each clickable lookup. Every listener is a DebouncingOnClickListener,
        // which ignores clicks arriving right after one it has just passed on, so a quick double
        // tap on submit reaches onViewClicked once.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_study_type, "method 'onViewClicked'");
        viewStudyType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buke, "method 'onViewClicked'");
        viewBuke = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exim, "method 'onViewClicked'");
        viewExim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_boy, "method 'onViewClicked'");
        viewBoy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_girl, "method 'onViewClicked'");
        viewGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the fragment's own submit button; the picker popup's button with the same id
        // lives in a separately inflated view and is wired in showSelectPopup instead.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewSubmit = view;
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
        // A local copy is taken before this.target is nulled so the fragment fields can still be
        // cleared; the null check makes a repeated unbind fail with an exception.
        final V2EditFormOneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind these fragment fields are null, so any later code touching them gets null
        // views.
        target.tv_study_type = null;
        target.tv_buke = null;
        target.tv_exim = null;
        target.tv_time = null;
        target.iv_boy = null;
        target.iv_girl = null;
        target.et_name = null;
        target.et_phone = null;
        target.et_contents = null;

        // Listeners are removed before the references are dropped so the views stop calling into
        // the fragment.
        viewStudyType.setOnClickListener(null);
        viewStudyType = null;
        viewBuke.setOnClickListener(null);
        viewBuke = null;
        viewExim.setOnClickListener(null);
        viewExim = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewBoy.setOnClickListener(null);
        viewBoy = null;
        viewGirl.setOnClickListener(null);
        viewGirl = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
