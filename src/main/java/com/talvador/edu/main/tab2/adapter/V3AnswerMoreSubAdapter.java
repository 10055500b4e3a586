/*
 * Renders the answer options of one question. Each SolutionBean row shows its option letter in a
 * circle and its body as an image, a MathJax formula or styled plain text. The body mode comes
 * from answer_type, and the circle colors come from type, is_answer and is_report. These
 * adapter-wide fields are read during every bind, so callers set them through setIs_answer and
 * setIs_report before the list is set or refreshed. Taps on ll_layout are reported as child
 * clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.LaTeXUtils;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CommonUtils2;

import io.github.kexanie.library.MathView;

import java.util.List;

public class V3AnswerMoreSubAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean.SubListBean.SolutionBean, BaseViewHolder> {

    private String is_answer = "";
    /**
     * "2" switches every row's body to an image loaded from the item's title; any other value,
     * including the default empty string, uses text or formula.
     */
    private String answer_type = "";
    /**
     * "1" shows only the user's own choice and never the correct answer, whatever is_answer or
     * is_report hold.
     */
    private String type = "";
    private boolean is_report = false;
    private boolean is_error = false;

    public V3AnswerMoreSubAdapter( List<V3AnswerEntity.DatalistBean.SubListBean.SolutionBean> data) {
        super(R.layout.item_tab2_v3_answer_sub, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    public void setIs_error(boolean is_error) {
        this.is_error = is_error;
    }

    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

    @Override
    protected void convert(BaseViewHolder holder, V3AnswerEntity.DatalistBean.SubListBean.SolutionBean item) {
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();

        TextView tv_select = (TextView) holder.getView(R.id.tv_select);
        TextView tv_contents = (TextView) holder.getView(R.id.tv_contents);
        MathView mathView = (MathView) holder.getView(R.id.mathView);
        ImageView iv_title = (ImageView) holder.getView(R.id.iv_title);

        if (TextUtils.equals(answer_type,"2")){
            iv_title.setVisibility(View.VISIBLE);
            tv_contents.setVisibility(View.GONE);
            mathView.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = iv_title.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Image height in pixels follows the reading text size: 15 gives 160, 18 gives 200,
            // and any other size, such as 21, gives 240.
            if (textSize==15){
                params.height = 160;
            }else if (textSize==18){
                params.height = 200;
            }else{
                params.height = 240;
            }
            iv_title.setLayoutParams(params);

            // In this mode the title holds the image source; if loading fails, a default
            // placeholder drawable is shown.
            ImageLoader.with(getContext()).load(item.getTitle())
                    .error(R.mipmap.icon_v3_answer_default_daan)
                    .into(iv_title);
        }else{
            iv_title.setVisibility(View.GONE);
            if (LaTeXUtils.containsLaTeXMathRegex(item.getTitle())){
                tv_contents.setVisibility(View.GONE);
                mathView.setVisibility(View.VISIBLE);
                mathView.setHorizontalScrollBarEnabled(false);
                mathView.setVerticalScrollBarEnabled(false);
                mathView.getSettings().setJavaScriptEnabled(true);
                mathView.setEngine(1);
                String title = item.getTitle();
                if (title == null){
                    title = "";
                }
                // Every \overrightarrow command is rewritten to \vec before rendering; the
                // contains check only skips the replace when the word is absent.
                if (title.contains("overrightarrow")){
                    title = title.replace("\\overrightarrow","\\vec");
                }
                // A title that was null or empty shows an empty text view instead of a blank
                // formula page.
                if (title.isEmpty()){
                    mathView.setVisibility(View.GONE);
                    tv_contents.setVisibility(View.VISIBLE);
                    tv_contents.setText("");
                }else{
                    try {
                        // The title is HTML-escaped so that characters like < and & show
                        // literally. It is then wrapped in a left-aligned span whose colors follow
                        // night mode and whose size is the float text size, so 18 becomes
                        // "font-size: 18.0px".
                        String html = "<div style='width: 100%; text-align: left;'><span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; background-color: "
                                + (isNight?"#000000":"#ffffff") + "; color: "
                                + (isNight?"#cccccc":"#333333") + "; font-size: "
                                + textSize + "px;'>"
                                + TextUtils.htmlEncode(title)
                                + "</span></div>";
                        mathView.setVisibility(View.VISIBLE);
                        tv_contents.setVisibility(View.GONE);
                        // The MathJax config treats $$...$$ as both inline and display math,
                        // aligns left with no indent and turns on automatic line breaks.
                        mathView.setText("<script type='text/x-mathjax-config'>MathJax.Hub.Config({  tex2jax: { inlineMath: [['$$','$$']], displayMath: [['$$','$$']] },  displayAlign: 'left',  displayIndent: '0em',  CommonHTML: { linebreaks: { automatic: true } }});</script>"+html);
                    }catch (Exception e){
                        // If building or loading the page throws, the raw title is shown as plain
                        // text instead.
                        mathView.setVisibility(View.GONE);
                        tv_contents.setVisibility(View.VISIBLE);
                        tv_contents.setText(title);
                    }
                }
            }else{
                String dian = item.getDian();
                tv_contents.setVisibility(View.VISIBLE);
                mathView.setVisibility(View.GONE);

                // With a highlight term, CommonUtils2.highlightText marks it within the title and
                // 18 px of bottom padding is added. Otherwise the padding is reset to zero so that
                // a recycled view does not keep the previous item's padding.
                if (!TextUtils.isEmpty(dian)){
                    String contentStr = item.getTitle();
                    tv_contents.setPadding(0,0,0,18);
                    tv_contents.setText(CommonUtils2.highlightText(getContext(),isNight,contentStr,dian));
                }else{
                    tv_contents.setPadding(0,0,0,0);
                    tv_contents.setText(item.getTitle());
                }

                if (isNight){
                    tv_contents.setTextColor(ContextCompat.getColor(getContext(),R.color.c_ccc));
                }else{
                    tv_contents.setTextColor(ContextCompat.getColor(getContext(),R.color.c_333));
                }
                tv_contents.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }

        tv_select.setText(item.getOptions());

        // Mode "1": only the user's checked option is filled red, and correctness is never shown.
        if (TextUtils.equals(type,"1")){
            if (TextUtils.equals(item.getIs_user_checked(),"1")){
                tv_select.setBackgroundResource(R.drawable.circle_red_bg);
                tv_select.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }else{
                tv_select.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                tv_select.setTextColor(ContextCompat.getColor(getContext(),R.color.c_999));
            }
        }else{
            // Revealed (answered or report view): the correct-answer check runs first, so a
            // correct option the user picked shows green. A checked wrong option gets the red
            // mistake ring, and the rest stay gray.
            if (TextUtils.equals(is_answer,"1")||is_report){
                if (TextUtils.equals(item.getIs_answer(),"1")){
                    tv_select.setBackgroundResource(R.drawable.circle_v3_green_bg);
                    tv_select.setTextColor(ContextCompat.getColor(getContext(),R.color.c00CA9D));
                } else if (TextUtils.equals(item.getIs_user_checked(),"1")){
                    if (isNight){
                        tv_select.setBackgroundResource(R.drawable.circle_v3_dacuo_night_list_bg);
                    }else{
                        tv_select.setBackgroundResource(R.drawable.circle_v3_dacuo_list_bg);
                    }

                    tv_select.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
                } else{
                    tv_select.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                    tv_select.setTextColor(ContextCompat.getColor(getContext(),R.color.c_999));
                }
            }else{
                // Not yet revealed: the user's checked option takes the red ring and all others
                // stay gray, so correctness stays hidden.
                if (TextUtils.equals(item.getIs_user_checked(),"1")){
                    if (isNight){
                        tv_select.setBackgroundResource(R.drawable.circle_v3_dacuo_night_list_bg);
                    }else {
                        tv_select.setBackgroundResource(R.drawable.circle_v3_dacuo_list_bg);
                    }
                    tv_select.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
                }else{
                    tv_select.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                    tv_select.setTextColor(ContextCompat.getColor(getContext(),R.color.c_999));
                }
            }
        }
    }

    /**
     * Sets all three mode strings together; only rows bound afterwards see the change, so visible
     * rows need a refresh to restyle.
     */
    public void setIs_answer(String is_answer,String answer_type,String type) {
        this.is_answer = is_answer;
        this.answer_type = answer_type;
        this.type = type;
    }
}
