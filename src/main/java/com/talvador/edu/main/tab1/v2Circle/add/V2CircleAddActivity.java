/*
 * Lets the user write a circle post with text and a grid of up to nine chosen pictures, then sends
 * it through the circle presenter. Setup loads the link for the rules page and wires the picture
 * grid to the gallery, the preview and a delete broadcast. Gallery results replace the grid's
 * list. Submitting uploads each local picture after compression and counts finished uploads in
 * uploadedCount and uploadedUrls, which the upload callbacks share. Once the count matches the
 * grid size, submitPost joins the URLs and creates the post, and on success the screen returns
 * result code 1026 and closes.
 */
package com.talvador.edu.main.tab1.v2Circle.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.talvador.edu.entity.CircleIntroduceEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.main.tab1.v2Circle.V2CircleContract;
import com.talvador.edu.main.tab1.v2Circle.V2CirclePresenterImpl;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.PermissionUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.pictureSelector.AddPictureItem;
import com.talvador.edu.widget.pictureSelector.GlideEngine;
import com.talvador.edu.widget.pictureSelector.GridImageAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.talvador.edu.main.tab2.dialog.PermissionDialog;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Only the introduce, upload and create-circle callbacks of the view contract do work here; the
 * like, comment, vote, list and error callbacks are empty.
 */
