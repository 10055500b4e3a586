/*
 * Shows the questions of one wrong-question set or of one collection folder, chosen by the
 * "is_collect" extra, and lets the user practise them or, in manage mode, select rows to delete or
 * to copy into a folder. initData loads the rows through the presenter, and its callbacks (onGet…,
 * on…Success) fill or trim the adapter. Selected rows are joined into the shared selectedIds
 * string before any presenter call. The folder list is kept in collectList across popups together
 * with selectedCollectId, and both back routes set result 1026 before finishing.
 */
package com.talvador.edu.main.tab5.wrongQuestion.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.PaperCollectEntity;
import com.talvador.edu.entity.WrongDetailsEntity;
import com.talvador.edu.main.tab2.details.answer.AnswerActivity;
import com.talvador.edu.main.tab5.adapter.WrongDetailsAdapter;
import com.talvador.edu.main.tab5.adapter.PaperCollectAdapter;
import com.talvador.edu.main.tab5.dialog.DeleteCollectDialog;
import com.talvador.edu.main.tab5.dialog.EditTitleDialog;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述：错题集详情
 */
public class WrongDetailsActivity extends BaseActivity<WrongDetailsContract.WrongDetailsView, WrongDetailsContract.WrongDetailsPresenter>
        implements WrongDetailsContract.WrongDetailsView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mLayAllSelect)
    public LinearLayout mLayAllSelect;

    @BindView(R.id.mIvAllSelect)
    public ImageView mIvAllSelect;

    @BindView(R.id.mTvManage)
    public TextView mTvManage;

    @BindView(R.id.mTvDelete)
    public TextView mTvDelete;

    @BindView(R.id.mTvCollect)
    public TextView mTvCollect;

    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;

    private WrongDetailsAdapter adapter;
    private PaperCollectAdapter collectAdapter;

    /**
     * Tracks whether every row is selected; it is kept in step with the all-select icon by the row
     * toggle, the all-select click and updateManageMode.
     */
    private boolean allSelected = false;
    private boolean manageMode = false;
    /**
     * Replaced wholesale by each onGetPaperCollectList response; the popup adapter is handed this
     * same list object.
     */
    private List<PaperCollectEntity> collectList = new ArrayList<>();
    /**
     * Recreated on every showCollectPopup call; onCreateUserCollectDetailSuccess dismisses
     * whichever instance is current.
     */
    private PopupWindow popupWindow;
    /**
     * Empty means no folder chosen; it is not cleared on dismiss, so the last chosen folder is
     * marked again next time the popup opens.
     */
    private String selectedCollectId = "";
    /**
     * selectedIds always ends with a comma, e.g. rows 12 and 20 selected give "12,20,"; isCollect
     * is null when the extra is absent.
     */
    private String wrongId = "", isCollect = "", selectedIds = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_wrong_details;
    }

    @Override
    public WrongDetailsContract.WrongDetailsView createView() {
        return this;
    }

    @Override
    public WrongDetailsContract.WrongDetailsPresenter createPresenter() {
        return new WrongDetailsPresenterImpl(context);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result code as the hardware back key in onKeyDown, so the caller sees one
                // result for both exits.
                setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("错题集详情");
    }

    @Override
    public void initData() {
        wrongId = getIntent().getStringExtra("id");
        isCollect = getIntent().getStringExtra("is_collect");

        // TextUtils.equals tolerates null, so a missing "is_collect" extra falls through to the
        // mistake-data request.
        if (TextUtils.equals(isCollect, "1")) {
            presenter.getUserPaperCollectData(wrongId);
        } else {
            presenter.getUserMistakeData(wrongId);
        }
        // Type "0" only fills collectList; onGetPaperCollectList touches collectAdapter only for
        // type "1", because that adapter does not exist until the popup is first shown.
        requestCollectList("0");
    }

    @Override
    public void initWidgets() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty; rows arrive through setList in onGetPaperCollectData or
        // onGetUserMistakeData.
        adapter = new WrongDetailsAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List data = adapter.getData();
                if (view.getId() == R.id.mIvSelect) {
                    // When isFastClick returns true the tap is ignored and no flag changes.
                    if (!ClickUtils.isFastClick()) {
                        if (((WrongDetailsEntity) data.get(position)).isSelect()) {
                            ((WrongDetailsEntity) data.get(position)).setSelect(false);
                        } else {
                            ((WrongDetailsEntity) data.get(position)).setSelect(true);
                        }

                        // Recounts after the toggle, e.g. 3 rows with 2 selected and the third
                        // tapped gives count 3, so the all-select icon turns on.
                        int count = 0;
                        for (int i = 0; i < data.size(); i++) {
                            if (((WrongDetailsEntity) data.get(i)).isSelect()) {
                                count++;
                            }
                        }

                        if (count == data.size()) {
                            allSelected = true;
                            mIvAllSelect.setImageResource(R.mipmap.icon_pay_select);
                        } else {
                            allSelected = false;
                            mIvAllSelect.setImageResource(R.mipmap.icon_un_select);
                        }
                        WrongDetailsActivity.this.adapter.updateSelected(position);
                    }
                }
            }
        });
    }

    private void requestCollectList(String type) {
        presenter.getUserPaperCollectList(type);
    }

    private void showInputFolderDialog() {
        // Not cancelable, so it closes only through its own buttons; a confirmed title creates a
        // folder, and onCreateUserCollectSuccess then reloads the folder list into the open popup.
        EditTitleDialog dialog = new EditTitleDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new EditTitleDialog.EditTitleConfirmListener() {
            @Override
            public void onConfirm(String title) {
                presenter.createUserCollect(title);
            }
        });
        dialog.show();
    }

    private void showCollectPopup() {
        View view = LayoutInflater.from(WrongDetailsActivity.this).inflate(R.layout.popupwindow_collect, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout mLayPopup = view.findViewById(R.id.popupwindow);
        // Dims the screen while the popup is open; the dismiss listener below hides it again
        // however the popup closes.
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLayPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        collectAdapter = new PaperCollectAdapter(null);
        RecyclerView rvCollect = view.findViewById(R.id.rvCollect);
        rvCollect.setLayoutManager(new LinearLayoutManager(context));
        rvCollect.setAdapter(collectAdapter);

        // collectList may be a fresh server list without flags, so the previously chosen folder is
        // marked again before display.
        if (!TextUtils.isEmpty(selectedCollectId) && collectList.size() > 0) {
            for (int i = 0; i < collectList.size(); i++) {
                if (collectList.get(i).getId().equals(selectedCollectId)) {
                    collectList.get(i).setSelect(true);
                }
            }
        }

        collectAdapter.setList(collectList);
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Rows flagged unSelect (the folder currently being viewed) ignore taps and
                    // can never become the target folder.
                    if (((PaperCollectEntity) data.get(position)).isUnSelect()) {
                        return;
                    }

                    if (!ClickUtils.isFastClick()) {
                        // Enforces single choice: clears every flag, then marks only the tapped
                        // folder.
                        for (int i = 0; i < data.size(); i++) {
                            ((PaperCollectEntity) data.get(i)).setSelect(false);
                        }
                        ((PaperCollectEntity) data.get(position)).setSelect(true);
                        selectedCollectId = ((PaperCollectEntity) data.get(position)).getId();
                        collectAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        view.findViewById(R.id.mTvAddCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputFolderDialog();
            }
        });

        view.findViewById(R.id.mTvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder check comes first, then the question check; either failure leaves the
                // popup open.
                if (TextUtils.isEmpty(selectedCollectId)) {
                    CustomToastUtils.showShortToast("请先选择收藏夹");
                    return;
                }

                // Rebuilt from the main list at submit time, so it reflects the current row flags
                // rather than any earlier build.
                selectedIds = "";
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelect()) {
                        selectedIds += adapter.getData().get(i).getId() + ",";
                    }
                }
                if (TextUtils.isEmpty(selectedIds)) {
                    CustomToastUtils.showShortToast("请先选择题目再进行操作");
                    return;
                }
                // isCollect is passed along and returned in onCreateUserCollectDetailSuccess.
                // There it decides whether the collected rows are removed from this list.
                presenter.createUserCollectDetail(selectedCollectId, selectedIds, isCollect);
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable plus outside-touchable lets a tap outside the content close the popup, as the
        // mLayPopup click listener does inside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置窗口显示位置
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //设置窗口进入屏幕时的动画
        popupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        popupWindow.update();
    }

    private void showStartPracticeDialog() {
        // The confirm button chooses the presenter call by isCollect; both success callbacks open
        // AnswerActivity the same way.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "开始错题练习吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if ("1".equals(isCollect)) { //收藏的错题
                    presenter.createPaperCollect(wrongId);
                } else { //生成的错题
                    presenter.createMistakeExercise(wrongId);
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Leaving manage mode clears every row's select flag and the all-select state, so re-entering
     * always starts with nothing selected.
     */
    private void updateManageMode() {
        if (manageMode) {
            mLayAllSelect.setVisibility(View.VISIBLE);
            mTvManage.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.VISIBLE);
            mTvCollect.setText("收藏所选题目");

            // The loops run only with data present; with an empty list only the bottom bar
            // changes.
            if (adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setManage(true);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            mLayAllSelect.setVisibility(View.GONE);
            mTvManage.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.GONE);
            mTvCollect.setText("练习错题");
            allSelected = false;
            mIvAllSelect.setImageResource(R.mipmap.icon_un_select);

            if (adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setManage(false);
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreateUserCollectSuccess() { //创建试卷收藏成功
        // Type "1" makes the response refresh the already open popup's adapter, so the new folder
        // appears at once.
        requestCollectList("1");
    }

    @Override
    public void onGetPaperCollectList(BaseListEntity entity, String type) { //获取试卷收藏列表
        // The new list carries no local flags, hence the grey-out and re-selection passes that
        // follow.
        collectList = entity.getData().getDatalist();

        // When viewing a folder, wrongId is that folder's id, so its own row is disabled as a
        // target.
        if ("1".equals(isCollect)) { //置灰该试卷
            for (int i = 0; i < collectList.size(); i++) {
                if (collectList.get(i).getId().equals(wrongId)) {
                    collectList.get(i).setUnSelect(true);
                }
            }
        }

        // Only the popup-triggered reload pushes to collectAdapter; the initial "0" load just
        // stores the list.
        if (type.equals("1")) { //弹出收藏
            if (!TextUtils.isEmpty(selectedCollectId)) {
                for (int i = 0; i < collectList.size(); i++) {
                    if (collectList.get(i).getId().equals(selectedCollectId)) {
                        collectList.get(i).setSelect(true);
                    }
                }
            }
            collectAdapter.setList(collectList);
        }
    }

    /**
     * The isCollect parameter hides the field of the same name; it is the value passed to
     * createUserCollectDetail.
     */
    @Override
    public void onCreateUserCollectDetailSuccess(String ids, String isCollect) { //收藏成功
        // "0" removes the collected rows from this list; any other value, including null, only
        // leaves manage mode and keeps the rows.
        if ("0".equals(isCollect)) { //从当前列表移除已收藏的题目
            //删除本地数据
            List<String> idList = splitIds(ids);
            for (int i = 0; i < idList.size(); i++) {
                for (int j = 0; j < adapter.getData().size(); j++) {
                    if (idList.get(i).equals(adapter.getData().get(j).getId())) {
                        adapter.removeAt(j);
                    }
                }
            }

            selectedIds = "";
            adapter.notifyDataSetChanged();

            //页面没有数据则显示空布局并退出管理
            if (adapter.getData().size() <= 0) {
                adapter.setEmptyView(emptyView);
                manageMode = false;
                updateManageMode();
            }
        } else { //仅收藏，不删除
            manageMode = false;
            updateManageMode();
        }
        // Runs in both branches and triggers the dismiss listener that hides the dim overlay.
        popupWindow.dismiss();
    }

    @Override
    public void onDeleteMistakeSuccess(String ids) { //删除错题记录
        //删除本地数据
        List<String> idList = splitIds(ids);
        for (int i = 0; i < idList.size(); i++) {
            for (int j = 0; j < adapter.getData().size(); j++) {
                if (idList.get(i).equals(adapter.getData().get(j).getId())) {
                    adapter.removeAt(j);
                }
            }
        }

        selectedIds = "";
        adapter.notifyDataSetChanged();

        //页面没有数据则显示空布局并退出管理
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptyView);
            manageMode = false;
            updateManageMode();
        }
    }

    @Override
    public void onDeleteCollectDetailSuccess(String ids) { //删除收藏记录
        //删除本地数据
        List<String> idList = splitIds(ids);
        for (int i = 0; i < idList.size(); i++) {
            for (int j = 0; j < adapter.getData().size(); j++) {
                if (idList.get(i).equals(adapter.getData().get(j).getId())) {
                    adapter.removeAt(j);
                }
            }
        }

        selectedIds = "";
        adapter.notifyDataSetChanged();

        //页面没有数据则显示空布局并退出管理
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptyView);
            manageMode = false;
            updateManageMode();
        }
    }

    @Override
    public void onCreateMistakeExerciseSuccess(NumEntity entity) { //生成错题合集成功
        // A null entity opens nothing; otherwise the new exercise id is passed to AnswerActivity
        // with type "2" and is_wrong "1".
        if (entity != null) {
            startActivity(new Intent(context, AnswerActivity.class).putExtra("id", entity.getId()).putExtra("type", "2").putExtra("is_wrong", "1"));
        }
    }

    @Override
    public void onCreatePaperCollectSuccess(NumEntity entity) { //生成试卷收藏成功
        // Same launch as onCreateMistakeExerciseSuccess, reached when practising a folder instead
        // of a wrong-question set.
        if (entity != null) {
            startActivity(new Intent(context, AnswerActivity.class).putExtra("id", entity.getId()).putExtra("type", "2").putExtra("is_wrong", "1"));
        }
    }

    @Override
    public void onGetPaperCollectData(BaseListEntity entity) {
        // Replaces every row, so any earlier select or manage flags on old rows are dropped.
        List<WrongDetailsEntity> datalist = entity.getData().getDatalist();
        adapter.setList(datalist);
    }

    @Override
    public void onGetUserMistakeData(BaseListEntity entity) {
        List<WrongDetailsEntity> datalist = entity.getData().getDatalist();
        adapter.setList(datalist);
    }

    /**
     * String.split drops trailing empty strings, so the trailing comma yields no empty id;
     * Arrays.asList gives a fixed-size list that is only read here.
     */
    private List<String> splitIds(String ids) {
        return Arrays.asList(ids.split(","));
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Returns the base class's lifecycle-bound transformer, so the presenter's streams stop
        // with this screen.
        return bindToLifecycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLaySelect:
                // Flips the state and then forces every row to match it, e.g. 2 of 3 selected and
                // allSelected false: the click selects all 3.
                allSelected = !allSelected;

                if (allSelected) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(true);
                    }
                } else {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(false);
                    }
                }

                mIvAllSelect.setImageResource(allSelected ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
                adapter.notifyDataSetChanged();
                break;

            case R.id.mTvManage: //开始管理
                // Manage mode is refused while the list is empty, since there would be nothing to
                // select.
                if (adapter.getData().size() > 0) {
                    manageMode = true;
                    updateManageMode();
                } else {
                    CustomToastUtils.showShortToast("数据获取失败，请稍后重试");
                }
                break;

            case R.id.mTvFinish: //完成
                if (adapter.getData().size() > 0) {
                    manageMode = false;
                    updateManageMode();
                } else {
                    CustomToastUtils.showShortToast("数据获取失败，请稍后重试");
                }
                break;

            case R.id.mTvDelete: //删除所选
                // The count is passed to the delete dialog; the confirm handler reads selectedIds
                // when it fires.
                selectedIds = "";
                int selectedCount = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelect()) {
                        selectedIds += adapter.getData().get(i).getId() + ",";
                        selectedCount++;
                    }
                }
                if (TextUtils.isEmpty(selectedIds)) {
                    CustomToastUtils.showShortToast("请先选择题目再进行操作");
                    return;
                }
                DeleteCollectDialog deleteDialog = new DeleteCollectDialog(context, selectedCount);
                deleteDialog.setListener(new DeleteCollectDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirm(String text) { //删除所选
                        // A folder delete also sends wrongId, here the folder id; a wrong-set
                        // delete sends only the question ids.
                        if ("1".equals(isCollect)) { //删除试卷收藏
                            presenter.deleteUserCollectDetail(wrongId, selectedIds);
                        } else { //删除错题记录
                            presenter.deleteUserMistake(selectedIds);
                        }
                    }
                });
                deleteDialog.show();
                break;

            case R.id.mTvCollect: //管理时收藏所选，否则练习错题
                // The same button collects in manage mode and practises otherwise, matching the
                // text set by updateManageMode.
                if (manageMode) {
                    selectedIds = "";
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isSelect()) {
                            selectedIds += adapter.getData().get(i).getId() + ",";
                        }
                    }
                    if (TextUtils.isEmpty(selectedIds)) {
                        CustomToastUtils.showShortToast("请先选择题目再进行操作");
                        return;
                    }
                    showCollectPopup();
                } else {
                    if (adapter.getData().size() > 0) {
                        showStartPracticeDialog();
                    } else {
                        CustomToastUtils.showShortToast("数据获取失败，请稍后重试");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as the toolbar arrow; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1026);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
