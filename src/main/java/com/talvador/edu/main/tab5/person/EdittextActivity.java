/*
 * A single text-entry screen that edits one of three profile values, picked by a "type" string in
 * the bundle that launched it. initData reads "type" and the current "content", then sets the hint
 * and title. For type "3" it also limits input to six digits. It then fills the box with the
 * current value. On submit, onClick checks the text for that type, puts it under "content" on the
 * launching intent and returns it with result code 301, 302 or 303, matching type "1", "2" or "3".
 */
package com.talvador.edu.main.tab5.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.utils.CustomToastUtils;

public class EdittextActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mEditText)
    public EditText mEditText;

    private Bundle bundle;
    /**
     * Which value is being edited: "1", "2" or "3". It is set in initData and read again on submit
     * to choose the check and the result code.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_edittext;
    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void initData() {
        // The launching intent must carry a Bundle under the key "bundle" that holds both "type"
        // and "content".
        bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getString("type");

        if (type.equals("1")) {
            mEditText.setHint("填写您的昵称");
            mTvTitle.setText("填写昵称");
        } else if (type.equals("2")) {
            mEditText.setHint("填写您的邮箱");
            mTvTitle.setText("填写邮箱");
        } else if (type.equals("3")) {
            mEditText.setHint("填写您的6位报名流水号");
            // The LengthFilter stops typing after six characters, but a shorter entry is still
            // possible, so onClick also checks for exactly six. A type other than "1", "2" or "3"
            // keeps the layout's default hint and title.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTvTitle.setText("填写报名流水号");
        }
        // Runs for every type, so the user edits the existing value rather than typing it again.
        mEditText.setText(bundle.getString("content"));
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

    /**
     * Every watcher callback is empty; input is only checked when submit is clicked.
     */
    @Override
    public void initView() {
        //内容编辑框的监听
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit:  //提交
                String content = mEditText.getText().toString();
                // Empty input shows a toast and returns without setting a result, so the screen
                // stays open.
                if (TextUtils.isEmpty(content)) {
                    CustomToastUtils.showShortToast("请先输入内容再点击提交");
                    return;
                }
                // The launching intent is reused as the result, so the data sent back still holds
                // the original "bundle" extra next to the new "content".
                Intent intent = getIntent();
                intent.putExtra("content", content);
                if (type.equals("1")) {
                    // Nickname limit: a 9-character entry shows a toast and keeps the screen open,
                    // while 8 characters passes.
                    if (content.length() > 8) {
                        CustomToastUtils.showShortToast("昵称长度不能大于8位");
                        return;
                    }
                    // The caller keys on these result codes, not on RESULT_OK, to know which field
                    // came back.
                    setResult(301, intent);
                } else if (type.equals("2")) {
                    // Email has no format check beyond being non-empty.
                    setResult(302, intent);
                } else if (type.equals("3")) {
                    if (content.length() != 6) {
                        CustomToastUtils.showShortToast("填写您的6位报名流水号");
                        return;
                    }
                    setResult(303, intent);
                }
                // Reached for any type; if type matched none of the branches, no result was set
                // and the caller gets the default canceled result.
                finish();
                break;
            default:
                break;
        }
    }
}