public class V2CircleAddActivity extends BaseActivity<V2CircleContract.V2CircleView, V2CircleContract.V2CirclePresenter> implements V2CircleContract.V2CircleView, View.OnClickListener
{
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.et_title)
    public EditText et_title;
    @BindView(R.id.tv_title_num)
    public TextView tv_title_num;
    @BindView(R.id.rv_pic)
    public RecyclerView rv_pic;
    @BindView(R.id.tv_pic_num)
    public TextView tv_pic_num;
    @BindView(R.id.tv_rule)
    public TextView tv_rule;

    private PictureSelectorUIStyle uiStyle;
    private PictureParameterStyle parameterStyle;
    private GridImageAdapter picAdapter;
    /**
     * URL of the rules page passed to MyWebViewActivity; it stays empty until showCircleIntroduce
     * receives non-null data.
     */
    private String speakRule = "";
    private List<AddPictureItem> picItems = null;
    /**
     * Cap handed to the gallery as maxSelectNum; because the gallery is preloaded with the grid's
     * current pictures, it limits the total selection, not each pick.
     */
    private int maxPicNum = 9;
    /**
     * Trimmed post text taken in onClick and read by submitPost; initWidgets also copies it into
     * the editor.
     */
    private String title = "";

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        // The introduce result arrives later in showCircleIntroduce, which fills speakRule.
        presenter.getCircleIntroduce();
        showSoftInputDelayed();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("发布圈子");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initWidgets() {
        String ruleStr = "为打造健康积极有益的社区环境，请依据《乐学通APP圈子发言管理规定》合理规范发言~";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ruleStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red));
        // Colors characters 18 through 33 of ruleStr red; EXCLUSIVE_INCLUSIVE means text inserted
        // right at the span's end would join the colored run.
        spannableStringBuilder.setSpan(colorSpan, 18, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_rule.setText(spannableStringBuilder);
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens speakRule under the "url" extra; if tapped before the introduce result
                // arrives, the extra is still empty.
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", speakRule));
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 2000; for example, typing 5
                // characters gives 5/2000. It only displays the count.
                tv_title_num.setText(s.length() + "/2000");
            }
        });
        // Setting the text after the watcher is added fires afterTextChanged, so the counter
        // starts correct, for example 0/2000 for an empty title.
        et_title.setText(title);

        // Both styles come from the library's preset: uiStyle goes to the gallery and
        // parameterStyle to the preview.
        uiStyle = PictureSelectorUIStyle.ofSelectTotalStyle();
        parameterStyle = PictureParameterStyle.ofSelectTotalStyle();

        // 注册一个广播用于接收预览删除图片后 选中图片集合
        BroadcastManager.getInstance(context).registerReceiver(deleteReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
        picItems = new ArrayList<>();
        picItems.add(new AddPictureItem(true));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(layoutManager);
        // The guard keeps a second setup of the same RecyclerView from stacking another spacing
        // decoration and doubling the gaps.
        if (rv_pic.getItemDecorationCount() == 0) {
            rv_pic.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        // The adapter's getData() list is what the count label, the preview and the upload all
        // read, so every change to the grid goes through picAdapter.
        picAdapter = new GridImageAdapter(this, new GridImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // Without both storage permissions, a rationale dialog comes first and its button
                // leads to requestStoragePermission; otherwise the gallery opens at once.
                if (!PermissionUtils.hasPermissions(V2CircleAddActivity.this, storagePermissions)) {
                    showPermissionDialog();
                } else {
                    openPictureGallery();
                }
            }
        });

        picAdapter.setOnPicDeleteListener(new GridImageAdapter.OnPicDeleteListener() {
            @Override
            public void onPicDelete() {
                // Keeps the n/9 label in step when the grid's own delete control removes a
                // picture.
                updatePicCountText();
            }
        });

        picAdapter.setOnItemClickListener((v, position) -> previewPicture(v, position));
        rv_pic.setAdapter(picAdapter);
        updatePicCountText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v2_circle_add;
    }

    @Override
    public V2CircleContract.V2CirclePresenter createPresenter() {
        return new V2CirclePresenterImpl(context);
    }

    @Override
    public V2CircleContract.V2CircleView createView() {
        return this;
    }

    //定义删除广播，用于接收删除的位置来删除所选图片
    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                // A missing key reads as 0, so a broadcast without a position removes the first
                // picture.
                int position = bundle.getInt("position");
                // Removes the item from the adapter's data, then notifies only that slot so the
                // grid animates the removal before the count label refreshes.
                picAdapter.remove(position);
                picAdapter.notifyItemRemoved(position);

                updatePicCountText();
            }
        }
    };

    /**
     * 打开相册
     */
    private void openPictureGallery() {
        // Opens the picker for images only, with compression on and without crop or the in-app
        // camera. It is capped at maxPicNum and preloaded with the grid's pictures, so the
        // returned list is the whole new selection. The result comes back to onActivityResult
        // under CHOOSE_REQUEST.
        PictureSelector.create(V2CircleAddActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createInstance())
                .setPictureUIStyle(uiStyle)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .isGetOnlySandboxDirectory(false)
                .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                .setCaptureLoadingColor(ContextCompat.getColor(context, R.color.black))
                .maxSelectNum(maxPicNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)
                .isDisplayOriginalSize(false)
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
                .selectionData(picAdapter.getData())
                .cutOutQuality(90 )
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onCreateCircleSuccess() {
        // The launching screen receives result code 1026 before this one closes.
        setResult(1026);
        CustomToastUtils.showShortToast("发布成功,请等待后台审核");
        finish();
    }

    @Override
    public void onLikeSuccess(NumEntity data) {

    }

    @Override
    public void showError(int state) {

    }

    @Override
    public void showCircleList(BaseListEntity data) {

    }

    @Override
    public void showCircleIntroduce(CircleIntroduceEntity data) {
        if (data != null) {
            // A null result leaves speakRule as it was.
            speakRule = data.getSpeak_rule();
        }
    }

    @Override
    public void onCommentSuccess() {

    }

    @Override
    public void onUploadSuccess(UploadEntity data) {
        // Each upload success counts one picture and appends its returned URL; when the count
        // reaches the grid size, this callback closes the dialog and submits. With 3 pictures, the
        // third success triggers submitPost.
        uploadedCount++;
        uploadedUrls.add(data.getPic_url());
        if (uploadedCount == picAdapter.getData().size()) {
            cancelDialog();
            submitPost();
        }
    }

    @Override
    public void onVoteSuccess(V2CircleEntity data) {

    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Streams the presenter wraps with this transformer are bound to this activity's lifecycle
        // through the base class.
        return bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled, and request code 1001 is passed
        // over here.
        if (resultCode == RESULT_OK && data != null && requestCode != 1001) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //选择照片
                List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
                // setList replaces the grid's data with the returned selection, which already
                // includes earlier picks, so entries are not duplicated.
                picAdapter.setList(pictures);
                picAdapter.notifyDataSetChanged();

                updatePicCountText();
            } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
                PictureSelector.obtainMultipleResult(data);
            }
        }
    }

    /**
     * 刷新图片数量
     */
    private void updatePicCountText() {
        // Shows the grid size against a fixed 9; for example, 3 pictures gives 3/9.
        tv_pic_num.setText(picAdapter.getData().size() + "/9");
    }

    /**
     * 权限提示
     */
    private void showPermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(context,"未允许乐学通APP获取存储空间权限，无法访问相册中的图片或视频");
        permissionDialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                // The dialog's button starts the runtime permission request.
                requestStoragePermission();
            }
        });
        permissionDialog.show();
    }

    /**
     * 延迟弹出软键盘
     */
    private void showSoftInputDelayed() {
        // Runs once: the timer lasts 500 ms with a 1000 ms tick interval, so only onFinish does
        // work, about half a second after initData.
        new CountDownTimer(500L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The editor is made focusable and given focus first, because showSoftInput acts
                // on the focused view.
                et_title.setFocusable(true);
                et_title.setFocusableInTouchMode(true);
                et_title.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) et_title.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(et_title, 0);
            }
        }.start();
    }


    @Override
    public void onClick(View v) {
        // Only the submit id acts; the title is trimmed, so whitespace-only text is rejected as
        // empty before any upload starts.
        if (v.getId() == R.id.tv_submit) {
            title = et_title.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                CustomToastUtils.showShortToast("内容不能为空");
                return;
            }

            uploadPictures();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same action used in initWidgets, so delete broadcasts stop reaching
        // this screen's adapter.
        BroadcastManager.getInstance(context).unregisterReceiver(deleteReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
    }

    @SuppressLint("WrongConstant")
    private void requestStoragePermission() {
        // Requests both storage permissions together; RxPermissions emits a single true only when
        // every one is granted, which opens the gallery. Otherwise a toast appears and the app's
        // system settings page opens.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean granted) {
                        if (granted) {
                            openPictureGallery();
                        } else {
                            CustomToastUtils.showLongToast("获取权限失败,请手动打开权限");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI for this app makes the settings screen open on its
                            // details page.
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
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

    //预览图片
    private void previewPicture(View v, int position) {
        // Previews only when the grid holds items and the tapped one is not a video; deletions
        // made inside the preview come back through deleteReceiver.
        List<LocalMedia> selectList = picAdapter.getData();
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getMimeType();
            int mediaType = PictureMimeType.getMimeType(pictureType);
            if (mediaType != PictureConfig.TYPE_VIDEO) {
                PictureSelector.create(V2CircleAddActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(parameterStyle)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createInstance())
                        .openExternalPreview(position, selectList);
            }
        }
    }

    /**
     * Both permissions must be held before the add tile opens the gallery directly; the same pair
     * is requested in requestStoragePermission.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * 上传图片
     */
    private int uploadedCount = 0;
    /**
     * Shared with onUploadSuccess: uploadedCount counts finished pictures and uploadedUrls
     * collects their URLs, and uploadPictures resets both before each round.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private void uploadPictures() {
        // With no pictures, uploading is skipped and submitPost runs at once.
        if (picAdapter.getData().size() == 0) {
            submitPost();
        } else {
            dismissDialog();
            // The counters reset before the loop because remote entries below are counted
            // synchronously during it.
            uploadedCount = 0;
            uploadedUrls.clear();
            for (LocalMedia media : picAdapter.getData()) {
                compressAndUpload(media.getRealPath());
            }
        }
    }

    private void compressAndUpload(String url) {
        // Paths containing http count as already uploaded and are kept as they are. They are
        // appended during the loop, while local pictures are appended only when their upload
        // callback arrives, so a mixed list may not keep grid order.
        if (url.contains("http")) {
            uploadedCount++;
            uploadedUrls.add(url);
            if (uploadedCount == picAdapter.getData().size()) {
                cancelDialog();
                //全部上传完成开始提交
                submitPost();
            }
            return;
        }
        // Luban compresses in the background and leaves files under 100 KB as they are; the filter
        // also skips empty paths and GIFs.
        Luban.with(context)
                .load(url)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is sent as Base64, and the returned URL arrives
                        // later in onUploadSuccess.
                        String imgBase64 = CommonUtils2.readFileAsBase64Safe(file.getPath());
                        //上传图片
                        presenter.uploadFile(imgBase64);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression is not counted, so this round never reaches
                        // submitPost; submitting again resets the counters and retries every
                        // picture.
                        cancelDialog();
                        CustomToastUtils.showShortToast("图片压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * Joins uploadedUrls with semicolons and creates the post with the fixed arguments "1" and ""
     * plus the title. For example, [a, b] builds "a;b;", then cutting the trailing separator gives
     * "a;b"; no URLs gives an empty string.
     */
    private void submitPost(){
        String pics = "";
        if (uploadedUrls.size() > 0) {
            for (int i = 0; i < uploadedUrls.size(); i++) {
                pics += uploadedUrls.get(i) + ";";
            }
            pics = pics.substring(0, pics.length() - 1);
        }
        Log.e("aaaaa",pics);

        presenter.createCircle("1", "", title, pics);
    }
}
