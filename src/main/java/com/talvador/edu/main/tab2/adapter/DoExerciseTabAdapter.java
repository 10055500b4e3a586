/*
 * Binds each exercise paper row with its title, a count line of question total and full marks, the
 * action button text, an optional score, and tags for the paper kind. For paid papers, access
 * comes first, from the payment flag, the app-wide authorization check and the purchase flag. The
 * answer status then picks the button text and whether the score shows. Clicks on the row
 * container and the start button go to the adapter's child click listener and are not handled
 * here.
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

public class DoExerciseTabAdapter extends BaseQuickAdapter<DoExerciseEntity, BaseViewHolder> implements LoadMoreModule {

	public DoExerciseTabAdapter(List<DoExerciseEntity> data) {
		super(R.layout.item_tab2_do_exercise_tab, data);
		addChildClickViewIds(R.id.mLayout,R.id.mTvStart);
	}

	@Override
	protected void convert(BaseViewHolder holder, DoExerciseEntity item) {
		// TextUtils.equals treats a null flag as not equal to "1", so a missing payment flag
		// counts as free and a missing purchase flag as not bought. Every branch below sets the
		// score view's visibility, so a recycled row never keeps an old score.
		holder.setText(R.id.mTvTitle, item.getTitle());
		TextView mTvUserScore = holder.getView(R.id.mTvUser_score);
		TextView mTvStart = holder.getView(R.id.mTvStart);
		//是否是付费试卷
		if (TextUtils.equals("1", item.getIs_payment())) {
			//是否是会员或者已购买
			if (App.isAuthorized() || TextUtils.equals("1", item.getIs_buy())) {
				//是否答过题  0未答题 1考试中 2已停考 3已交卷
				switch (item.getIs_response()) {
					case "0":
						mTvUserScore.setVisibility(View.GONE);
						mTvStart.setText("开始答题");
						mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

						// For example, 20 questions and a grade of 100 give 共20题  |  满分100分.
						holder.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  " +
								"满分" + item.getQuestion_grade() + "分");
						break;
					// Any status other than "0" and "3", such as "1" or "2", lands here; "3" still
					// matches its own case even though default comes before it. A null status
					// throws NullPointerException from the string switch.
					default:
						mTvUserScore.setVisibility(View.GONE);
						mTvStart.setText("继续答题");
						mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

						holder.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  " +
								"满分" + item.getQuestion_grade() + "分");

						break;
					case "3":
						mTvUserScore.setVisibility(View.VISIBLE);
						mTvUserScore.setText("得分：" + item.getUser_score() + "分");
						mTvStart.setText("查看报告");
						mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

						// Only the submitted state ends the count line with an extra separator,
						// alongside the now visible score.
						holder.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  " +
								"满分" + item.getQuestion_grade() + "分" + "  |  ");

						break;
				}
			} else {
				// A paid paper with no authorization or purchase shows the VIP-only label and no
				// score.
				mTvUserScore.setVisibility(View.GONE);
				mTvStart.setText("VIP专享");
				mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);
				holder.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  " +
						"满分" + item.getQuestion_grade() + "分");
			}
		} else {
			//是否答过题  0未答题 1考试中 2已停考 3已交卷
			switch (item.getIs_response()) {
				case "0":
					mTvUserScore.setVisibility(View.GONE);
					mTvStart.setText("开始答题");
					mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

					holder.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  " +
							"满分" + item.getQuestion_grade() + "分");

					break;
				default:
					mTvUserScore.setVisibility(View.GONE);
					mTvStart.setText("继续答题");
					mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

					holder.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  " +
							"满分" + item.getQuestion_grade() + "分");

					break;
				case "3":
					mTvUserScore.setVisibility(View.VISIBLE);
					mTvUserScore.setText("得分：" + item.getUser_score() + "分");
					mTvStart.setText("查看报告");
					mTvStart.setBackgroundResource(R.drawable.button_v2_dati_bg);

					holder.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  " +
							"满分" + item.getQuestion_grade() + "分" + "  |  ");

					break;
			}
		}

		// The type flag sets the real-exam and mock tags; any value other than 1, 2 or 3 changes
		// neither, so they keep the recycled holder's visibility.
		TextView mTvZhenTi = holder.getView(R.id.mTvZhenTi);
		TextView mTvMoNi = holder.getView(R.id.mTvMoNi);

		//题目类型 1历年真题，2模拟题，3全部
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
