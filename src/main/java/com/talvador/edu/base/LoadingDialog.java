package com.talvador.edu.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvador.edu.R;

/**
 * Loading overlay driven through messages, so any thread may close it: message 1 dismisses it,
 * message 2 cancels it (the listener is told, as when the user backs out of a cancelable one).
 * It is shown as soon as it is created.
 */
public class LoadingDialog extends Handler {

    private Dialog dialog;
    private DialogListener listener;

    public LoadingDialog(Context context, DialogListener listener, boolean cancelable, String content) {
        super(Looper.getMainLooper());
        this.listener = listener;
        dialog = new Dialog(context, R.style.loadDialogStyle);
        dialog.setContentView(R.layout.dialog_loading);
        // An empty content keeps the layout's own text.
        TextView tvContent = dialog.findViewById(R.id.tv_loading);
        if (tvContent != null && !TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (LoadingDialog.this.listener != null) {
                    LoadingDialog.this.listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case 2:
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                break;
        }
    }
}
