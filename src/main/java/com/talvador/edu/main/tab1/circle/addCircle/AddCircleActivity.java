/*
 * Lets a user pick a category, enter a title and body, attach up to nine gallery images and post a
 * circle through the presenter. Picked images live in GridImageAdapter. On submit, each local
 * image is compressed with Luban, Base64-encoded and uploaded. Every finished image bumps
 * uploadedCount and adds to uploadedUrls, state shared by compressAndUpload and onUploadSuccess.
 * When the count equals the adapter's size, submitCircle joins the URLs and calls createCircle.
 * Category names arrive asynchronously through onCategoriesLoaded, and a broadcast receiver drops
 * images deleted in the full-screen preview.
 */
package com.talvador.edu.main.tab1.circle.addCircle;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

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
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.UploadEntity;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布圈子
 */
public class AddCircleActivity extends BaseActivity<AddCircleContract.View2, AddCircleContract.Presenter> implements AddCircleContract.View2, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvCategory)
    public TextView mTvCategory;
    @BindView(R.id.mEtTitle)
    public EditText mEtTitle;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private GridImageAdapter adapter;
    private PictureSelectorUIStyle uiStyle;
    private PictureParameterStyle parameterStyle;
    private List<AddPictureItem> mediaList = null;
    /**
     * Upper limit handed to the gallery picker in openGallery.
     */
    private int maxSelectNum = 9;
    // 防重复点击相关变量
    private long lastSubmitTime = 0;
    /**
     * Minimum gap between accepted submit taps; a second tap 2000 ms after the first is ignored,
     * one at 3000 ms goes through.
     */
    private static final int SUBMIT_INTERVAL_MS = 3000; // 3秒间隔

    /**
     * Checked before opening the gallery; requestStoragePermission asks for the same two
     * permissions.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * "0" marks a new post; initData sets it from the "id" extra, and submitCircle only creates
     * when it is "0".
     */
    private String circleId = "";//帖子id 0发布贴子
    /**
     * Filled on submit by matching the category label's text against category names; while it
     * stays empty, submission is refused.
     */
    private String categoryId = "";//分类id
    private String title = "";
    private String contents = "";
    /**
     * Kept index-aligned with categories: the picker's chosen index selects a name here, and
     * submit maps that name back to an entry in categories.
     */
    private List<String> categoryNames = new ArrayList<>();//分类名称
    private List<CategoryEntity> categories = new ArrayList<>();
    /**
     * Held as a field so the submit and cancel buttons inside its custom layout can reach the
     * picker.
     */
    private OptionsPickerView<String> categoryPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_add_circle;
    }

    @Override
    public void initData() {
        circleId = getIntent().getStringExtra("id");
        // getStringExtra gives null when there is no "id" extra; isEmpty treats null and "" alike,
        // so both start a new post.
        if(TextUtils.isEmpty(circleId)) {
            circleId = "0";
            mTvTitle.setText("发布圈子");
        }else {
            mTvTitle.setText("编辑圈子");
        }
        //获取圈子分类
        presenter.loadCategories();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //标题
        immersionBar.titleBar(mToolbar).keyboardEnable(true).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        //返回
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The add tile checks storage permission first: without it, an explanation dialog is shown
        // whose button starts the real request; with it, the gallery opens directly.
        adapter = new GridImageAdapter(this, new GridImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                if (!PermissionUtils.hasPermissions(AddCircleActivity.this, getStoragePermissions())) {
                    showPermissionDialogFrom(AddCircleActivity.this);
                } else {
                    //已有读写权限，直接打开图库
                    openGalleryFrom(AddCircleActivity.this);
                }
            }
        });
        // Tapping a thumbnail opens the full-screen preview at that position.
        adapter.setOnItemClickListener((v, position) -> {
            previewPicture(v, position);
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initWidgets() {
        showLoadingDialog(null, false, "正在加载");
        uiStyle = PictureSelectorUIStyle.ofSelectTotalStyle();
        parameterStyle = PictureParameterStyle.ofSelectTotalStyle();
        // Registers deleteReceiver for the picker's preview-delete action; onDestroy unregisters
        // it with the same action string.
        BroadcastManager.getInstance(context).registerReceiver(deleteReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
        mediaList = new ArrayList<>();

        mediaList.add(new AddPictureItem(true));

        GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // 每行固定为3个
        if (mRecyclerView.getItemDecorationCount() == 0) {
            // The count check keeps repeated calls from stacking a second spacing decoration on
            // the 3-column grid.
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
    }

    @Override
    public AddCircleContract.View2 createView() {
        return this;
    }

    @Override
    public AddCircleContract.Presenter createPresenter() {
        return new AddCirclePresenter(context);
    }

    @Override
    public void showError(int status) {
    }

    @Override
    public void onCategoriesLoaded(BaseListEntity listEntity) {
        // A null data list becomes an empty list. Names are appended without clearing
        // categoryNames, so each call adds its names after any already present.
        List<CategoryEntity> loaded = listEntity.getData().getDatalist();
        categories = loaded != null ? loaded : new ArrayList<>();
        if(categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                categoryNames.add(categories.get(i).getCategory_name());
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Presenter requests are composed with this transformer, so they are bound to this
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onUploadSuccess(UploadEntity entity) {
        // Runs once per uploaded image, possibly in any order, so URLs are kept in response order.
        // With 3 images, the third success makes the count equal 3 and triggers submitCircle.
        uploadedCount++;
        uploadedUrls.add(entity.getPic_url());
        if (uploadedCount == adapter.getData().size()) {
            cancelDialog();
            submitCircle();
        }
    }

    @Override
    public void onSubmitSuccess() {
        // The caller receives result code 1026 to know a post was created.
        setResult(1026);
        finish();
    }

    /**
     * 获取适配Android 10的PNG格式
     */
    private String getPngFormat() {
        // On Android 10 and later this returns a MIME type; below that it returns a file
        // extension.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "image/png" : ".png";
    }

    /**
     * 权限请求
     */
    private void requestStoragePermission() {
        // requestEachCombined emits one Permission that is granted only if both are granted.
        // Otherwise, the user gets a toast and the app's system settings page, so the permission
        // can be enabled by hand.
        new RxPermissions(this)
                .requestEachCombined(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {
                        if (permission.granted) {
                            //获得权限
                            openGalleryFrom(AddCircleActivity.this);
                        } else {
                            //拒绝授权
                            CustomToastUtils.showLongToast("获取权限失败,请手动打开权限");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查看大图
     */
    private void previewPicture(View v, int position) {
        // 预览图片
        List<LocalMedia> selectList = adapter.getData();
        // Guards an empty grid; position indexes the adapter's data directly, and video items
        // never open the preview.
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            if (mimeType != PictureConfig.TYPE_VIDEO) {
                PictureSelector.create(AddCircleActivity.this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//设置屏幕方向
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createInstance())
                        .openExternalPreview(position, selectList);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001:
                    break;
                // The request code used by openGallery. The whole grid is replaced by the
                // returned selection.
                case PictureConfig.CHOOSE_REQUEST:  // 相册选择
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectListPic);
                    adapter.notifyDataSetChanged();
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    PictureSelector.obtainMultipleResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打开图库
     */
    private void openGallery() {
        // Images only, 1 to maxSelectNum of them, no camera, no crop, with compression.
        // selectionData passes the current grid so earlier picks come back preselected, which lets
        // onActivityResult replace the whole list.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createInstance())
                .setPictureUIStyle(uiStyle)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .isGetOnlySandboxDirectory(false)
                .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                .setCaptureLoadingColor(ContextCompat.getColor(context, R.color.black))
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)
                .isDisplayOriginalSize(false)//设置不显示原图按钮
                .isEditorImage(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCameraAudioFormat(".amr")
                .isEnableCrop(false)
                .isCompress(true)
                .synOrAsy(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .isCropDragSmoothToCenter(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionData(adapter.getData())
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 打开图库
     */
    public static void openGalleryFrom(AddCircleActivity activity) {
        // These static helpers forward to private members so anonymous listeners and the receiver
        // can reach them through the activity instance.
        activity.openGallery();  // 调用内部方法
    }

    /**
     * 重新申请权限
     */
    public static void retryStoragePermission(AddCircleActivity activity) {
        activity.requestStoragePermission();  // 调用内部方法
    }

    /**
     * 显示存储权限提示框
     */
    public static void showPermissionDialogFrom(AddCircleActivity activity) {
        activity.showStoragePermissionDialog();
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static GridImageAdapter getAdapterFrom(AddCircleActivity activity) {
        return activity.adapter;
    }

    private void showStoragePermissionDialog() {
        // The dialog's button runs the system permission request again through
        // retryStoragePermission.
        PermissionDialog dialog = new PermissionDialog(context, "未允许示例学堂APP获取存储空间权限，无法访问相册中的图片或视频");
        dialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                retryStoragePermission(AddCircleActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * @方法名称：onClick
     * @功能描述：点击事件
     * @传入参数：[v]
     * @返回对象：void
     */
    @Override
    public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.mTvCategory:
                // If categories have not loaded yet, the picker is not shown; the user gets a
                // toast and the request is repeated.
                if(categoryNames.size() <= 0) {
                    CustomToastUtils.showShortToast("获取数据失败，请稍后重试");
                    presenter.loadCategories();
                    return;
                }
                showCategoryPicker(mTvCategory, categoryNames);
                break;
            case R.id.mTvSubmit:
                //防止重复点击
                if (System.currentTimeMillis() - lastSubmitTime < SUBMIT_INTERVAL_MS) {
                    return;
                }
                // The timestamp is taken before validation, so a rejected tap also starts the
                // window. For example, a tap at 0 ms with an empty title means a corrected tap at
                // 2000 ms is ignored.
                lastSubmitTime = System.currentTimeMillis();
                title = mEtTitle.getText().toString().trim();
                contents = mEtContents.getText().toString().trim();
                // Looks up the id of the category whose name equals the label text; the last match
                // wins, and with no match categoryId keeps its earlier value.
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getCategory_name().equals(mTvCategory.getText().toString())) {
                        categoryId = categories.get(i).getId();
                    }
                }
                // Checks run in order category, title, contents, and only the first failure is
                // toasted.
                if (TextUtils.isEmpty(categoryId)) {
                    CustomToastUtils.showShortToast("请选择圈子分类");
                } else if (TextUtils.isEmpty(title)) {
                    CustomToastUtils.showShortToast("请输入圈子标题");
                } else if (TextUtils.isEmpty(contents)) {
                    CustomToastUtils.showShortToast("请输入圈子详细内容");
                } else {
                    // With no images, the post goes out at once with an empty URL string.
                    if (adapter.getData().size() == 0) {
                        submitCircle();
                    } else {
                        dismissDialog();
                        // Counters are reset before uploads start so counts from an earlier,
                        // unfinished attempt do not reach the completion check.
                        uploadedCount = 0;
                        uploadedUrls.clear();
                        // One compression and upload starts per image without waiting; completion
                        // is detected by count, not order.
                        for (LocalMedia picture : adapter.getData()) {
                            compressAndUpload(picture.getRealPath());
                        }
                    }
                }
                break;
        }
    }

    private void showCategoryPicker(TextView textView, List<String> categoryNames) {
        // The categories in a bottom picker; the picked name goes into the label, which submit
        // matches to its id.
        categoryPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> textView.setText(categoryNames.get(options1)))
                .setLayoutRes(R.layout.layout_picker_view_select_code, v -> {
                    ((TextView) v.findViewById(R.id.tv_tile)).setText("圈子分类");
                    // returnData fires the builder's select listener, which writes the chosen name
                    // into the label, then the picker closes.
                    v.findViewById(R.id.tv_submit).setOnClickListener(view -> {
                        categoryPicker.returnData();
                        categoryPicker.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(view -> categoryPicker.dismiss());
                }).build();
        // Options come from categoryNames, so option index i is categoryNames.get(i).
        categoryPicker.setPicker(categoryNames);
        categoryPicker.show();
    }

    /**
     * 上传图片并提交帖子信息
     */
    private void compressAndUpload(String path) {
        // A path containing "http" counts as already uploaded: it is added to the URLs without a
        // request, under the same completion check as onUploadSuccess.
        if (path.contains("http")) {
            uploadedCount++;
            uploadedUrls.add(path);
            if (uploadedCount == adapter.getData().size()) {
                cancelDialog();
                submitCircle();
            }
        } else {
            // 本地图片先压缩再上传
            Luban.with(context)
                    .load(path)
                    .ignoreBy(100)
                    .putGear(3)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIFs are excluded from compression; ignoreBy(100)
                            // leaves files under Luban's 100 size threshold as they are.
                            return (!TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
                        }
                    }).setCompressListener(
                            new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed file is sent as Base64 through uploadFile;
                                    // its URL comes back through onUploadSuccess.
                                    String imageBase64 = CommonUtils2.readFileAsBase64Safe(file.getPath());
                                    presenter.uploadFile(imageBase64);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed image never advances uploadedCount, so this attempt
                                    // does not reach submitCircle.
                                    cancelDialog();
                                    CustomToastUtils.showShortToast("图片处理失败，请重试");
                                }
                            }).launch();
        }
    }

    private void submitCircle() {
        String urls = "";
        // Joins URLs with ";" and drops the trailing one: ["a", "b"] becomes "a;b;" and then
        // "a;b"; no URLs leaves "".
        if (uploadedUrls.size() > 0) {
            for (int i = 0; i < uploadedUrls.size(); i++) {
                urls += uploadedUrls.get(i) + ";";
            }
            urls = urls.substring(0, urls.length() - 1);
        }
        Log.e("aaaaa", urls);
        // Only a new post ("0") is sent to createCircle.
        if (TextUtils.equals(circleId, "0")) {
            presenter.createCircle(categoryId, title, contents, urls);
        }
    }

    // 上传计数
    private int uploadedCount = 0;
    private List<String> uploadedUrls = new ArrayList<>();

    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览删除按钮回调
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // The position comes from the picker's preview; Bundle.getInt gives 0 when the
                    // key is missing, and the item at that position is removed from the grid.
                    int position = extras.getInt("position");
                    getAdapterFrom(AddCircleActivity.this).remove(position);
                    getAdapterFrom(AddCircleActivity.this).notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same action string as the registration in initWidgets.
        BroadcastManager.getInstance(context).unregisterReceiver(deleteReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
    }
}
