/*
 * Asks the user to confirm deleting a number of items, showing the count supplied at construction.
 * Cancel just closes, while confirm notifies the optional listener and then closes. Views are
 * bound in initViews, called from onCreate after the layout is inflated.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class DeleteCollectDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int num = 0;
    private TextView numView;

    private DeleteConfirmListener listener;

    public DeleteCollectDialog(@NonNull Context context, int num) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.num = num;
    }

    private void initViews() {

        numView = (TextView) findViewById(R.id.mTvNum);
        // Concatenating with "" turns the int into text. Passing the bare int to setText would be
        // read as a string resource ID.
        numView.setText(num + "");

        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    public void setListener(DeleteConfirmListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                // Cancel closes without telling the listener, so the caller hears only about
                // confirmations.
                dismiss();
                break;
            case R.id.mTvConfirm:
                if (listener != null) {
                    // An empty string is passed; the listener learns only that the deletion was
                    // confirmed.
                    listener.onConfirm("");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_collect);
        initViews();
    }

    public interface DeleteConfirmListener {

        void onConfirm(String text);
    }
}
