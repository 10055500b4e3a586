/*
 * Binds the fields of V3UpUserNewActivity to views in its layout and later clears them. The
 * constructor looks up fourteen views by resource ID, and each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws at once if a view is missing or has a different type.
 * unbind drops the activity reference first and then nulls every field, so a binding can be
 * released only once.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.talvador.edu.R;

public class V3UpUserNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets this to null, and that null is how a
     * second unbind call is detected.
     */
    private V3UpUserNewActivity target;

    @UiThread
    public V3UpUserNewActivity_ViewBinding(V3UpUserNewActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3UpUserNewActivity_ViewBinding(V3UpUserNewActivity target, View source) {
        this.target = target;

        // The string argument only names the field in the error raised when the view is absent or
        // is not a Toolbar. The same pattern repeats for each field below.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.rv_identity = Utils.findRequiredViewAsType(source, R.id.rv_identity, "field 'rv_identity'", RecyclerView.class);
        target.rv_grade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rv_grade'", RecyclerView.class);
        target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
        target.ll_wheelView = Utils.findRequiredViewAsType(source, R.id.ll_wheelView, "field 'll_wheelView'", LinearLayout.class);
        target.tv_text_year = Utils.findRequiredViewAsType(source, R.id.tv_text_year, "field 'tv_text_year'", TextView.class);
        target.tv_year_change = Utils.findRequiredViewAsType(source, R.id.tv_year_change, "field 'tv_year_change'", TextView.class);
        target.tv_year_select = Utils.findRequiredViewAsType(source, R.id.tv_year_select, "field 'tv_year_select'", TextView.class);
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
        target.rv_examination = Utils.findRequiredViewAsType(source, R.id.rv_examination, "field 'rv_examination'", RecyclerView.class);
        target.rv_source = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rv_source'", RecyclerView.class);
        target.tv_examination_text = Utils.findRequiredViewAsType(source, R.id.tv_examination_text, "field 'tv_examination_text'", TextView.class);
        target.tv_text_grade = Utils.findRequiredViewAsType(source, R.id.tv_text_grade, "field 'tv_text_grade'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V3UpUserNewActivity target = this.target;
        // A second call throws rather than doing nothing, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field releases the activity's references to these views once the binding
        // is no longer needed.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.rv_identity = null;
        target.rv_grade = null;
        target.ll_year = null;
        target.ll_wheelView = null;
        target.tv_text_year = null;
        target.tv_year_change = null;
        target.tv_year_select = null;
        target.wheelView = null;
        target.rv_examination = null;
        target.rv_source = null;
        target.tv_examination_text = null;
        target.tv_text_grade = null;
    }
}
