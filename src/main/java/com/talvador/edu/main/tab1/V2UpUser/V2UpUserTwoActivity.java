/*
 * Second of three profile-setup screens. It reads identity, grade, earlier choices and source from
 * the launching Intent, then fills two two-column grids with fixed exam options and interest-label
 * options. Click listeners on each adapter keep at most one item marked per grid. On submit it
 * reads the marked name from each adapter, stops with a toast if either is empty, and forwards all
 * five values to V2UpUserThreeActivity. initWidgets must create both adapters before initView and
 * initData use them.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab1.adapter.CategoryTitleAdapter;
import com.talvador.edu.utils.CustomToastUtils;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 第二步完善信息
 */
public class V2UpUserTwoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the live screen, assigned when the layout id is requested and reset to null
     * in onDestroy.
     */
    public static V2UpUserTwoActivity instance = null;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.rv_examination)
    public RecyclerView rv_examination;
    @BindView(R.id.rv_label)
    public RecyclerView rv_label;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;
    @BindView(R.id.tv_examination_text)
    public TextView tv_examination_text;

    /**
     * These start empty and are replaced by the Intent extras in initData; examination and label
     * are overwritten again on submit from the grids.
     */
    private String identity = "";//身份
    private String grade = "";//年级
    private String examination = "";//考试
    private String label = "";//标签
    private String source = "";
    /**
     * Both adapters are created empty in initWidgets and receive their rows in initData.
     */
    private CategoryTitleAdapter examinationAdapter;
    private CategoryTitleAdapter labelAdapter;
    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab1_v2_up_user_two;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Keeps the name of the last marked item; with the single-select listeners that is
                // the only one. If nothing is marked, the value that came in through the Intent is
                // kept.
                for (int i = 0; i < examinationAdapter.getData().size(); i++) {
                    if (examinationAdapter.getData().get(i).isSelect()) {
                        examination = examinationAdapter.getData().get(i).getCategory_name();
                    }
                }
                // Empty here means no grid item is marked and no value arrived from the Intent, so
                // the screen stays put.
                if (TextUtils.isEmpty(examination)) {
                    CustomToastUtils.showShortToast("请选择您感兴趣的考试");
                    return;
                }
                for (int i = 0; i < labelAdapter.getData().size(); i++) {
                    if (labelAdapter.getData().get(i).isSelect()) {
                        label = labelAdapter.getData().get(i).getCategory_name();
                    }
                }
                if (TextUtils.isEmpty(label)) {
                    CustomToastUtils.showShortToast("请选择兴趣标签");
                    return;
                }
                //跳转到第三页
                startActivity(new Intent(context, V2UpUserThreeActivity.class)
                        .putExtra("identity", identity)
                        .putExtra("grade", grade)
                        .putExtra("examination", examination)
                        .putExtra("label", label)
                        .putExtra("source", source)
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void initData() {
        // getStringExtra gives null for a missing key, so each field then holds null rather than
        // the empty default.
        identity = getIntent().getStringExtra("identity");
        grade = getIntent().getStringExtra("grade");
        examination = getIntent().getStringExtra("examination");
        label = getIntent().getStringExtra("label");
        source = getIntent().getStringExtra("source");

        // Teachers and parents both get the child-oriented hint and differ only in the exam
        // caption; any other identity gets the personal wording.
        switch (identity) {
            case "老师":
                tv_hint.setText("孩子的");
                tv_examination_text.setText("您关注的");

                break;
            case "家长":
                //孩子
                tv_hint.setText("孩子的");
                tv_examination_text.setText("您孩子感兴趣的");

                break;
            default:
                tv_hint.setText("您的个人");
                tv_examination_text.setText("您感兴趣的");
                break;
        }

        // Fixed option list; every entry here gets an empty string as its second constructor
        // argument.
        List<CategoryEntity> examinationList = new ArrayList<>();
        examinationList.add(new CategoryEntity("学业水平考试", ""));
        examinationList.add(new CategoryEntity("三月自主招生", ""));
        examinationList.add(new CategoryEntity("五月三校生高考", ""));
        examinationList.add(new CategoryEntity("统招专升本", ""));
        //默认选择
        if (TextUtils.isEmpty(examination)) {
            examinationList.get(0).setSelect(true);
        } else {
            for (int i = 0; i < examinationList.size(); i++) {
                if (TextUtils.equals(examination, examinationList.get(i).getCategory_name())) {
                    examinationList.get(i).setSelect(true);
                }
            }
        }
        // The adapter keeps this list as its data, and the click listeners change its items in
        // place.
        examinationAdapter.setList(examinationList);

        List<CategoryEntity> labelList = new ArrayList<>();
        labelList.add(new CategoryEntity("努力学习", ""));
        labelList.add(new CategoryEntity("自觉性不足", ""));
        labelList.add(new CategoryEntity("持续奋斗ing", ""));
        labelList.add(new CategoryEntity("学习困难", ""));
        //默认选择
        if (TextUtils.isEmpty(label)) {
            labelList.get(0).setSelect(true);
        } else {
            for (int i = 0; i < labelList.size(); i++) {
                if (TextUtils.equals(label, labelList.get(i).getCategory_name())) {
                    labelList.get(i).setSelect(true);
                }
            }
        }
        labelAdapter.setList(labelList);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        // The back arrow only finishes this screen, returning to the previous step without passing
        // anything back.
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title marks this as step 2 of 3.
        mTvTitle.setText("身份选择（2/3）");
    }

    @Override
    public void initView() {
        // Single-select rule: tapping a title that is already marked does nothing. Otherwise every
        // item is cleared, the tapped one is marked and the whole grid is redrawn. Example: with
        // item 0 marked, tapping item 2 clears items 0 to 3, then marks 2.
        examinationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (data.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        // The static getter returns this activity's examinationAdapter, the same
                        // adapter whose data was just changed, so the redraw shows the new mark.
                        getExaminationAdapter(V2UpUserTwoActivity.this).notifyDataSetChanged();
                        break;
                }
            }
        });

        // Same single-select rule as the exam listener, applied to the label grid.
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (data.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        getLabelAdapter(V2UpUserTwoActivity.this).notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    @Override
    public void initWidgets() {
        // Both grids use two vertical staggered columns, so each four-option list lays out as two
        // rows.
        rv_examination.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Passing null starts the adapter with no rows until initData calls setList.
        examinationAdapter = new CategoryTitleAdapter(null);
        rv_examination.setAdapter(examinationAdapter);

        rv_label.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        labelAdapter = new CategoryTitleAdapter(null);
        rv_label.setAdapter(labelAdapter);
    }

    /**
     * Static accessors that return the adapter fields of the given activity; the anonymous
     * listeners use them to refresh their grid.
     */
    public static CategoryTitleAdapter getExaminationAdapter(V2UpUserTwoActivity activity) {
        return activity.examinationAdapter;
    }

    public static CategoryTitleAdapter getLabelAdapter(V2UpUserTwoActivity activity) {
        return activity.labelAdapter;
    }
}
