/*
 * Binds the activity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * fails with an error naming the field if the id is absent or belongs to a view of another type.
 * unbind may run only once: a second call throws, because target has already been cleared.
 */
package com.talvador.edu.main.tab2.details.answer.errorCorrection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class ErrorCorrectionActivity_ViewBinding implements Unbinder {

    private ErrorCorrectionActivity target;

    @UiThread
    public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
        target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.mTvTextNum, "field 'mTvTextNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorCorrectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views once the bindings are released.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mEtContents = null;
        target.mTvTextNum = null;
        target.mRecyclerView = null;
    }
}
