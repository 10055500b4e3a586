/*
 * Collects a trial-lesson application and submits it through the shared edit-form presenter.
 * initData reads the "type" intent extra: "2" shows the ll_zhuanshengben field group and hides
 * ll_talvador, and any other value, null included, does the reverse. A click on tv_submit that
 * reaches onClick runs auditionApply. It checks the required fields of the visible group in order,
 * toasts the first empty one and stops; if all are filled, it passes the trimmed values to
 * presenter.submitForm with "3" as the first argument. When the presenter calls onSubmitSuccess,
 * every field is cleared and a dialog that cannot be cancelled is shown; its confirm button closes
 * the screen.
 */
package com.talvador.edu.main.tab4.V2Shop.audition;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.main.tab2.V2EditForm.V2EditFormContract;
import com.talvador.edu.main.tab2.V2EditForm.V2EditFormPresenter;
import com.talvador.edu.main.tab5.dialog.EditFormSubmitDialog;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

public class V2AuditionActivity extends BaseActivity<V2EditFormContract.V2EditFormView, V2EditFormContract.V2EditFormPresenter> implements V2EditFormContract.V2EditFormView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.ll_talvador)
    public LinearLayout ll_talvador;
    @BindView(R.id.et_speciality)
    public EditText et_speciality;
    @BindView(R.id.et_school_direction)
    public EditText et_school_direction;
    @BindView(R.id.et_supplementary_courses_type)
    public EditText et_supplementary_courses_type;
    @BindView(R.id.ll_zhuanshengben)
    public LinearLayout ll_zhuanshengben;
    @BindView(R.id.et_examination_type)
    public EditText et_examination_type;
    @BindView(R.id.et_supplementary_courses_time)
    public EditText et_supplementary_courses_time;

    /**
     * Holds the "type" extra once initData has run. It can become null when the extra is absent,
     * which both TextUtils.equals checks treat as "not 2".
     */
    private String type = "";

    @Override
    public V2EditFormContract.V2EditFormPresenter createPresenter() {
        // The presenter is built with the base activity's context; the activity itself is handed
        // to it as the view through createView.
        return new V2EditFormPresenter(context);
    }

    @Override
    public V2EditFormContract.V2EditFormView createView() {
        // The activity is its own view, so presenter callbacks such as onSubmitSuccess land
        // directly on this screen.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_v2_audition;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter this activity's bindToLifecycle transformer so its streams are tied
        // to the screen's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is missing, so type may be null from here on.
        type = getIntent().getStringExtra("type");
        // Exactly one of the two field groups is visible. For example, type "2" shows
        // ll_zhuanshengben, while "1" or a missing extra shows ll_talvador; auditionApply
        // validates the same group.
        if (TextUtils.equals(type, "2")){
            ll_talvador.setVisibility(View.GONE);
            ll_zhuanshengben.setVisibility(View.VISIBLE);
        }else {
            ll_talvador.setVisibility(View.VISIBLE);
            ll_zhuanshengben.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCategoryListLoaded(BaseListEntity result) {

    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // titleBar(mToolbar) keeps the toolbar clear of the status bar, and keyboardEnable(true)
        // lets the layout adjust when the soft keyboard opens.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        // Back navigation simply finishes the screen; no unsent form data is kept.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("试听申请");
    }


    @Override
    public void initView() {

    }

    private void showApplySuccessDialog() {
        EditFormSubmitDialog dialog = new EditFormSubmitDialog(context, "试听申请成功！");
        // Back presses and outside touches cannot dismiss the dialog, so the only way out is
        // confirm, which finishes the activity.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new EditFormSubmitDialog.EditFormSubmitListener() {
            @Override
            public void onConfirm(String content) {
                finish();
            }
        });
        dialog.show();
    }


    @Override
    public void onSubmitSuccess() {
        // Fields are emptied before the dialog appears, including those of the hidden group, so
        // nothing is left filled if the screen stays up.
        et_name.setText("");
        et_phone.setText("");
        et_speciality.setText("");
        et_school_direction.setText("");
        et_supplementary_courses_type.setText("");
        et_examination_type.setText("");
        et_supplementary_courses_time.setText("");

        showApplySuccessDialog();
    }


    @Override
    public void onClick(View v) {
        // Only tv_submit is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.tv_submit) {
            auditionApply();
        }

    }

    private void auditionApply() {
        // Values are trimmed before the check, so input made only of spaces counts as empty and
        // triggers the toast.
        String et_name_str = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(et_name_str)) {
            CustomToastUtils.showShortToast("请填写您的姓氏");
            return;
        }
        String et_phone_str = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(et_phone_str)) {
            CustomToastUtils.showShortToast("请填写您的电话或微信");
            return;
        }
        // The type "2" branch needs et_examination_type and et_supplementary_courses_time. The
        // other branch needs et_speciality, et_school_direction and et_supplementary_courses_type.
        if (TextUtils.equals(type, "2")){
            String et_examination_type_str = et_examination_type.getText().toString().trim();
            if (TextUtils.isEmpty(et_examination_type_str)) {
                CustomToastUtils.showShortToast("请填写您目前就读的专业");
                return;
            }
            String et_supplementary_courses_time_str = et_supplementary_courses_time.getText().toString().trim();
            if (TextUtils.isEmpty(et_supplementary_courses_time_str)) {
                CustomToastUtils.showShortToast("请填写您想试听的专业课名称");
                return;
            }
            // The two type-"2" values go into the fifth and sixth argument positions. The third,
            // seventh, eighth and ninth positions are empty strings.
            presenter.submitForm("3",et_name_str,"",et_phone_str,et_examination_type_str,et_supplementary_courses_time_str,"","","");
        }else {
            String et_speciality_str = et_speciality.getText().toString().trim();
            if (TextUtils.isEmpty(et_speciality_str)) {
                CustomToastUtils.showShortToast("请填写您或您孩子的就读院校");
                return;
            }
            String et_school_direction_str = et_school_direction.getText().toString().trim();
            if (TextUtils.isEmpty(et_school_direction_str)) {
                CustomToastUtils.showShortToast("请填写您或您孩子的就读专业");
                return;
            }
            String et_supplementary_courses_type_str = et_supplementary_courses_type.getText().toString().trim();
            if (TextUtils.isEmpty(et_supplementary_courses_type_str)) {
                CustomToastUtils.showShortToast("请填写您或您孩子的学业水平考试等级");
                return;
            }
            // Here the three group values fill the fifth to seventh positions, with empty strings
            // in the third, eighth and ninth, so the two branches share the leading argument
            // layout.
            presenter.submitForm("3",et_name_str,"",et_phone_str,et_speciality_str,et_school_direction_str,et_supplementary_courses_type_str,"","");
        }

    }

}
