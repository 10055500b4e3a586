/*
 * Shows a one-button dialog reporting the points earned by a sign-in. The caller passes the points
 * text to the constructor, and onCreate inflates the layout, writes that text into the message and
 * makes the confirm view dismiss the dialog.
 */
package com.talvador.edu.main.tab5.signIn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class SignInSuccessDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView integralView;
    /**
     * Inserted unchanged into the message, so an empty value leaves the number blank.
     */
    private String integral = "";

    public SignInSuccessDialog(@NonNull Context context, String integral) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.integral = integral;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_success);
        initView();
    }

    private void initView() {
        integralView = findViewById(R.id.mTvIntegral);
        integralView.setText("签到奖励：获得" + integral + "积分");
        findViewById(R.id.mTvKnow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvKnow) {
            dismiss();
        }
    }
}
