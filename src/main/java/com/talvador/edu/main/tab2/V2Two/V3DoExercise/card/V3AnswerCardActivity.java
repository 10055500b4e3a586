/*
 * Shows an answer card for an exercise paper and either sends the tapped question back to the
 * caller or submits the whole paper. initData copies the card list, answer JSON, time, paper id
 * and rating flag out of static fields of AnswerCardTempEntity and then calls clear(), so those
 * fields must be filled before this screen opens. Submitting runs two presenter calls in order,
 * updatePaper and then submitPaper. Only when both report code "0" does it open the report and
 * finish with result code 1026 and is_finish set. A right fling, the toolbar back icon or a tapped
 * item also finishes the screen.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.card;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.AnswerCardTempEntity;
import com.talvador.edu.entity.V3AnswerCardEntity;
import com.talvador.edu.main.tab2.adapter.AnswerCardMoreAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.talvador.edu.main.tab2.dialog.V3LoadingDialog;

public class V3AnswerCardActivity extends BaseActivity<V3AnswerCardContract.View2, V3AnswerCardContract.Presenter>
        implements V3AnswerCardContract.View2, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.ll_layout)
    public LinearLayout ll_layout;
    @BindView(R.id.tv_un_answer)
    public TextView tv_un_answer;
    @BindView(R.id.tv_answer)
    public TextView tv_answer;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.v_weida)
    public View v_weida;
    @BindView(R.id.v_line1)
    public View v_line1;
    @BindView(R.id.v_line2)
    public View v_line2;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    /**
     * Read once when the activity object is built; initImmersionBar takes every black/white color
     * and icon choice from it, and nothing updates it afterwards.
     */
    private boolean isDarkMode = App.isNightMode();
    /**
     * Created on the first submit tap and reused; whichever callback ends the submit chain
     * dismisses it.
     */
    private V3LoadingDialog loadingDialog;
    private AnswerCardMoreAdapter adapter;
    /**
     * Stays an empty string until initData copies it from AnswerCardTempEntity; it is then sent
     * unchanged to the presenter on submit, as are timeSub and answerId.
     */
    private String answerJson = "";
    private String timeSub = "";
    private String answerId = "";
    /**
     * Chooses the type sent to updatePaper: true sends "2", false sends "1".
     */
    private boolean isRating = false;
    private GestureDetector gestureDetector;
    /**
     * Thresholds for the right-swipe check in onFling; the distance is pixels between the down and
     * up events, and the velocity is pixels per second as GestureDetector reports it.
     */
    private static final int SWIPE_MIN_DISTANCE = 150; // 最小滑动距离
    private static final int SWIPE_MIN_VELOCITY = 100; // 最小滑动速度

    @Override
    public void initView() {

    }

    /**
     * Static accessor used by the RecyclerView touch listener; returns null until
     * initGestureDetector has run.
     */
    public static GestureDetector getGestureDetector(V3AnswerCardActivity activity) {
        return activity.gestureDetector;
    }

    @Override
    public V3AnswerCardContract.Presenter createPresenter() {
        // The presenter keeps this context and passes it to each network request.
        return new V3AnswerCardPresenter(context);
    }

    @Override
    public V3AnswerCardContract.View2 createView() {
        return this;
    }

    @Override
    public void onSubmitResult(String code) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (TextUtils.equals(code, "0")) {
            JumpUtils.openDoExerciseReport(context, answerId);

            // The caller can tell a finished submit from a jump-to-question result by is_finish,
            // because both results use code 1026.
            Intent intent = new Intent();
            intent.putExtra("is_finish", true);
            setResult(1026, intent);
            finish();
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> composeTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showError(int type) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initWidgets() {
        // The adapter starts with a null list because initData supplies the items, and initData
        // relies on this adapter already existing.
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AnswerCardMoreAdapter(null);
        rv_list.setAdapter(adapter);
        initGestureDetector();

        // Set touch listener for RecyclerView
        rv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (V3AnswerCardActivity.getGestureDetector(V3AnswerCardActivity.this) != null) {
                    V3AnswerCardActivity.getGestureDetector(V3AnswerCardActivity.this).onTouchEvent(event);
                }
                return false;
            }
        });

    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // GestureDetector can pass a null first event; without this check getX would
                // throw.
                if (e1 == null || e2 == null) return false;

                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                Log.d("Gesture", "deltaX: " + diffX + ", deltaY: " + diffY + ", velocityX: " + velocityX + ", abs velocityX: " + Math.abs(velocityX));

                // 向右滑动
                if (Math.abs(diffX) > Math.abs(diffY) && diffX > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                    Log.d("Gesture", "Right swipe detected, finishing activity");
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeds every touch to the detector before normal dispatch, so a fling that starts over a
        // child view still counts; the detector's return value is ignored, so the children still
        // get their touches.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Drops the tap when ClickUtils.isFastClick() is true, so a second submit chain is
                // not started.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new V3LoadingDialog(context);
                }

                if (loadingDialog != null) {
                    // The dialog cannot be cancelled by back or an outside tap, so it stays until
                    // onUpdateResult or onSubmitResult dismisses it.
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                }

                // Step one uploads the answers, and the result comes back through onUpdateResult
                // with is_jiaojuan true.
                presenter.updatePaper(timeSub, answerId, answerJson, isRating ? "2" : "1", true);
                break;
        }
    }

    @Override
    public void onUpdateResult(String code, boolean is_jiaojuan) {
        if (TextUtils.equals(code, "0")) {
            presenter.submitPaper(timeSub, answerId);
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Shown in addition to the message toast the presenter raises for the same failure.
            CustomToastUtils.showShortToast("提交失败");
        }

    }

    @Override
    public void initData() {
        // Every value is copied into a local or a field before AnswerCardTempEntity.clear() runs,
        // so this screen keeps them whatever clear() resets.
        List<V3AnswerCardEntity> sCardList = AnswerCardTempEntity.sCardList;
        answerJson = AnswerCardTempEntity.sJson;
        timeSub = AnswerCardTempEntity.sTimeSub;
        answerId = AnswerCardTempEntity.sAnswerId;
        isRating = AnswerCardTempEntity.sIsRating;
        String sTitle = AnswerCardTempEntity.sTitle;

        // 清空静态数据
        AnswerCardTempEntity.clear();
        // sCardList must be non-null here, because size() is called on it.
        adapter.setListSize(sCardList.size());
        adapter.setList(sCardList);

        tv_title.setText(sTitle);


        adapter.setClickListener(new AnswerCardMoreAdapter.OnSubItemClickListener() {
            @Override
            public void onSubItemClick(boolean is_more, int position, int sub_position) {
                Intent intent = new Intent();
                intent.putExtra("is_more", is_more);
                intent.putExtra("position", position);
                intent.putExtra("sub_position", sub_position);

                setResult(1026, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_answer_card;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(!isDarkMode, 0.2f)
                .navigationBarColor(isDarkMode ? R.color.black : R.color.white)
                .init();
        // The toolbar and the root layout get plain black or white to match the status bar font
        // chosen above.
        mToolbar.setBackgroundColor(isDarkMode ? ContextCompat.getColor(context, R.color.black) : ContextCompat.getColor(context, R.color.white));
        ll_layout.setBackgroundColor(isDarkMode ? ContextCompat.getColor(context, R.color.black) : ContextCompat.getColor(context, R.color.white));
        mToolbar.setNavigationIcon(isDarkMode ? R.mipmap.icon_back : R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes without setting a result.
                finish();
            }
        });

        tv_un_answer.setTextColor(isDarkMode ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
        tv_answer.setTextColor(isDarkMode ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
        v_weida.setBackgroundResource(isDarkMode ? R.drawable.circle_v3_card_weida_bg : R.drawable.circle_v3_weida_list_bg);
        v_line1.setBackgroundColor(isDarkMode ? ContextCompat.getColor(context, R.color.c_26) : ContextCompat.getColor(context, R.color.c_f4));
        v_line2.setBackgroundColor(isDarkMode ? ContextCompat.getColor(context, R.color.c_26) : ContextCompat.getColor(context, R.color.c_f4));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 将触摸事件交给手势检测器处理
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
