/*
 * Binds one exercise paper per row: its title, question count and full score, the action button
 * label, an optional user score, and paper-type badges. A paid paper (is_payment "1") gets the
 * VIP-only label when App.isAuthorized() is false and is_buy is not "1". Otherwise the button
 * follows is_response: "0" starts, "3" opens the report and shows the score, and any other code
 * continues. LoadMoreModule lets the owner append pages of rows.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.DoExerciseEntity;

import java.util.List;

public class DoExerciseAdapter extends BaseQuickAdapter<DoExerciseEntity, BaseViewHolder> implements LoadMoreModule {
    public DoExerciseAdapter(List<DoExerciseEntity> data) {
        super(R.layout.item_tab2_do_exercise_tab, data);
        // Two ids are registered so the owner can tell a row tap from a button tap by the clicked
        // view's id.
        addChildClickViewIds(R.id.mLayout, R.id.mTvStart);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, DoExerciseEntity item) {
        helper.setText(R.id.mTvTitle, item.getTitle());
        TextView mTvUserScore = helper.getView(R.id.mTvUser_score);
        TextView mTvStart = helper.getView(R.id.mTvStart);

        //是否付费
        if (TextUtils.equals("1", item.getIs_payment())) {
            //不是VIP用户且不是已购买用户
            if (!App.isAuthorized() && !TextUtils.equals("1", item.getIs_buy())) {
                // In the locked case the score stays hidden whatever is_response holds, so a
                // finished paid paper shows no score until access is granted.
                mTvUserScore.setVisibility(View.GONE);
                mTvStart.setText("VIP专享");
                mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

                helper.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  满分" + item.getQuestion_grade() + "分");
            }
            else {
                //0:未答题：开始答题  3:已答题：查看报告  其他：继续答题
                switch (item.getIs_response()) {
                    //未答题：未答
                    case "0":
                        mTvUserScore.setVisibility(View.GONE);
                        mTvStart.setText("开始答题");
                        mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

                        helper.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  满分" + item.getQuestion_grade() + "分");
                        break;
                    //答题中：继续答题
                    case "1":
                    case "2":
                    // default shares the continue branch, so any code other than "0" and "3" shows
                    // the continue label.
                    default:
                        mTvUserScore.setVisibility(View.GONE);
                        mTvStart.setText("继续答题");
                        mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

                        helper.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  满分" + item.getQuestion_grade() + "分");
                        break;
                    //已答题：查看报告
                    case "3":
                        mTvUserScore.setVisibility(View.VISIBLE);
                        mTvUserScore.setText("得分：" + item.getUser_score() + "分");
                        mTvStart.setText("查看报告");
                        mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

                        // Only this case appends a trailing separator, and it is also the only
                        // case where the score view is made visible.
                        helper.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  满分" + item.getQuestion_grade() + "分" + "  |  ");
                        break;
                }
            }

        }
        else {

            //0:未答题：开始答题  3:已答题：查看报告  其他：继续答题
            switch (item.getIs_response()) {
                //未答题：未答
                case "0":
                    // The free path repeats the same is_response mapping as the accessible paid
                    // path, so a change to one mapping has to be copied to the other.
                    mTvUserScore.setVisibility(View.GONE);
                    mTvStart.setText("开始答题");
                    mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

                    helper.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  满分" + item.getQuestion_grade() + "分");
                    break;
                //答题中：继续答题
                case "1":
                case "2":
                default:
                    mTvUserScore.setVisibility(View.GONE);
                    mTvStart.setText("继续答题");
                    mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

                    helper.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  满分" + item.getQuestion_grade() + "分");
                    break;
                //已答题：查看报告
                case "3":
                    mTvUserScore.setVisibility(View.VISIBLE);
                    mTvUserScore.setText("得分：" + item.getUser_score() + "分");
                    mTvStart.setText("查看报告");
                    mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

                    helper.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  满分" + item.getQuestion_grade() + "分" + "  |  ");
                    break;
            }

        }


        // These badges are toggled independently: type "3" shows both, while "1" and "2" each show
        // one and hide the other.
        TextView mTvZhenTi = helper.getView(R.id.mTvZhenTi);
        TextView mTvMoNi = helper.getView(R.id.mTvMoNi);
        //1真题，2模拟，3都有
        switch (item.getType()) {
            case "1":
                mTvZhenTi.setVisibility(View.VISIBLE);
                mTvMoNi.setVisibility(View.GONE);
                break;
            case "2":
                mTvZhenTi.setVisibility(View.GONE);
                mTvMoNi.setVisibility(View.VISIBLE);
                break;
            case "3":
                mTvZhenTi.setVisibility(View.VISIBLE);
                mTvMoNi.setVisibility(View.VISIBLE);
                break;
        }
    }
}
