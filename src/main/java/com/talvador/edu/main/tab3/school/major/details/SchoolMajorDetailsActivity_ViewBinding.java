/*
 * Fills the activity's @BindView fields by looking up each id under a root view, and clears them
 * again in unbind. Butterknife's findRequiredView and findRequiredViewAsType throw when an id is
 * missing or has the wrong type. A layout that drops or changes any of these ids therefore fails
 * at binding time.
 */
package com.talvador.edu.main.tab3.school.major.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class SchoolMajorDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private SchoolMajorDetailsActivity target;

    @UiThread
    public SchoolMajorDetailsActivity_ViewBinding(SchoolMajorDetailsActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolMajorDetailsActivity_ViewBinding(SchoolMajorDetailsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvMajor_name = Utils.findRequiredViewAsType(source, R.id.mTvMajor_name, "field 'mTvMajor_name'", TextView.class);
        target.mTvSchool_length = Utils.findRequiredViewAsType(source, R.id.mTvSchool_length, "field 'mTvSchool_length'", TextView.class);
        target.mTvTuition = Utils.findRequiredViewAsType(source, R.id.mTvTuition, "field 'mTvTuition'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
        target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.mTvSubject, "field 'mTvSubject'", TextView.class);

        target.tv_school_penetrate = Utils.findRequiredViewAsType(source, R.id.tv_school_penetrate, "field 'tv_school_penetrate'", TextView.class);
        target.tv_xuefei = Utils.findRequiredViewAsType(source, R.id.tv_xuefei, "field 'tv_xuefei'", TextView.class);
        target.tv_kemu = Utils.findRequiredViewAsType(source, R.id.tv_kemu, "field 'tv_kemu'", TextView.class);

        // The paired views are bound as plain View, with no type check.
        target.v_xuezhi = Utils.findRequiredView(source, R.id.v_xuezhi, "field 'v_xuezhi'");
        target.ll_xuezhi = Utils.findRequiredViewAsType(source, R.id.ll_xuezhi, "field 'll_xuezhi'", LinearLayout.class);

        target.v_renshu = Utils.findRequiredView(source, R.id.v_renshu, "field 'v_renshu'");
        target.ll_renshu = Utils.findRequiredViewAsType(source, R.id.ll_renshu, "field 'll_renshu'", LinearLayout.class);

        target.v_kemu = Utils.findRequiredView(source, R.id.v_kemu, "field 'v_kemu'");
        target.ll_kemu = Utils.findRequiredViewAsType(source, R.id.ll_kemu, "field 'll_kemu'", LinearLayout.class);

        target.v_guantong = Utils.findRequiredView(source, R.id.v_guantong, "field 'v_guantong'");
        target.ll_guantong = Utils.findRequiredViewAsType(source, R.id.ll_guantong, "field 'll_guantong'", LinearLayout.class);

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolMajorDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind throws rather than clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is nulled so the activity no longer refers to these views.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvMajor_name = null;
        target.mTvSchool_length = null;
        target.mTvTuition = null;
        target.mTvNum = null;
        target.mTvSubject = null;

        target.tv_school_penetrate = null;
        target.tv_xuefei = null;
        target.tv_kemu = null;

        target.v_xuezhi = null;
        target.ll_xuezhi = null;

        target.v_renshu = null;
        target.ll_renshu = null;

        target.v_kemu = null;
        target.ll_kemu = null;

        target.v_guantong = null;
        target.ll_guantong = null;

        target.mWebView = null;
    }

}
