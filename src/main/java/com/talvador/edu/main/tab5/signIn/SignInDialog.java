/*
 * Shows a themed dialog after a successful sign-in. It states how many points were awarded and has
 * one button that closes it. The constructor stores the points text, and onCreate inflates the
 * layout before the views are wired.
 */
package com.talvador.edu.main.tab5.signIn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvador.edu.R;

/**
 * 签到成功dialog
 */
public class SignInDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView mTvIntegral;

    private String integral = "";

    public SignInDialog(Context context, String integral) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.integral = integral;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_success);
        initListener();
    }

    private void initListener() {

        // This lookup must come after setContentView in onCreate. Before that the dialog has no
        // content, so findViewById finds nothing.
        mTvIntegral = findViewById(R.id.mTvIntegral);
        // The points value is inserted as given, so integral "5" gives 签到奖励：获得5积分.
        mTvIntegral.setText("签到奖励：获得"+integral+"积分");

        findViewById(R.id.mTvKnow).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvKnow:
                dismiss();
                break;
            default:
                break;
        }
    }
}
