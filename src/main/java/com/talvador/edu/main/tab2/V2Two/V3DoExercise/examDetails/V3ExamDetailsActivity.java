/*
 * Shows the exercises of one category one page at a time, with a current/total counter and a light
 * or night theme. initData reads the category and start position from the intent and asks the
 * presenter for the whole list; showExerciseList fills the adapter, jumps to the start item and
 * sets the counter, and the scroll listener refreshes the counter each time scrolling stops. The
 * theme flag nightMode is shared by applyTheme, the theme popup and the title bar colour, and is
 * saved to AppPreferences when the user switches it.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.entity.V3ExamDetailsEntity;
import com.talvador.edu.main.tab2.adapter.DoExerciseDetailAdapter;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.widget.ScrollHandlingRecyclerView;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class V3ExamDetailsActivity extends BaseActivity<ExamDetailsContract.ExamDetailsView, ExamDetailsContract.ExamDetailsPresenter>
        implements ExamDetailsContract.ExamDetailsView, View.OnClickListener {

    @BindView(R.id.ll_title) public LinearLayout ll_title;
    @BindView(R.id.ll_main)
    public LinearLayout ll_main;
    @BindView(R.id.ll_layout)
    public LinearLayout ll_layout;
    @BindView(R.id.iv_back) public ImageView iv_back;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.iv_more) public ImageView iv_more;
    @BindView(R.id.v_window) public View v_window;
    @BindView(R.id.mRecyclerView) public ScrollHandlingRecyclerView mRecyclerView;
    @BindView(R.id.tv_index_count) public TextView tv_index_count;
    @BindView(R.id.tv_total_count) public TextView tv_total_count;
    @BindView(R.id.tv_title) public TextView tv_title;

    /**
     * Created in initWidgets with no data; showExerciseList and the scroll listener both read it,
     * so it must exist before either runs.
     */
    private DoExerciseDetailAdapter adapter;
    /**
     * Current theme, loaded from App.isNightMode in initWidgets and flipped by the popup's two
     * buttons.
     */
    private boolean nightMode = false;
    /**
     * Size of the loaded list, the denominator of the progress counter.
     */
    private int totalCount = 0;
    private String categoryId = "";
    /**
     * Zero-based index from the "position" extra; reset to 0 when it is not below the list size.
     */
    private int startPosition = 0;

    /**
     * Restyles the status bar, navigation bar, background, back and more icons and title for the
     * given mode, then redraws any loaded adapter items.
     */
    private void applyTheme(boolean isNight) {
        immersionBar.titleBar(ll_title)
                .statusBarDarkFont(!isNight, 0.2f)
                .keyboardEnable(true)
                .navigationBarColor(isNight ? R.color.black : R.color.white)
                .init();

        ll_main.setBackgroundColor(ContextCompat.getColor(context, isNight ? R.color.c_333 : R.color.app_bg));
        iv_back.setImageResource(isNight ? R.mipmap.icon_back : R.mipmap.icon_back_black);
        mTvTitle.setTextColor(isNight ? ContextCompat.getColor(context, R.color.white) :
                ContextCompat.getColor(context, R.color.black));

        iv_more.setImageResource(
                isNight ? R.mipmap.icon_v3_title_more_white : R.mipmap.icon_v3_title_more_black);
        ll_layout.setBackgroundResource(isNight ? R.drawable.button_black_bg10 : R.drawable.button_white_bg10);
        // The check skips the redraw when applyTheme runs before the adapter exists or before data
        // arrives.
        if (adapter != null && adapter.getData().size() > 0)
            adapter.notifyDataSetChanged();
    }

    /**
     * index is one-based: item 0 of 12 shows as "1" and "/12".
     */
    private void showProgress(int index, int total, String title) {
        tv_index_count.setText(""+index);
        tv_total_count.setText("/"+total);
        tv_title.setText(title);
    }


    /**
     * Opens the theme picker as a focusable, full-width drop-down under the tapped view, styles it
     * for the current mode and dims the screen with v_window until it is dismissed.
     */
    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    private void showThemePopup(View view, Activity activity) {
        int[] location = new int[2];
        //获取view (设置背景的那个view)的坐标
        view.getLocationOnScreen(location);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_v3_answer_set, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup is focusable, so it takes touches and the back key.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
        LinearLayout popupwindow =  popupView.findViewById(R.id.popupwindow);
        // Setting a listener, even an empty one, makes the container clickable, so taps on its
        // blank area are consumed there.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // While the popup is open the title bar takes c_333 in night mode; on dismiss it returns
        // to black.
        ll_title.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.c_333 : R.color.white));
        LinearLayout ll_text = popupView.findViewById(R.id.ll_text);
        ll_text.setVisibility(View.GONE);
        LinearLayout ll_layout = popupView.findViewById(R.id.ll_layout);
        TextView tv_theme_set = popupView.findViewById(R.id.tv_theme_set);
        LinearLayout ll_set_bg = popupView.findViewById(R.id.ll_set_bg);
        TextView tv_light = popupView.findViewById(R.id.tv_light);
        TextView tv_night = popupView.findViewById(R.id.tv_night);
        // Highlights whichever option matches the current mode; the two click handlers below apply
        // the same styles after switching.
        if(nightMode){
            ll_layout.setBackgroundResource(R.drawable.window_black_screen_bg);
            tv_theme_set.setTextColor(ContextCompat.getColor(context,R.color.white));
            ll_set_bg.setBackgroundResource(R.drawable.button_v3_select_theme_bg);
            tv_light.setTextColor(ContextCompat.getColor(context,R.color.red));
            tv_light.setBackground(null);
            tv_night.setTextColor(ContextCompat.getColor(context,R.color.white));
            tv_night.setBackgroundResource(R.drawable.button_v3_theme_night2_bg);
        }else {
            ll_layout.setBackgroundResource(R.drawable.window_white_screen_bg);
            tv_theme_set.setTextColor(ContextCompat.getColor(context,R.color.black));
            ll_set_bg.setBackgroundResource(R.drawable.button_red_bg20);
            tv_light.setTextColor(ContextCompat.getColor(context,R.color.white));
            tv_light.setBackground(null);
            tv_night.setTextColor(ContextCompat.getColor(context,R.color.red));
            tv_night.setBackgroundResource(R.drawable.button_v3_theme_night_bg);
        }
        tv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already active option does nothing; otherwise the mode flips, is
                // saved, the screen is rethemed and the popup restyles itself in place without
                // closing.
                if (!nightMode) return;
                nightMode = !nightMode;
                AppPreferences.requireInstance().setIsNight(nightMode);
                applyTheme(nightMode);
                ll_title.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.c_333 : R.color.white));
                ll_layout.setBackgroundResource(R.drawable.window_white_screen_bg);
                tv_theme_set.setTextColor(ContextCompat.getColor(context,R.color.black));
                ll_set_bg.setBackgroundResource(R.drawable.button_red_bg20);
                tv_light.setTextColor(ContextCompat.getColor(context,R.color.white));
                tv_light.setBackground(null);
                tv_night.setTextColor(ContextCompat.getColor(context,R.color.red));
                tv_night.setBackgroundResource(R.drawable.button_v3_theme_night_bg);
            }
        });
        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the light handler, switching from light to night.
                if (nightMode) return;
                nightMode = !nightMode;
                AppPreferences.requireInstance().setIsNight(nightMode);
                applyTheme(nightMode);
                ll_title.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.c_333 : R.color.white));
                ll_layout.setBackgroundResource(R.drawable.window_black_screen_bg);
                tv_theme_set.setTextColor(ContextCompat.getColor(context,R.color.white));
                ll_set_bg.setBackgroundResource(R.drawable.button_v3_select_theme_bg);
                tv_light.setTextColor(ContextCompat.getColor(context,R.color.red));
                tv_light.setBackground(null);
                tv_night.setTextColor(ContextCompat.getColor(context,R.color.white));
                tv_night.setBackgroundResource(R.drawable.button_v3_theme_night2_bg);
            }
        });
        // A background drawable is set so the popup can be dismissed by outside touches on
        // platform versions that need one for it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_title.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.black : R.color.white));
                v_window.setVisibility(View.GONE);
            }
        });
        // v_window stays visible only until the dismiss listener hides it again.
        v_window.setVisibility(View.VISIBLE);
        popupWindow.update();
    }

    @Override
    public ExamDetailsContract.ExamDetailsPresenter createPresenter() {
        // The presenter gets the activity's context, which its model passes on with every request.
        return new ExamDetailsPresenterImpl(context);
    }

    @Override
    public ExamDetailsContract.ExamDetailsView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        // Ties each request to the activity lifecycle through bindToLifecycle.
        return bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_exam_details;
    }

    @Override
    public void showExamDetail(V3ExamDetailsEntity data) {

    }

    @Override
    public void showExerciseList(BaseListEntity result) {
        // The unchecked cast assumes the presenter built the list from V3DoExerciseEntity items;
        // an empty list leaves the screen unchanged.
        List<V3DoExerciseEntity> list = (List<V3DoExerciseEntity>) result.getData().getDatalist();
        if (!list.isEmpty()) {
            adapter.setList(list);
            totalCount = list.size();
            // Example: position 7 with 5 items resets to 0, so the counter reads 1/5 on the first
            // item; position 2 scrolls to the third item and reads 3/5.
            if (startPosition >= totalCount) startPosition = 0;
            if(startPosition > 0 && startPosition < totalCount){
                mRecyclerView.scrollToPosition(startPosition);
            }
            showProgress(startPosition+1, totalCount, list.get(startPosition).getTitle());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_more) {
            showThemePopup(view, this);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        categoryId = getIntent().getStringExtra("category_id");
        startPosition = getIntent().getIntExtra("position",0);
        mTvTitle.setText(getIntent().getStringExtra("category_name"));
        // Page "1" with size "1000" asks for up to 1000 items in one page, and totalCount is taken
        // as the size of that page.
        presenter.loadExerciseList("", categoryId, "1", "1000");
    }

    @Override
    public void initView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updates only once scrolling settles; with the PagerSnapHelper from initWidgets
                // that is when an item has snapped into place, so the first visible position is
                // the current item, e.g. position 4 shows as 5.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        String title = adapter.getData().isEmpty() ? "" : adapter.getData().get(firstVisibleItemPosition).getTitle();
                        // 更新总的进度显示
                        showProgress(firstVisibleItemPosition + 1, totalCount, title);
                    }
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // 初始化
        nightMode = App.isNightMode();
        // Theme is applied before the adapter is created, so applyTheme skips its redraw here.
        applyTheme(nightMode);
        // At start the title bar uses black in night mode, the same colour the popup's dismiss
        // handler restores.
        ll_title.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.black : R.color.white));

        // 配置RecyclerView
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations stops items from cross-fading when notifyDataSetChanged
        // redraws them after a theme switch.
        if (itemAnimator instanceof androidx.recyclerview.widget.DefaultItemAnimator) {
            ((androidx.recyclerview.widget.DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        
        // Makes each fling settle on a single item, which the progress counter relies on.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(5); // 缓存更多item视图
        mRecyclerView.setDrawingCacheEnabled(false);
        // A fresh pool for this list; view type 0 keeps at most 5 recycled views.
        mRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 5);
        // Starts empty; showExerciseList fills it through setList.
        adapter = new DoExerciseDetailAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int errorType) {
        
    }
}
