/*
 * Confirmation dialog shown before an answer sheet is submitted. num is the count of questions
 * still open and total_num is the total, and both are fixed at construction. onCreate inflates the
 * layout and then fills it in initListener, which picks one of two states and applies day or night
 * colours. One state shows the remaining count with a pie chart; the other shows a finished image.
 * Confirm reports to the optional ClickListener with an empty string before dismissing, while
 * cancel and close only dismiss.
 */
package com.talvador.edu.main.tab2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.widget.CustomPieDialogChart;

public class V3AnswerCardDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so initListener can resolve colours and the bold font against it.
     */
    private Context context;
    private ClickListener mClickListener;

    private int num=0;
    private int total_num=0;

    public V3AnswerCardDialog(Context context,int total_num, int num ) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.total_num = total_num;
        this.num = num;
    }

    public void setClickListener(V3AnswerCardDialog.ClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_v3_answer_card);
        initListener();
    }

    /**
     * Runs from onCreate after setContentView, because every findViewById here needs the inflated
     * layout.
     */
    private void initListener() {

        //日间模式or夜间模式
        boolean isNight = App.isNightMode();
        LinearLayout ll_layout = findViewById(R.id.ll_layout);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_contents = findViewById(R.id.tv_contents);
        RelativeLayout rly_num = findViewById(R.id.rly_num);
        ImageView iv_finish = findViewById(R.id.iv_finish);

        // Any positive num takes the unfinished branch. Zero or a negative num shows the finished
        // message and hides the count block.
        if(num>0){
            tv_contents.setText("你还有题目未做完，确定交卷吗？");
            iv_finish.setVisibility(View.GONE);
            rly_num.setVisibility(View.VISIBLE);
            CustomPieDialogChart progressPieChart=findViewById(R.id.progressPieChart);
            float blue_percent = 0;
            float green_percent = 0;
            float red_percent = 0;
            if(total_num>0){
                blue_percent = 0;
                // Share answered, truncated to a whole percent. With total 3 and 1 open, 200/3 =
                // 66.67 is stored as 66, so red becomes 34 and the three slices still sum to 100.
                green_percent = (int) ((total_num-num)*100.0/total_num);
                red_percent = 100-blue_percent-green_percent;
                progressPieChart.setPercent(blue_percent,green_percent,red_percent);
            }else{
                progressPieChart.setPercent(0,0,0);
            }
            TextView tv_num = findViewById(R.id.tv_num);
            tv_num.setText(num+"");
            if(isNight){
                tv_num.setTextColor(ContextCompat.getColor(context,R.color.white));
            }else{
                tv_num.setTextColor(ContextCompat.getColor(context,R.color.c_333));
            }
            Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.ding_pro_semi_bold);
            tv_num.setTypeface(boldTypeface);
        }else{
            tv_contents.setText("你已完成当前试卷，快去看看成绩分析吧！");
            iv_finish.setVisibility(View.VISIBLE);
            rly_num.setVisibility(View.GONE);
        }

        if(isNight){
            ll_layout.setBackgroundResource(R.drawable.dialog_c333_bg);
            tv_title.setTextColor(ContextCompat.getColor(context,R.color.white));
            tv_contents.setTextColor(ContextCompat.getColor(context,R.color.c_ccc));
        }else{
            ll_layout.setBackgroundResource(R.drawable.dialog_bg);
            tv_title.setTextColor(ContextCompat.getColor(context,R.color.black));
            tv_contents.setTextColor(ContextCompat.getColor(context,R.color.c_666));
        }

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel and close skip the listener, so a caller only hears about a confirmed submission.
        if (v.getId() == R.id.mTvCancel||v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.mTvConfirm) {
            // The listener is optional; without one, confirm simply closes the dialog.
            if (mClickListener!=null) {
                mClickListener.onClick("");
            }
            dismiss();
        }
    }

    public interface ClickListener {
        void onClick(String type);
    }

}
