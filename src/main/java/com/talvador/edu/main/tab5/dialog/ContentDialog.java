/*
 * Displays a block of text given at construction, with one button that closes the dialog. The
 * layout is inflated in onCreate before initViews binds the text view and the button.
 */
package com.talvador.edu.main.tab5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;

public class ContentDialog extends Dialog implements View.OnClickListener {

    private ContentKnowListener listener;

    private Context context;
    private String contents = "";

    public ContentDialog(@NonNull Context context, String contents) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.contents = contents;
    }

    private void initViews() {


        TextView tv_contents = (TextView) findViewById(R.id.tv_contents);
        // Set as given; a null string leaves the view showing no text.
        tv_contents.setText(contents);


        findViewById(R.id.tv_know).setOnClickListener(this);
    }

    public void setListener(ContentKnowListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                // This path only dismisses; it raises no callback.
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_circle);
        initViews();
    }

    public interface ContentKnowListener {

        void onConfirm(String value);
    }
}
