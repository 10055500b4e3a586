/*
 * Runs the screen where a user reports a problem with a question: pick error types, attach up to
 * nine pictures, add a note, and submit. Submitting joins the selected type names, then uploads
 * each local picture as compressed base64. uploadedCount tracks completions, and the correction is
 * sent with the joined URLs once the count matches the number of pictures. The presenter answers
 * through onTypesLoaded, onUploadSuccess and onSubmitSuccess. A broadcast receiver mirrors
 * deletions made in the picker's preview into the picture grid.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.camera.CustomCameraType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.ErrorCorrectionEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.main.tab2.adapter.CategoryAdapter;
import com.talvador.edu.main.tab5.dialog.KnowDialog;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.PermissionUtils;
import com.talvador.edu.widget.pictureSelector.AddPictureItem;
import com.talvador.edu.widget.pictureSelector.GlideEngine;
import com.talvador.edu.widget.pictureSelector.GridImageAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.talvador.edu.main.tab2.dialog.PermissionDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own view and click listener: createView returns this, and createPresenter builds the
 * presenter with the base activity's context.
 */
public class V3ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionContract.ErrorCorrectionView, ErrorCorrectionContract.ErrorCorrectionPresenter> implements ErrorCorrectionContract.ErrorCorrectionView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.tv_pic_num)
    TextView tv_pic_num;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_contents)
    EditText et_contents;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Its data list drives the picture count text, the upload loop, the preview and the picker's
     * preselection.
     */
    private GridImageAdapter pictureAdapter;
    private List<AddPictureItem> mediaList = null;
    /**
     * Passed to the picker as its limit, while updatePicNumText writes the same limit as a literal
     * 9.
     */
    private int maxSelectNum = 9;
    private PictureSelectorUIStyle pictureUiStyle;
    private PictureParameterStyle pictureParameterStyle;
    private CategoryAdapter errorTypeAdapter;
    /**
     * Overwritten in initData from intent extras, which give null when an extra is absent.
     */
    private String paperId = "";    //试卷ID
    private String questionId = "";   //题目ID
    /**
     * Rebuilt on each submit as the selected names, each followed by a comma, and sent as the type
     * field.
     */
    private String categoryNames = "";

    /**
     * Registered in initWidgets and unregistered in onDestroy, so it only acts while the screen
     * exists.
     */
    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            // This action string must match the one used to register and unregister the receiver.
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                //删除预览时的图片
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int position = extras.getInt("position");
                    // Removes the same index from the grid and refreshes the count text so it
                    // stays equal to the list size.
                    pictureAdapter.remove(position);
                    pictureAdapter.notifyItemRemoved(position);
                    updatePicNumText();
                }
            }
        }
    };


    @Override
    public void initData() {
        paperId = getIntent().getStringExtra("paper_id");
        questionId = getIntent().getStringExtra("question_id");
        // Needs the presenter with its view attached, because the presenter reads
        // view.getTransformer() immediately.
        presenter.loadErrorTypes();
    }

    @Override
    public void onTypesLoaded(BaseListEntity data) {
        // Expects the reply to wrap a data object holding datalist. An empty or missing list
        // clears the adapter by setting null.
        List<ErrorCorrectionEntity> list = data.getData().getDatalist();
        if(list != null && list.size() > 0){
            errorTypeAdapter.setList(list);
        }else{
            errorTypeAdapter.setList(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_error_correction;
    }

    @Override
    public ErrorCorrectionContract.ErrorCorrectionView createView() {
        return this;
    }

    @Override
    public ErrorCorrectionContract.ErrorCorrectionPresenter createPresenter() {
        return new ErrorCorrectionPresenterImpl(context);
    }

    @Override
    public void initWidgets() {
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Error types are laid out in two vertical staggered columns, with nested scrolling turned
        // off for this list.
        mRecyclerView.setNestedScrollingEnabled(false);
        errorTypeAdapter = new CategoryAdapter(null);
        mRecyclerView.setAdapter(errorTypeAdapter);

        //配置全局样式
        pictureUiStyle = PictureSelectorUIStyle.ofSelectTotalStyle();
        pictureParameterStyle = PictureParameterStyle.ofSelectTotalStyle();
        //注册删除广播
        BroadcastManager.getInstance(context).registerReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");

        mediaList = new ArrayList<>();
        mediaList.add(new AddPictureItem(true));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(layoutManager);
        // The count check stops a repeated call from stacking a second spacing decoration on the
        // same RecyclerView.
        if (rv_pic.getItemDecorationCount() == 0) {
            rv_pic.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        pictureAdapter = new GridImageAdapter(this, new GridImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The picker opens only when both storage permissions are already held. Otherwise
                // the explanation dialog leads to the runtime request.
                if (!PermissionUtils.hasPermissions(V3ErrorCorrectionActivity.this, STORAGE_PERMISSIONS)) {
                    showPermissionDialog();
                } else {
                    openGalleryPicker();
                }
            }
        });
        pictureAdapter.setOnPicDeleteListener(new GridImageAdapter.OnPicDeleteListener() {
            @Override
            public void onPicDelete() {
                // Runs after the adapter deletes a picture, keeping the count text in step.
                updatePicNumText();
            }
        });
        pictureAdapter.setOnItemClickListener((v, position) -> previewPicture(v, position));
        rv_pic.setAdapter(pictureAdapter);
        updatePicNumText();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f).
                navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("问题反馈");
    }

    @Override
    public void initView() {
        // Shows how many of the 200 characters remain.
        et_contents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    // For example, 35 typed characters show (165/200字).
                    tv_num.setText("(" + (200 - editable.length()) + "/200字)");
                } else {
                    tv_num.setText("(200/200字)");
                }
            }
        });
        // Relies on initWidgets having already created errorTypeAdapter. Tapping a type name flips
        // its isSelect flag, so any number of types can be chosen, and the whole list is redrawn
        // afterwards.
        errorTypeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ErrorCorrectionEntity> list = adapter.getData();
                if (view.getId() == R.id.tv_category_name) {
                    if (list.get(position).isSelect()) {
                        list.get(position).setSelect(false);
                    } else {
                        list.get(position).setSelect(true);
                    }
                    errorTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showError(int loadState) {

    }

    @Override
    public void onClick(View v) {
        // Only the submit view is handled here; clicks on other views are ignored.
        if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        // Reset first so names from an earlier attempt are not repeated.
        categoryNames = "";
        for (int i = 0; i < errorTypeAdapter.getData().size(); i++) {
            if (errorTypeAdapter.getData().get(i).isSelect()) {
                // With types A and B selected the result is "A,B,", trailing comma included, and
                // it is sent that way.
                categoryNames += errorTypeAdapter.getData().get(i).getCategory_name() + ",";
            }
        }
        // An empty string means no type is selected, so nothing is uploaded or sent.
        if (TextUtils.isEmpty(categoryNames)) {
            CustomToastUtils.showShortToast("请选择问题类型");
            return;
        }
        // With no pictures the correction goes out directly, with an empty pic_url.
        if (pictureAdapter.getData().size() == 0) {
            submitCorrection();
        } else {
            dismissDialog();
            // Reset before the loop, because uploadPicture and onUploadSuccess compare the counter
            // against the full picture count to decide when to submit.
            uploadedCount = 0;
            uploadedUrls.clear();
            for (LocalMedia media : pictureAdapter.getData()) {
                uploadPicture(media.getRealPath());
            }
        }
    }

    /**
     * The same two permissions that requestPermissions asks for. The add button checks all of them
     * before opening the picker.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(context, "未允许学易通APP获取存储空间权限，无法访问相册中的图片或视频");
        dialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                requestPermissions();
            }
        });
        dialog.show();
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits a single Permission whose granted flag is true only when both
        // permissions are granted.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Permission permission) {
                // When permission.granted is false, the user is sent to this app's system settings page
                // to grant access by hand.
                if (permission.granted) {
                    openGalleryPicker();
                } else {
                    CustomToastUtils.showLongToast("获取权限失败,请手动打开权限");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Video items are skipped. Images open in the library's external preview at the tapped
     * position, over the adapter's full list.
     */
    private void previewPicture(View v, int position) {
        List<LocalMedia> data = pictureAdapter.getData();
        if (data.size() > 0) {
            if (PictureMimeType.getMimeType(data.get(position).getMimeType()) == PictureMimeType.ofVideo()) {
                return;
            }
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .setPictureStyle(pictureParameterStyle)//动态自定义相册主题
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, data);
        }
    }

    private void openGalleryPicker() {
        // Image-only multiple selection up to maxSelectNum, with compression on and no cropping.
        // selectionData passes the current grid so earlier picks start selected. The result
        // returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(pictureUiStyle)  //动态自定义相册主题
                .isWithVideoImage(false)//图片和视频是否可以同选
                .isMaxSelectEnabledMask(true) //选择数到了最大阀值列表是否启用蒙层效果
                .isGetOnlySandboxDirectory(false)
                .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                .setCaptureLoadingColor(ContextCompat.getColor(context, R.color.black))
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .isOriginalImageControl(false)
                .isDisplayOriginalSize(false)//原图显示大小
                .isEditorImage(false)
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setCameraImageFormat(".jpeg")// 拍照保存图片格式后缀
                .setCameraVideoFormat(".mp4")// 录制视频保存视频格式后缀
                .setCameraAudioFormat(".amr")// 录制音频保存音频格式后缀
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//压缩 true 同步false 异步
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏裁剪工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .isCropDragSmoothToCenter(true)// 裁剪框或图片拖动时是否跟随滑动
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .selectionData(pictureAdapter.getData())// 设置已选图片
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results, a missing intent and request code 1001 are all ignored here.
        if (resultCode != Activity.RESULT_OK || intent == null || requestCode == 1001) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
                // The picker returns the whole selection, so the grid list is replaced rather than
                // appended to.
                pictureAdapter.setList(result);
                pictureAdapter.notifyDataSetChanged();
                updatePicNumText();
                break;
            case PictureConfig.REQUEST_CAMERA:
                PictureSelector.obtainMultipleResult(intent);
                break;
        }
    }

    private void updatePicNumText() {
        // Shows the count over the fixed limit, e.g. 4/9 after picking four images.
        tv_pic_num.setText(pictureAdapter.getData().size() + "/9");
    }

    /**
     * Shared by uploadPicture and onUploadSuccess, and reset only in submit.
     */
    private int uploadedCount = 0;
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Paths containing "http" count as already uploaded and go straight into uploadedUrls. Local
     * files are compressed with Luban: the filter keeps GIFs and empty paths out of compression,
     * and files under 100 KB are left as they are. Each result is read as base64 and sent through
     * the presenter, and the counter advances in onUploadSuccess.
     */
    private void uploadPicture(final String url) {
        if (url.contains("http")) {
            uploadedCount++;
            uploadedUrls.add(url);
            // Example with three pictures, one a remote URL: that one sets the counter to 1, the
            // two uploads bring it to 3, and the last one triggers the submit.
            if (uploadedCount == pictureAdapter.getData().size()) {
                cancelDialog();
                submitCorrection();
            }
            return;
        }
        Luban.with(context).load(url)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //file转为base64
                        String base64String = CommonUtils2.readFileAsBase64Safe(file.getPath());
                        presenter.uploadFile(base64String);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the loading dialog and shows a retry toast, and this picture is
                        // not counted.
                        cancelDialog();
                        CustomToastUtils.showShortToast("图片处理失败，请重试");
                    }
                }).launch();
    }

    @Override
    public void onUploadSuccess(UploadEntity data) {
        // Uploads finish in any order, so uploadedUrls follows completion order, not grid order.
        uploadedCount++;
        uploadedUrls.add(data.getPic_url());
        if (uploadedCount == pictureAdapter.getData().size()) {
            cancelDialog();
            submitCorrection();
        }
    }

    private void submitCorrection() {
        String contents = et_contents.getText().toString().trim();
        String uploaded_url = "";
        if (uploadedUrls.size() > 0) {
            for (int i = 0; i < uploadedUrls.size(); i++) {
                uploaded_url += uploadedUrls.get(i) + ";";
            }
            // Drops the final separator: ["a", "b"] gives "a;b;" and then "a;b". With no URLs the
            // value stays empty.
            uploaded_url = uploaded_url.substring(0, uploaded_url.length() - 1);
        }
        CustomToastUtils.showShortToast("提交成功");
        // categoryNames still holds the value built by the last submit call.
        presenter.submitCorrection(paperId, questionId, categoryNames, contents, uploaded_url);
    }

    @Override
    public void onSubmitSuccess() {
        // Reached only when the server answers the submit with code 0.
        finish();
    }

    private void showSubmitSuccessDialog() {
        KnowDialog knowDialog = new KnowDialog(context, "提交成功");
        // Not cancelable, so the confirm button, which closes the screen, is the only way out.
        knowDialog.setCancelable(false);
        knowDialog.setCanceledOnTouchOutside(false);
        knowDialog.setListener(new KnowDialog.KnowConfirmListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        knowDialog.show();
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Every presenter request is wrapped in the transformer returned by the base activity's
        // bindToLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same action string as the registration in initWidgets.
        BroadcastManager.getInstance(context).unregisterReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }
}
