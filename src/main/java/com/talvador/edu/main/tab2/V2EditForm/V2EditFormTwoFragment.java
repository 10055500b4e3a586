/*
 * Shows a lead form where the user enters a name, a phone or WeChat contact and a vocational
 * major, picks a gender, and picks values for four categories from a bottom popup list. Category
 * options come from the presenter through onCategoryListLoaded, which splits the response into
 * four lists by group name. Tapping a row whose list is still empty asks the presenter to load
 * again instead of opening the popup. Confirming a popup writes the chosen names into the matching
 * TextView, and submit validates every field in order before calling presenter.submitForm. A host
 * context that implements PopupStateListener is told when a popup opens and closes, and a
 * successful submit clears the fields and shows a dialog that finishes the activity.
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

public class V2EditFormTwoFragment extends BaseFragment<V2EditFormContract.V2EditFormView, V2EditFormContract.V2EditFormPresenter> implements V2EditFormContract.V2EditFormView {

    @BindView(R.id.tv_examinee_type)
    public TextView tv_examinee_type;
    @BindView(R.id.tv_mubiao)
    public TextView tv_mubiao;
    @BindView(R.id.tv_buxi_contents)
    public TextView tv_buxi_contents;
    @BindView(R.id.tv_buke_contents)
    public TextView tv_buke_contents;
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
     * Option lists for the four popups, filled by onCategoryListLoaded and read by onViewClicked;
     * an empty list means the categories have not arrived, which triggers a reload rather than a
     * popup.
     */
    private List<CategoryEntity> examineeTypeList = new ArrayList<>();// 考生类型 弹框列表
    private List<CategoryEntity> upgradeTargetList = new ArrayList<>();// 专升本目标 弹框列表
    private List<CategoryEntity> supplementContentList = new ArrayList<>();// 想补习的内容 弹框列表
    private List<CategoryEntity> courseTargetList = new ArrayList<>();// 补课目标 弹框列表

    /**
     * Holds "1" for male or "2" for female; at submit any value other than "1" is sent as female.
     */
    private String gender = "1";// 性别
    /**
     * Only the most recently opened popup; each showSelectPopup call replaces it, and
     * getPopupWindow exposes it.
     */
    private PopupWindow popupWindow;
    /**
     * Guards retryLoadCategories against a repeat request; it is set after a load starts and,
     * within this class, reset to false only by onViewClicked just before it calls
     * retryLoadCategories.
     */
    private boolean requesting = false;

    /**
     * The dialog cannot be closed by back or an outside tap, so its confirm button, which finishes
     * the host activity, is the only way out.
     */
    private void showSubmitSuccessDialog() {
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

    /**
     * Set from the host context in onAttach when it implements PopupStateListener and cleared in
     * onDetach, which is why every use is null-checked and callbacks stop after detach.
     */
    public PopupStateListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PopupStateListener) {
            listener = (PopupStateListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Builds and shows a bottom popup listing type_list in two staggered columns; type "1" to "4"
     * picks the title and the TextView that receives the choice, and only type "3" allows several
     * picks.
     */
    @SuppressLint("WrongConstant")
    private void showSelectPopup(String type,List<CategoryEntity> type_list) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_v2_select_type, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Reports the popup as showing before it is displayed; the matching false comes from the
        // dismiss listener registered further down.
        if (listener != null) {
            listener.onPopupVisibilityChanged(true);
        }
        RelativeLayout popupwindowlayout = view.findViewById(R.id.popupwindow);
        // An empty listener makes the popup root clickable so taps on its blank area are consumed
        // there.
        popupwindowlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        switch (type) {
            case "1":
                tv_title.setText("请选择考生类型");
                break;
            case "2":
                tv_title.setText("请选择专升本目标");
                break;
            case "3":
                tv_title.setText("请选择想补习的内容（多选)");
                break;
            case "4":
                tv_title.setText("请选择补课目标");
                break;
        }

        RecyclerView rv_type = view.findViewById(R.id.rv_type);
        EditFormTypeAdapter adapter = new EditFormTypeAdapter(null);
        rv_type.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rv_type.setAdapter(adapter);
        adapter.setList(type_list);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
                List<CategoryEntity> data = baseAdapter.getData();
                if (view.getId() == com.talvador.edu.R.id.rl_layout) {
                    // Type "3" toggles the tapped item; the other types clear every item and
                    // select only the tapped one, so tapping position 2 after position 0 leaves
                    // only position 2 selected.
                    if (TextUtils.equals(type, "3")) {
                        if (data.get(position).isSelect()) {
                            data.get(position).setSelect(false);
                        }else {
                            data.get(position).setSelect(true);
                        }
                    } else {
                        for (int i =0;i<data.size();i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                    }
                    // The whole list is refreshed because single-select can change two rows at
                    // once.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the selected names: for type "3" each is appended with a trailing
                // space, so picking A and B gives "A B "; for the other types the last selected
                // name wins, which is the only one under single-select.
                String select = "";
                for (int i =0;i<adapter.getData().size();i++) {
                    if (adapter.getData().get(i).isSelect()) {
                        if (TextUtils.equals("3", type)) {
                            select = select + adapter.getData().get(i).getCategory_name() + " ";
                        } else {
                            select = adapter.getData().get(i).getCategory_name();
                        }
                    }
                }
                // With nothing selected the popup stays open and a toast asks for a choice.
                if (TextUtils.isEmpty(select)) {
                    CustomToastUtils.showShortToast("请先选择");
                    return;
                }
                switch (type) {
                    case "1":
                        tv_examinee_type.setText(select);
                        break;
                    case "2":
                        tv_mubiao.setText(select);
                        break;
                    case "3":
                        tv_buxi_contents.setText(select);
                        break;
                    case "4":
                        tv_buke_contents.setText(select);
                        break;
                }

                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The animation style is set after the popup is already showing, so the update() call at
        // the end is what applies it.
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // Dismissal by either the close icon or the confirm button ends here, sending the false
        // half of the visibility report.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当PopupWindow关闭时，通知监听者
                if (listener != null) {
                    listener.onPopupVisibilityChanged(false);
                }
            }
        });
        popupWindow.update();
    }

    // 功能：修改性别图片状态
    private void updateGenderImages() {
        // A gender value other than "1" or "2" leaves both images unchanged.
        switch (gender) {
            case "1":
                // 男
                iv_boy.setImageResource(R.mipmap.icon_v2_select);
                iv_girl.setImageResource(R.mipmap.icon_v2_un_select);
                break;
            case "2":
                // 女
                iv_boy.setImageResource(R.mipmap.icon_v2_un_select);
                iv_girl.setImageResource(R.mipmap.icon_v2_select);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_v2_edit_form_two;
    }

    @Override
    public void initData() {

    }

    /**
     * Asks the presenter for the category groups unless requesting is already true; nothing in
     * this class clears the flag when a load finishes, so repeat attempts come through
     * onViewClicked, which clears it first.
     */
    public void retryLoadCategories() {
        if (requesting) {
            return;
        }
        presenter.loadCategories();
        requesting = true;
    }

    /**
     * Splits the response into the four option lists by exact group name; each matching group
     * rebuilds its list from its sub items as name and id pairs and preselects the first, so a
     * group with three sub items yields three entries with entry 0 ticked. A null entity changes
     * nothing, and a group absent from the response keeps its list as it was.
     */
    @Override
    public void onCategoryListLoaded(BaseListEntity entity){
        if (entity != null) {
            List<V2EditFormEntity> list = entity.getData().getDatalist();
            for (int i = 0; i < list.size(); i++) {
                // 考生类型列表
                if (TextUtils.equals(list.get(i).getCategory_name(), "考生类型")) {
                    examineeTypeList.clear();
                    for (int j = 0; j < list.get(i).getSub_list().size(); j++) {
                        examineeTypeList.add(new CategoryEntity(list.get(i).getSub_list().get(j).getCategory_name(), list.get(i).getSub_list().get(j).getId()));
                    }
                    if (examineeTypeList != null && examineeTypeList.size() > 0) {
                        examineeTypeList.get(0).setSelect(true);
                    }
                }
                // 专升本目标列表
                if (TextUtils.equals(list.get(i).getCategory_name(), "专升本目标")) {
                    upgradeTargetList.clear();
                    for (int j = 0; j < list.get(i).getSub_list().size(); j++) {
                        upgradeTargetList.add(new CategoryEntity(list.get(i).getSub_list().get(j).getCategory_name(), list.get(i).getSub_list().get(j).getId()));
                    }
                    if (upgradeTargetList != null && upgradeTargetList.size() > 0) {
                        upgradeTargetList.get(0).setSelect(true);
                    }
                }
                // 想补习的内容(多选)
                if (TextUtils.equals(list.get(i).getCategory_name(), "想补习的内容(多选)")) {
                    supplementContentList.clear();
                    for (int j = 0; j < list.get(i).getSub_list().size(); j++) {
                        supplementContentList.add(new CategoryEntity(list.get(i).getSub_list().get(j).getCategory_name(), list.get(i).getSub_list().get(j).getId()));
                    }
                    if (supplementContentList != null && supplementContentList.size() > 0) {
                        supplementContentList.get(0).setSelect(true);
                    }
                }
                // 补课目标
                if (TextUtils.equals(list.get(i).getCategory_name(), "补课目标")) {
                    courseTargetList.clear();
                    for (int j = 0; j < list.get(i).getSub_list().size(); j++) {
                        courseTargetList.add(new CategoryEntity(list.get(i).getSub_list().get(j).getCategory_name(), list.get(i).getSub_list().get(j).getId()));
                    }
                    if (courseTargetList != null && courseTargetList.size() > 0) {
                        courseTargetList.get(0).setSelect(true);
                    }
                }
            }
        }
    }

    /**
     * Clears the typed fields and the four chosen values but leaves gender and the list selections
     * as they are, then shows the success dialog.
     */
    @Override
    public void onSubmitSuccess() {
        et_name.setText("");
        et_phone.setText("");
        et_contents.setText("");
        tv_mubiao.setText("");
        tv_buke_contents.setText("");
        tv_buxi_contents.setText("");
        tv_examinee_type.setText("");

        showSubmitSuccessDialog();
    }
    @Override
    public void showError(int loadState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public V2EditFormContract.V2EditFormView createView() {
        return this;
    }

    @Override
    public V2EditFormContract.V2EditFormPresenter createPresenter() {
        return new V2EditFormPresenter(activity);
    }

    /**
     * Single click handler for the seven bound views; the keyboard is hidden first on every click.
     */
    @OnClick({R.id.ll_examinee_type, R.id.ll_mubiao, R.id.ll_buxi_contents, R.id.ll_buke_contents, R.id.ll_boy, R.id.ll_girl, R.id.tv_submit})
    public void onViewClicked(View view) {
        hideKeyboard();

        switch (view.getId()) {
            case R.id.ll_examinee_type:
                // An empty list means the categories never arrived: show a toast, clear requesting
                // so the guard cannot block, and reload instead of opening an empty popup; the
                // same pattern repeats for the other three rows.
                if (examineeTypeList.size() <= 0) {
                    CustomToastUtils.showShortToast("获取分类失败，请稍后再试");
                    requesting = false;
                    retryLoadCategories();
                    return;
                }
                showSelectPopup("1", examineeTypeList);
                break;
            case R.id.ll_mubiao:
                if (upgradeTargetList.size() <= 0) {
                    CustomToastUtils.showShortToast("获取分类失败，请稍后再试");
                    requesting = false;
                    retryLoadCategories();
                    return;
                }
                showSelectPopup("2", upgradeTargetList);
                break;
            case R.id.ll_buxi_contents:
                if (supplementContentList.size() <= 0) {
                    CustomToastUtils.showShortToast("获取分类失败，请稍后再试");
                    requesting = false;
                    retryLoadCategories();
                    return;
                }
                showSelectPopup("3", supplementContentList);
                break;
            case R.id.ll_buke_contents:
                if (courseTargetList.size() <= 0) {
                    CustomToastUtils.showShortToast("获取分类失败，请稍后再试");
                    requesting = false;
                    retryLoadCategories();
                    return;
                }
                showSelectPopup("4", courseTargetList);
                break;
            case R.id.ll_boy:
                // Tapping the gender that is already chosen returns early and skips redrawing the
                // images.
                if (TextUtils.equals(gender, "1")) {
                    return;
                }
                gender = "1";
                updateGenderImages();
                break;
            case R.id.ll_girl:
                if (TextUtils.equals(gender, "2")) {
                    return;
                }
                gender = "2";
                updateGenderImages();
                break;
            case R.id.tv_submit:
                // Fields are trimmed and checked in screen order; the first empty one shows its
                // toast and stops the submit, so only a fully filled form reaches the presenter.
                String et_name_str = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(et_name_str)) {
                    CustomToastUtils.showShortToast("请填写您的姓氏");
                    return;
                }
                String et_phone_str = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(et_phone_str)) {
                    CustomToastUtils.showShortToast("请填写您的电话或微信");
                    return;
                }
                String et_contents_str = et_contents.getText().toString().trim();
                if (TextUtils.isEmpty(et_contents_str)) {
                    CustomToastUtils.showShortToast("请填写您的高职专业");
                    return;
                }

                String tv_examinee_type_str = tv_examinee_type.getText().toString().trim();
                if (TextUtils.isEmpty(tv_examinee_type_str)) {
                    CustomToastUtils.showShortToast("请选择考生类型");
                    return;
                }
                String tv_mubiao_str = tv_mubiao.getText().toString().trim();
                if (TextUtils.isEmpty(tv_mubiao_str)) {
                    CustomToastUtils.showShortToast("请选择升本目标");
                    return;
                }
                String tv_buxi_str = tv_buxi_contents.getText().toString().trim();
                if (TextUtils.isEmpty(tv_buxi_str)) {
                    CustomToastUtils.showShortToast("请选择补习内容");
                    return;
                }
                String tv_buke_contents_str = tv_buke_contents.getText().toString().trim();
                if (TextUtils.isEmpty(tv_buke_contents_str)) {
                    CustomToastUtils.showShortToast("请选择补课目标");
                    return;
                }

                // Arguments follow submitForm's order: "2" as visit_from_type, then name, gender
                // as 男 or 女, contact, major, and the four chosen values as zhenkou, xsbtype,
                // xsbneed and bktype; the multi-select text was trimmed above, so its trailing
                // space is gone.
                presenter.submitForm("2", et_name_str, TextUtils.equals(gender, "1") ? "男" : "女", et_phone_str, et_contents_str, tv_examinee_type_str, tv_mubiao_str, tv_buxi_str, tv_buke_contents_str);
                break;
        }
    }

    /**
     * Delegates to the inherited bindToLifecycle so the presenter can tie its observables to this
     * fragment's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Returns the latest popup, or null if showSelectPopup has never run for this fragment.
     */
    public static PopupWindow getPopupWindow(V2EditFormTwoFragment fragment) {
        return fragment.popupWindow;
    }
}
