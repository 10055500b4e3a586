/*
 * First of three screens that collect a user's identity and grade. It shows two two-column option
 * lists. Each list's click handler keeps at most one item selected. The screen preselects the
 * values passed in through the launching Intent. On submit it hands identity, grade and the
 * untouched examination, label and source extras on to V2UpUserTwoActivity. The static instance
 * lets V2UpUserThreeActivity close this screen after the final submit succeeds, and initWidgets
 * must create both adapters before initView and initData use them.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import androidx.annotation.NonNull;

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

public class V2UpUserOneActivity extends BaseActivity implements View.OnClickListener {

    // Lets the last step of the flow close this screen
    public static V2UpUserOneActivity instance;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;


    @BindView(R.id.rv_identity)
    public RecyclerView rv_identity;

    @BindView(R.id.tv_text_grade)
    public TextView tv_text_grade;

    @BindView(R.id.rv_grade)
    public RecyclerView rv_grade;


    /**
     * Both adapters start with null data in initWidgets and are filled in initData; each list's
     * selection lives in the isSelect flag of its CategoryEntity items.
     */
    private CategoryTitleAdapter identityAdapter, gradeAdapter;
    /**
     * These start empty, but initData overwrites all five with Intent extras, which are null when
     * an extra is absent. identity also follows each identity tap, while grade is read from the
     * list only on submit; examination, label and source are just carried through to the next
     * screen.
     */
    private String identity = "", grade = "", examination = "", label = "", source = "";


    @Override
    public int getLayoutId() {
        // Set during setup and cleared in onDestroy, so it is non-null only while this screen
        // exists.
        instance = this;
        return R.layout.activity_tab1_v2_up_user_one;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit: {
                // Takes the name of the selected item; the click handlers keep at most one
                // selected, so the last match is the only one. If nothing is selected the field
                // keeps its earlier value.
                for (int i = 0; i < identityAdapter.getData().size(); i++) {
                    if (identityAdapter.getData().get(i).isSelect()) {
                        identity = identityAdapter.getData().get(i).getCategory_name();
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing extra with nothing
                // selected stops here with a toast.
                if (TextUtils.isEmpty(identity)) {
                    CustomToastUtils.showShortToast("请选择身份");
                    return;
                }

                for (int i = 0; i < gradeAdapter.getData().size(); i++) {
                    if (gradeAdapter.getData().get(i).isSelect()) {
                        grade = gradeAdapter.getData().get(i).getCategory_name();
                    }
                }
                if (TextUtils.isEmpty(grade)) {
                    CustomToastUtils.showShortToast("请选择年级");
                    return;
                }

                // The values go on under the same extra keys that initData reads, so the later
                // steps can preselect from them.
                startActivity(new Intent(context, V2UpUserTwoActivity.class)
                        .putExtra("identity", identity)
                        .putExtra("grade", grade)
                        .putExtra("examination", examination)
                        .putExtra("label", label)
                        .putExtra("source", source));
                break;
            }
        }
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
    public void onDestroy() {
        super.onDestroy();
        // Cleared so finishAllActivities in step three skips this screen once it is destroyed, and
        // the static field stops holding the activity.
        instance = null;
    }
    @Override
    public void initData() {
        identity = getIntent().getStringExtra("identity");
        grade = getIntent().getStringExtra("grade");
        examination = getIntent().getStringExtra("examination");
        label = getIntent().getStringExtra("label");
        source = getIntent().getStringExtra("source");


        List<CategoryEntity> identityEntities = new ArrayList<>();
        identityEntities.add(new CategoryEntity("学生", ""));
        identityEntities.add(new CategoryEntity("家长", ""));
        identityEntities.add(new CategoryEntity("老师", ""));

        // With no incoming identity the first option is preselected. Otherwise only the option
        // whose name matches exactly is selected, and a value that matches none leaves the list
        // with nothing selected.
        if (TextUtils.isEmpty(identity)) {
            identityEntities.get(0).setSelect(true);
        } else {
            for (int i = 0; i < identityEntities.size(); i++) {
                if (TextUtils.equals(identity, identityEntities.get(i).getCategory_name())) {
                    identityEntities.get(i).setSelect(true);
                }
            }
        }

        identityAdapter.setList(identityEntities);


        List<CategoryEntity> gradeEntities = new ArrayList<>();
        gradeEntities.add(new CategoryEntity("初中生", ""));
        gradeEntities.add(new CategoryEntity("中职一年级", ""));
        gradeEntities.add(new CategoryEntity("中职二年级", ""));
        gradeEntities.add(new CategoryEntity("中职三年级", ""));
        gradeEntities.add(new CategoryEntity("大学一年级", ""));
        gradeEntities.add(new CategoryEntity("大学二年级", ""));
        gradeEntities.add(new CategoryEntity("大学三年级", ""));
        gradeEntities.add(new CategoryEntity("大学四年级", ""));


        // The rule is the same as for identity: a grade equal to the third name selects index 2,
        // and an empty or null grade selects index 0.
        if (TextUtils.isEmpty(grade)) {
            gradeEntities.get(0).setSelect(true);
        } else {
            for (int i = 0; i < gradeEntities.size(); i++) {
                if (TextUtils.equals(grade, gradeEntities.get(i).getCategory_name())) {
                    gradeEntities.get(i).setSelect(true);
                }
            }
        }

        gradeAdapter.setList(gradeEntities);

        // Sets the grade prompt to match the identity chosen above.
        refreshGradeLabel();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and uses dark status-bar icons; the back arrow
        // only finishes this screen.
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("身份选择（1/3）");
    }

    private void refreshGradeLabel() {
        // Chooses the prompt text shown before the grade list. Parent and teacher get their own
        // wording, while student and any other value use the default.
        switch (identity) {
            case "学生":
                tv_text_grade.setText("您目前的");
                break;
            case "家长":
                tv_text_grade.setText("您孩子目前的");
                break;
            case "老师":
                tv_text_grade.setText("您关注的");
                break;
            default:
                tv_text_grade.setText("您目前的");
                break;
        }
    }

    @Override
    public void initView() {
        // Single-select: a tap on an already selected item does nothing. Otherwise every flag is
        // cleared before the tapped one is set and the whole list is redrawn. Unlike the grade
        // list, this also updates identity at once, so the grade prompt follows the choice.
        identityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> entityList = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (entityList.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < entityList.size(); i++) {
                            entityList.get(i).setSelect(false);
                        }
                        entityList.get(position).setSelect(true);
                        identityAdapter.notifyDataSetChanged();
                        identity = entityList.get(position).getCategory_name();
                        refreshGradeLabel();
                        break;
                }
            }
        });
        // Same single-select rule; grade itself is read from the flags only on submit.
        gradeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> entityList = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (entityList.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < entityList.size(); i++) {
                            entityList.get(i).setSelect(false);
                        }
                        entityList.get(position).setSelect(true);
                        gradeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {

        // Both lists lay out their options in two vertical columns, and the adapters get their
        // items in initData.
        rv_identity.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        identityAdapter = new CategoryTitleAdapter(null);
        rv_identity.setAdapter(identityAdapter);

        rv_grade.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gradeAdapter = new CategoryTitleAdapter(null);
        rv_grade.setAdapter(gradeAdapter);

    }
}
