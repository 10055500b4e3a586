/*
 * Shows the school tab: a list of hot schools under a header holding the user's target school, its
 * labels, a two-column grid of school categories, and buttons for details, student talk, changing
 * school and a volunteer test. The presenter fills the page by calling back showCategories,
 * showSchoolTarget, showSchools and updateContents. loadInitialData triggers the first category
 * and target requests only once, onResume reloads hot schools when logged in, and pull-to-refresh
 * reloads both. The target's ids are kept in fields, so the details button and the student-talk
 * popup act on the last target shown.
 */
package com.talvador.edu.main.tab3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.main.tab3.adapter.SchoolCategoryAdapter;
import com.talvador.edu.main.tab3.adapter.SchoolLabelAdapter;
import com.talvador.edu.main.tab3.adapter.SchoolTabAdapter;
import com.talvador.edu.main.tab3.school.SchoolActivity;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.main.tab3.test.TestOneActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SchoolTabFragment extends BaseFragment<SchoolTabContract.SchoolTabView, SchoolTabContract.SchoolTabPresenter> implements SchoolTabContract.SchoolTabView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private SchoolTabAdapter schoolAdapter;
    /**
     * page and total_pages both start at 1, and total_pages is not changed anywhere here, so the
     * first load-more sees 1 >= 1 and reports that there is no more data.
     */
    private int page = 1;
    private int total_pages = 1;//总页数，默认为1页
    private int flag = 0;

    private RelativeLayout rlyTarget;
    private PopupWindow editPopup;
    private ImageView mIvLogo;
    private TextView mTvSchool_name;
    private TextView mTvAddress;
    private TextView mTvContents;
    private RecyclerView rvLabel;
    private SchoolLabelAdapter mLabelAdapter;
    private SchoolCategoryAdapter categoryAdapter;

    /**
     * Both fields stay empty until a target with code "0" and non-null data arrives; the details
     * button and the student-talk submit use whatever value is here at click time.
     */
    private String school_id = "";
    private String id = "";
    // 页面首次加载标志位
    private boolean isDataLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_school_tab;
    }

    @Override
    public SchoolTabContract.SchoolTabPresenter createPresenter() {
        return new SchoolPresenter(activity);
    }

    @Override
    public SchoolTabContract.SchoolTabView createView() {
        return this;
    }

    @Override
    public void initView() {
        // 加载列表头部
        View headerView = LayoutInflater.from(activity).inflate(R.layout.headview_tab3_school_tab, null);
        // The header is inflated without a parent and later attached through addHeaderView, so its
        // views scroll together with the hot-school list.
        rlyTarget = headerView.findViewById(R.id.mRlyTarget);
        mIvLogo = headerView.findViewById(R.id.mIvLogo);
        mTvSchool_name = headerView.findViewById(R.id.mTvSchool_name);
        mTvAddress = headerView.findViewById(R.id.mTvAddress);
        mTvContents = headerView.findViewById(R.id.mTvContents);
        rvLabel = headerView.findViewById(R.id.rvLabel);
        LinearLayoutManager layoutManagerLabel = new LinearLayoutManager(activity);
        layoutManagerLabel.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平显示
        rvLabel.setLayoutManager(layoutManagerLabel);
        // Both header adapters start with null data and are filled later by showSchoolTarget and
        // showCategories.
        mLabelAdapter = new SchoolLabelAdapter(null);
        rvLabel.setAdapter(mLabelAdapter);

        RecyclerView rvCategory = headerView.findViewById(R.id.rvCategory);
        // Categories are laid out in two staggered columns that scroll vertically.
        rvCategory.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        categoryAdapter = new SchoolCategoryAdapter(null);
        rvCategory.setAdapter(categoryAdapter);

        headerView.findViewById(R.id.mLaySchoolDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts only when ClickUtils.isFastClick returns false; the same guard
                // wraps the hot-school item click.
                if (!ClickUtils.isFastClick()) {
                    startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", school_id));
                }
            }
        });//校园详情
        headerView.findViewById(R.id.mLaySpeak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditPopup();
            }
        });//学生说
        headerView.findViewById(R.id.mTvChangeSchool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the school list with the same two extras that a category click sends, here
                // an empty id and the category name "全部".
                startActivity(new Intent(activity, SchoolActivity.class).putExtra("id", "").putExtra("category_name", "全部"));
            }
        });//切换学校
        headerView.findViewById(R.id.mTvTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转志愿目标测试
                if (App.isLoggedIn()) {
                    // The test screen needs a login; without one, a toast is shown and the login
                    // screen is opened instead.
                    navigateTo(TestOneActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off on the line above, so refreshes through setList redraw
        // rows in place without the default cross-fade.
        schoolAdapter = new SchoolTabAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(schoolAdapter);

        // The header becomes the adapter's first row, above the hot-school rows.
        schoolAdapter.addHeaderView(headerView);
    }

    @Override
    public void initData() {
        refreshLayout.setPrimaryColorsId(R.color.title_bg, android.R.color.white);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets page, reloads the target and, when logged in, the hot schools;
                // showSchools is what ends the refresh animation.
                page = 1;
                fetchSchoolTarget();
                if (App.isLoggedIn()) {
                    presenter.loadHotSchools();
                } else {
                    // Without a login no hot-school request is made, so nothing would call
                    // showSchools; the refresh is finished here instead.
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page never goes past total_pages, because it is only incremented while it is
                // below that value.
                if (page >= total_pages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    // Load-more requests the target school again, not the hot-school list.
                    fetchSchoolTarget();
                }
            }
        });

        categoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's data list directly, and only clicks on the
                // mLayout child are handled.
                List<CategoryEntity> list = (List<CategoryEntity>) adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The category's id and name are sent under the same extra keys that the
                        // change-school button uses.
                        startActivity(new Intent(activity, SchoolActivity.class).putExtra("id", list.get(position).getId()).putExtra("category_name", list.get(position).getCategory_name()));
                        break;
                }
            }
        });

        schoolAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolTabTargetEntity> list = (List<SchoolTabTargetEntity>) adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (!ClickUtils.isFastClick()) {
                            startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", list.get(position).getId()));
                        }
                        break;
                }
            }
        });
    }


    /**
     * Errors reported by the presenter leave the page as it is.
     */
    @Override
    public void showError(int type) {

    }

    // 页面首次加载
    public void loadInitialData() {
        // Check if data is already loaded
        if (isDataLoaded) {
            // The flag turns repeated calls into a no-op. It is set once the requests are issued,
            // not when their responses arrive, so this method does not retry a failed first load.
            return;
        }

        presenter.loadCategories();
        fetchSchoolTarget();
        // Set data as loaded
        isDataLoaded = true;
    }

    @Override
    public void showCategories(BaseListEntity<CategoryEntity> baseBean) {
        // getData() is dereferenced directly, so the response must carry a data object; a null or
        // empty list clears the grid through setList(null).
        List<CategoryEntity> dataNew = baseBean.getData().getDatalist();
        if (dataNew != null && dataNew.size() > 0) {
            categoryAdapter.setList(dataNew);
        } else {
            categoryAdapter.setList(null);
        }
    }

    private void fetchSchoolTarget() {
        presenter.loadUserSchoolTarget();
    }

    @Override
    public void showSchoolTarget(SchoolTabTargetEntity data, String code) {
        // Only code "0" shows the target block; any other code hides it, and school_id and id keep
        // their previous values.
        if (code.equals("0")) {
            rlyTarget.setVisibility(View.VISIBLE);
            // With code "0" but null data, the block is still shown, with whatever it displayed
            // before.
            if (data != null) {
                school_id = data.getSchool_id();
                id = data.getId();
                ImageLoader.with(activity).load(data.getLogo()).error(R.mipmap.icon_default_list)
                        .placeholder(R.mipmap.icon_default_list).into(mIvLogo);
                mTvSchool_name.setText(data.getSchool_name());
                mTvAddress.setText(data.getAddress());
                mTvContents.setText(data.getContents());
                List<String> label_list = new ArrayList<>();
                // Labels are reduced to their titles in list order; for example, two labels titled
                // A and B give ["A", "B"] for the horizontal label row.
                for (int i = 0; i < data.getLabel_list().size(); i++) {
                    label_list.add(data.getLabel_list().get(i).getTitle());
                }
                mLabelAdapter.setList(label_list);
            }
        } else {
            rlyTarget.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.isLoggedIn()) {
            // Hot schools reload on every resume while logged in, so coming back from another
            // screen refreshes the list.
            presenter.loadHotSchools();
        }
    }

    @Override
    public void showSchools(BaseListEntity<SchoolTabTargetEntity> baseBean) {
        List<SchoolTabTargetEntity> dataNew = baseBean.getData().getDatalist();
        if (dataNew != null && dataNew.size() > 0) {
            schoolAdapter.setList(dataNew);
        } else {
            schoolAdapter.setList(null);
        }
        // This ends a pull-to-refresh started in onRefresh; it also runs for loads triggered by
        // onResume, when no refresh is in progress.
        refreshLayout.finishRefresh();
    }

    //自定义编辑框弹窗
    @SuppressLint("WrongConstant")
    private void openEditPopup() {
        // Each open builds a new view and a new PopupWindow, replacing the previous editPopup
        // reference.
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_school_edit, null);
        // true makes the popup focusable so the EditText can take input.
        editPopup = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = popupWindow_view.findViewById(R.id.popupwindow);
        // 显示半透明背景
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the dismiss listener, which hides the dim view and the keyboard.
                editPopup.dismiss();
            }
        });//点击透明部分隐藏pop

        final EditText mEtText = popupWindow_view.findViewById(R.id.mEtText);
        final TextView mTvSubmit = popupWindow_view.findViewById(R.id.mTvSubmit);
        focusEditText(mEtText);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so text made only of whitespace counts as empty.
                String content = mEtText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CustomToastUtils.showShortToast("内容不能为空");
                } else {
                    // The popup stays open here; updateContents closes it when the presenter calls
                    // back, and the id sent is the one stored by showSchoolTarget.
                    presenter.updateSchoolTalk(id, content);
                }
            }
        });

        // Asks the host window to show the soft keyboard while the popup is open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        editPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setSoftInputMode keeps a single value, so the next line replaces this one and
        // ADJUST_RESIZE is what takes effect.
        editPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        editPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//加上这句，上边有吧编辑框堵上
        editPopup.setFocusable(true);
        // A non-null background combined with outside-touchable lets a touch outside the popup
        // dismiss it.
        editPopup.setOutsideTouchable(true);
        editPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The animation style is set after showAtLocation; a popup that is already showing applies
        // it only on update(), which is called at the end.
        editPopup.setAnimationStyle(R.style.popupAnimationBottom);
        editPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the dim view shown when the popup opened and hides the keyboard, however
                // the popup was closed.
                mViewTranslucent.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
        editPopup.update();
    }

    /**
     * The view must be focusable in touch mode for requestFocus to succeed; after that, the cursor
     * moves to the end of the text and the keyboard is requested.
     */
    public void focusEditText(EditText view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            // 主动获取焦点
            view.requestFocus();
            // 设置光标移至文字尾端
            if (view.getText().length() > 0) {
                // Skipped when the text is empty, since the cursor already sits at position 0.
                view.setSelection(view.getText().length());
            }
            // 获取 InputMethodManager
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 显示键盘
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public void updateContents(String contents) {
        // editPopup must have been opened before this callback runs, because it is dismissed
        // without a null check.
        mTvContents.setText(contents);
        editPopup.dismiss();
    }
}
