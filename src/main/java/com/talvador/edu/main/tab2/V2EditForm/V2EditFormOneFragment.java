/*
 * Drives a tutoring enquiry form with four category pickers. initData asks the presenter for
 * categories, and onCategoryListLoaded sorts the returned groups into four CategoryEntity lists by
 * matching each group's name, marking the first entry of each as selected. Tapping a picker row
 * opens a bottom PopupWindow over that list. Confirming writes the chosen name into the matching
 * TextView, keyed by a type code from "1" to "4". The submit button checks the three text fields
 * and the four picker labels in order and passes them, with the gender flag, to the presenter. A
 * successful submit clears the form and shows a dialog whose confirm finishes the host activity.
 */
package com.talvador.edu.main.tab2.V2EditForm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V2EditFormEntity;
import com.talvador.edu.main.tab2.adapter.EditFormTypeAdapter;
import com.talvador.edu.main.tab5.dialog.EditFormSubmitDialog;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Acts as its own presenter view: createView returns this, so presenter results such as
 * onCategoryListLoaded and onSubmitSuccess come back to this fragment.
 */
public class V2EditFormOneFragment extends BaseFragment<V2EditFormContract.V2EditFormView, V2EditFormContract.V2EditFormPresenter> implements V2EditFormContract.V2EditFormView {
    @BindView(R.id.tv_study_type)
    public TextView tv_study_type;
    @BindView(R.id.tv_buke)
    public TextView tv_buke;
    @BindView(R.id.tv_exim)
    public TextView tv_exim;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.iv_boy)
    public ImageView iv_boy;
    @BindView(R.id.iv_girl)
    public ImageView iv_girl;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_contents)
    public EditText et_contents;
    /**
     * Holds the popup from the latest showSelectPopup call; the close, confirm and refresh calls
     * inside that method act on whatever instance this field points at when they run.
     */
    private PopupWindow popupWindow;
    /**
     * The four option lists are filled only by onCategoryListLoaded and stay empty until then; an
     * empty list makes its picker row toast and reload instead of opening.
     */
    private List<CategoryEntity> studyTypes = new ArrayList<>();//升学方向
    private List<CategoryEntity> bukeTypes = new ArrayList<>();//补课类型
    private List<CategoryEntity> examTypes = new ArrayList<>();//考试类型
    private List<CategoryEntity> timeSlots = new ArrayList<>();//补课时间
    /**
     * "1" means the boy row and "2" the girl row; it starts as "1" and is read only by
     * updateGenderImages and the submit call.
     */
    private String gender = "1";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_v2_edit_form_one;
    }

    @Override
    public void initView() {

    }

    /**
     * Also called from onViewClicked when a picker's list is empty, so a failed first load is
     * retried on the next tap; results come back through onCategoryListLoaded.
     */
    public void reloadCategories() {
        presenter.loadCategories();// 触发分类加载
    }

    @Override
    public void onCategoryListLoaded(BaseListEntity data) {
        // A null result leaves all four lists as they were.
        if (data != null) {
            // Unchecked cast: each entry is read as a V2EditFormEntity, a named group whose
            // sub_list holds the selectable children.
            List<V2EditFormEntity> datalist = (List<V2EditFormEntity>) data.getData().getDatalist();
            for (int i = 0; i < datalist.size(); i++) {
                // Groups are matched by exact category name, and a group matching none of the four
                // labels is ignored. Example: a study-direction group with three children replaces
                // studyTypes with three CategoryEntity items built from each child's name and id,
                // the first one flagged selected.
                if (TextUtils.equals(datalist.get(i).getCategory_name(), "升学方向")) {
                    // Clearing before refilling keeps a reload from appending duplicates to the
                    // list.
                    studyTypes.clear();
                    for (int j = 0; j < datalist.get(i).getSub_list().size(); j++) {
                        studyTypes.add(new CategoryEntity(datalist.get(i).getSub_list().get(j).getCategory_name(), datalist.get(i).getSub_list().get(j).getId()));
                    }
                    // Pre-selecting the first item means the popup opens with one choice already
                    // marked, so its confirm button yields a value even if the user taps nothing.
                    if (studyTypes != null && studyTypes.size() > 0) {
                        studyTypes.get(0).setSelect(true);
                    }
                }
                if (TextUtils.equals(datalist.get(i).getCategory_name(), "希望补课类型")) {
                    // Same rebuild as above, for the tutoring-type group.
                    bukeTypes.clear();
                    for (int j = 0; j < datalist.get(i).getSub_list().size(); j++) {
                        bukeTypes.add(new CategoryEntity(datalist.get(i).getSub_list().get(j).getCategory_name(), datalist.get(i).getSub_list().get(j).getId()));
                    }
                    if (bukeTypes != null && bukeTypes.size() > 0) {
                        bukeTypes.get(0).setSelect(true);
                    }
                }
                if (TextUtils.equals(datalist.get(i).getCategory_name(), "考试类型")) {
                    // Same rebuild, for the exam-type group.
                    examTypes.clear();
                    for (int j = 0; j < datalist.get(i).getSub_list().size(); j++) {
                        examTypes.add(new CategoryEntity(datalist.get(i).getSub_list().get(j).getCategory_name(), datalist.get(i).getSub_list().get(j).getId()));
                    }
                    if (examTypes != null && examTypes.size() > 0) {
                        examTypes.get(0).setSelect(true);
                    }
                }
                if (TextUtils.equals(datalist.get(i).getCategory_name(), "补课时间")) {
                    // Same rebuild, for the time-slot group.
                    timeSlots.clear();
                    for (int j = 0; j < datalist.get(i).getSub_list().size(); j++) {
                        timeSlots.add(new CategoryEntity(datalist.get(i).getSub_list().get(j).getCategory_name(), datalist.get(i).getSub_list().get(j).getId()));
                    }
                    if (timeSlots != null && timeSlots.size() > 0) {
                        timeSlots.get(0).setSelect(true);
                    }
                }
            }

        }

    }

    @Override
    public void showError(int type) {
    }

    @Override
    public void onSubmitSuccess() {
        // Only the visible text is cleared here; the gender flag and the selected flags inside the
        // four lists keep their values.
        et_name.setText("");
        et_phone.setText("");
        et_contents.setText("");
        tv_study_type.setText("");
        tv_buke.setText("");
        tv_exim.setText("");
        tv_time.setText("");

        showSuccessDialog();
    }

    private void showSuccessDialog() {
        // Back and outside touches are disabled on the dialog; its confirm callback finishes the
        // host activity.
        EditFormSubmitDialog dialog = new EditFormSubmitDialog(activity, "表单提交成功！");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new EditFormSubmitDialog.EditFormSubmitListener() {
            @Override
            public void onConfirm(String title) {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /* popup显示或隐藏时回调 */
    public PopupStateListener callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used as listener only when it implements PopupStateListener; otherwise
        // callback stays null and popup show and hide notices are skipped.
        if (context instanceof PopupStateListener) {
            callback = (PopupStateListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so a later popup dismissal does not call into a host that is gone.
        callback = null;
    }

    /**
     * 显示分类弹框
     */
    @SuppressLint("WrongConstant")
    private void showSelectPopup(String type, List<CategoryEntity> type_list) {
        // Inflated without a parent because the PopupWindow itself hosts the view.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_v2_select_type, null);

        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 通知 Activity 弹框显示
        if (callback != null) {
            // The host hears true before the popup is actually shown; the matching false comes
            // from the dismiss listener set near the end of this method.
            callback.onPopupVisibilityChanged(true);
        }
        ((RelativeLayout) contentView.findViewById(R.id.popupwindow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 仅拦截点击事件
            }
        });

        TextView tv_title = contentView.findViewById(R.id.tv_title);
        // type "1" to "4" stands for study direction, tutoring type, exam type and time slot, and
        // the same code picks the target TextView on confirm; any other code leaves the title as
        // inflated.
        switch (type) {
            case "1":
                tv_title.setText("请选择升学方向");
                break;
            case "2":
                tv_title.setText("请选择希望的补课类型");
                break;
            case "3":
                tv_title.setText("请选择考试类型");
                break;
            case "4":
                tv_title.setText("请选择补课时间");
                break;
        }
        RecyclerView rv_type = contentView.findViewById(R.id.rv_type);
        EditFormTypeAdapter typeAdapter = new EditFormTypeAdapter(null);
        // Options are laid out in two vertical staggered columns.
        rv_type.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_type.setAdapter(typeAdapter);
        typeAdapter.setList(type_list);
        typeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Single choice: clearing every flag and then setting the tapped one keeps exactly
                // one item selected, and the full refresh redraws both the old and the new choice.
                // Only taps on rl_layout children count.
                List<CategoryEntity> lists = adapter.getData();
                if (view.getId() == R.id.rl_layout) {
                    for (int i = 0; i < lists.size(); i++) {
                        lists.get(i).setSelect(false);
                    }
                    lists.get(position).setSelect(true);
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // This tv_submit belongs to the popup's own inflated view, separate from the fragment's
        // submit button of the same id that the view binding wires to onViewClicked.
        contentView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans every item and keeps the last selected name, which under single choice is
                // the one selected item. If none is selected the name stays empty, a toast is
                // shown and the popup stays open.
                String select_type = "";
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    if (typeAdapter.getData().get(i).isSelect()) {
                        select_type = typeAdapter.getData().get(i).getCategory_name();
                    }
                }
                if (TextUtils.isEmpty(select_type)) {
                    CustomToastUtils.showShortToast("请先选择");
                    return;
                }
                // The chosen name is written to the label for this picker; the submit handler
                // later reads these labels back as the form values.
                switch (type) {
                    case "1":
                        tv_study_type.setText(select_type);
                        break;
                    case "2":
                        tv_buke.setText(select_type);
                        break;
                    case "3":
                        tv_exim.setText(select_type);
                        break;
                    case "4":
                        tv_time.setText(select_type);
                        break;
                }
                popupWindow.dismiss();
            }
        });
        // 设置弹框背景为透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the popup take keyboard input, with the soft-input mode below resizing it when the
        // keyboard shows.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 显示软键盘时，自动调整弹框位置
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹框可获取焦点
        popupWindow.setFocusable(true);
        // 设置外部不可触摸
        popupWindow.setOutsideTouchable(false);
        // 显示弹框
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Set after showAtLocation; the update call at the end pushes attributes changed after
        // showing onto the window already on screen.
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // 设置隐藏时的回调，通知 Activity 弹框隐藏
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onPopupVisibilityChanged(false);
                }
            }
        });

        popupWindow.update();
    }

    @OnClick({R.id.ll_study_type, R.id.ll_boy, R.id.ll_buke, R.id.ll_exim, R.id.ll_girl,R.id.ll_time,R.id.tv_submit})
    public void onViewClicked(View view) {
        // The keyboard is hidden first for every handled click, including the gender rows and
        // submit.
        hideKeyboard();

        switch (view.getId()) {
            case R.id.ll_study_type: // 升学方向
                // An empty list means categories have not arrived yet: the tap toasts, starts
                // another load and returns, so the user must tap again once the list is filled.
                if (studyTypes.size() <= 0) {
                    CustomToastUtils.showShortToast("获取分类失败，请稍后再试");
                    reloadCategories();
                    return;
                }
                showSelectPopup("1", studyTypes);
                break;

            case R.id.ll_buke: // 补课类型
                // Same empty-list guard, for the tutoring-type picker.
                if (bukeTypes.size() <= 0) {
                    CustomToastUtils.showShortToast("获取分类失败，请稍后再试");
                    reloadCategories();
                    return;
                }
                showSelectPopup("2", bukeTypes);
                break;

            case R.id.ll_exim: // 考试类型
                // Same empty-list guard, for the exam-type picker.
                if (examTypes.size() <= 0) {
                    CustomToastUtils.showShortToast("获取分类失败，请稍后再试");
                    reloadCategories();
                    return;
                }
                showSelectPopup("3", examTypes);
                break;

            case R.id.ll_time: // 补课时间
                // Same empty-list guard, for the time-slot picker.
                if (timeSlots.size() <= 0) {
                    CustomToastUtils.showShortToast("获取分类失败，请稍后再试");
                    reloadCategories();
                    return;
                }
                showSelectPopup("4", timeSlots);
                break;

            case R.id.ll_boy: // 男孩
                // Tapping the gender already chosen returns early and skips redrawing the icons.
                if (TextUtils.equals(gender, "1")) {
                    return;
                }
                gender = "1";
                updateGenderImages();
                break;

            case R.id.ll_girl: // 女孩
                if (TextUtils.equals(gender, "2")) {
                    return;
                }
                gender = "2";
                updateGenderImages();

                break;

            case R.id.tv_submit: // 提交
                // Validation follows the on-screen order and stops at the first empty value with a
                // toast naming it; trimming makes whitespace-only input count as empty.
                String name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    CustomToastUtils.showShortToast("请填写您的姓氏");
                    return;
                }

                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CustomToastUtils.showShortToast("请填写您的电话或微信");
                    return;
                }
                String contents = et_contents.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    CustomToastUtils.showShortToast("请填写您或您孩子的学业水平考试等级");
                    return;
                }

                // Picker values come from the label text set by the popup's confirm, so a picker
                // never confirmed stops submission here.
                String studyType = tv_study_type.getText().toString().trim();
                if (TextUtils.isEmpty(studyType)) {
                    CustomToastUtils.showShortToast("请选择升学方向");
                    return;
                }

                String buke = tv_buke.getText().toString().trim();
                if (TextUtils.isEmpty(buke)) {
                    CustomToastUtils.showShortToast("请选择补课类型");
                    return;
                }
                String exim = tv_exim.getText().toString().trim();
                if (TextUtils.isEmpty(exim)) {
                    CustomToastUtils.showShortToast("请选择考试类型");
                    return;
                }
                String time = tv_time.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    CustomToastUtils.showShortToast("请选择补课时间");
                    return;
                }
                // The gender flag becomes a male or female label here, and the first argument is
                // the fixed "1"; success returns through onSubmitSuccess.
                presenter.submitForm("1", name, TextUtils.equals(gender, "1") ? "男" : "女", phone, contents, studyType, buke, exim, time);
                break;
        }
    }

    // 更新性别图标
    private void updateGenderImages() {
        // Exactly one icon shows as selected; a gender value other than "1" or "2" leaves both
        // icons unchanged.
        switch (gender) {
            case "1": // 男生
                iv_boy.setImageResource(R.mipmap.icon_v2_select);
                iv_girl.setImageResource(R.mipmap.icon_v2_un_select);
                break;

            case "2": // 女生
                iv_boy.setImageResource(R.mipmap.icon_v2_un_select);
                iv_girl.setImageResource(R.mipmap.icon_v2_select);
                break;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the transformer from bindToLifecycle so its streams follow this
        // fragment's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void initData() {
        // Starts the first category load, which fills the four picker lists through
        // onCategoryListLoaded.
        reloadCategories();
    }

    @Override
    public V2EditFormContract.V2EditFormPresenter createPresenter() {
        // The presenter is built with the host activity as its context.
        return new V2EditFormPresenter(activity);
    }

    @Override
    public V2EditFormContract.V2EditFormView createView() {
        return this;
    }
}
