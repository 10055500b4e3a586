/*
 * Collects a single average score and passes it with label, category and major to
 * TestResultActivity. TestFourActivity opens this screen when its first tab is selected. initData
 * reads the three selections from the intent, and onClick rejects a blank score before navigating.
 * The static instance is set in getLayoutId and cleared in onDestroy.
 */
package com.talvador.edu.main.tab3.test;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.main.tab3.test.result.TestResultActivity;
import com.talvador.edu.utils.CustomToastUtils;

public class EditPointTwoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the live screen; null before getLayoutId runs and after onDestroy.
     */
    public static EditPointTwoActivity instance;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mEtPoint)
    public EditText mEtPoint;
    private String label = "";
    private String category = "";
    private String major = "";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab3_test_edit_point_two;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void initData() {
        // TestFourActivity forwards these keys, and a missing extra becomes null.
        label = getIntent().getStringExtra("label");
        category = getIntent().getStringExtra("category");
        major = getIntent().getStringExtra("major");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvNext:
                // Trimmed so spaces alone count as empty; a blank value shows a toast asking for
                // the average score and stays on the screen.
                String point = mEtPoint.getText().toString().trim();

                if (TextUtils.isEmpty(point)) {
                    CustomToastUtils.showShortToast("请输入模拟自测平均分");
                    return;
                }
                // The result screen gets the same seven keys as from EditPointActivity, but here
                // the subject scores are empty and the single value travels as grade.
                startActivity(new Intent(context, TestResultActivity.class)
                        .putExtra("label", label)
                        .putExtra("category", category)
                        .putExtra("major", major)
                        .putExtra("language", "")
                        .putExtra("mathematics", "")
                        .putExtra("english", "")
                        .putExtra("grade", point));
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so the handle never points at a destroyed activity.
        instance = null;
    }
}
