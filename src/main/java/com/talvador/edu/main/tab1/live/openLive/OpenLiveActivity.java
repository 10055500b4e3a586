/*
 * Lets the user pick one cover picture, compress it, upload it and then ask the server to open a
 * live room with that cover. Tapping the cover opens the picker. Its result reaches
 * onActivityResult, which passes the chosen path to compressAndUpload. That method turns the
 * compressed file into Base64 and calls presenter.uploadImage. The presenter answers through
 * showUploadResult, which stores the returned URL in coverUrl and shows it. The start button then
 * calls presenter.createRoom, but only when agreeChecked is true and coverUrl is not empty; these
 * two fields are the only state the click handlers share.
 */
package com.talvador.edu.main.tab1.live.openLive;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.camera.CustomCameraType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.pictureSelector.GlideEngine;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as its own MVP view (createView returns this) and builds the presenter that does the
 * network calls for this screen.
 */
public class OpenLiveActivity extends BaseActivity<OpenLiveContract.OpenLiveView, OpenLiveContract.OpenLivePresenter> implements OpenLiveContract.OpenLiveView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvCover)
    public ImageView mIvCover;
    @BindView(R.id.mIvAgree)
    public ImageView mIvAgree;


    private PictureParameterStyle pictureParameterStyle;
    private PictureSelectorUIStyle pictureUIStyle;

    /**
     * Starts as true, so the agreement counts as accepted until the user taps the toggle; the
     * start button checks it first.
     */
    private boolean agreeChecked = true;
    /**
     * Stays empty until an upload succeeds, and showUploadResult is the only place that sets it;
     * while it is empty, the start button shows a toast instead of creating a room.
     */
    private String coverUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_open_live;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {
        // Built once here and reused on every gallery open. openGallery reads pictureUIStyle, so
        // this must run before the cover can be tapped.
        pictureUIStyle = PictureSelectorUIStyle.ofSelectTotalStyle();
        pictureParameterStyle = PictureParameterStyle.ofSelectTotalStyle();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow just closes the screen; no result is set for the caller.
                finish();
            }
        });
        mTvTitle.setText("我要直播");
    }

    @Override
    public OpenLiveContract.OpenLivePresenter createPresenter() {
        // The presenter keeps this activity context for its requests and toasts.
        return new OpenLivePresenterImpl(context);
    }

    /**
     * Opens an image-only picker that allows exactly one picture, with crop off and compression
     * on. Its request code must match the case in onActivityResult, or the pick is dropped.
     */
    private void openGallery() {
        // 自由配置选项
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .setPictureUIStyle(pictureUIStyle)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .isGetOnlySandboxDirectory(false)
                // 设置相机支持类型 ALL ONLY_CAMERA ONLY_RECORDER
                .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                .setCaptureLoadingColor(ContextCompat.getColor(context, R.color.black))
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对拍照有效
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .isDisplayOriginalSize(false)// 设置原图是否显示图片大小
                .isEditorImage(false)// 是否编辑图片
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 选择模式为PictureConfig.SINGLE且isCamera为truez时是否立即返回
                .isPreviewImage(true)// 是否预览图片
                .isCamera(false)// 是否限制只允许拍照功能显示在工具栏
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setCameraImageFormat(".jpeg")// 拍照保存图片类型后缀
                .setCameraVideoFormat(".mp4")// 录制视频保存类型后缀
                .setCameraAudioFormat(".amr")// 录音音频保存类型后缀
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)// 同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(false)//是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .isCropDragSmoothToCenter(true)// 裁剪框或图片拖动时是否跟随滑动
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90)//裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST); // 结果回调
    }

    @Override
    public OpenLiveContract.OpenLiveView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        // Each request is wrapped with this lifecycle binding, so its subscription is tied to this
        // activity's lifecycle.
        return bindToLifecycle();
    }


    @Override
    public void showError(int type) {

    }

    @Override
    public void showUploadResult(UploadEntity data) {
        // A null result changes nothing: the cover image and coverUrl keep their earlier values,
        // so the start button stays blocked if no cover was ever stored.
        if (data != null) {
            // The server URL is stored, not the local file path, and it is what createRoom later
            // sends; it is kept even if the image then fails to load and the add icon is shown.
            coverUrl = data.getPic_url();
            ImageLoader.with(context)
                    .load(coverUrl)
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                    .error(R.mipmap.icon_live_add)
                    .placeholder(R.mipmap.icon_live_add)
                    .into(mIvCover);
        }
    }

    @Override
    public void showRoomCreated(NumEntity data) {

    }

    private String getImageMimeType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "image/png" : ".png";
    }

    /**
     * 压缩图片 上传
     * Luban.
     *
     * @param path the path
     */
    private void compressAndUpload(String path) {
        // Files under 100 KB are not compressed; onSuccess gets the resulting file, and its bytes
        // go to the server as Base64 text.
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Lowercasing makes the GIF check catch ".GIF" too; paths that fail this
                        // predicate are not compressed by Luban.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String base64 = CommonUtils2.readFileAsBase64Safe(file.getPath());
                        // The reply comes back asynchronously through showUploadResult, which is
                        // where coverUrl is set.
                        presenter.uploadImage(base64);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is uploaded here and coverUrl keeps its earlier value, so the
                        // user has to pick the picture again.
                        CustomToastUtils.showShortToast("封面图处理失败，请重新选择");
                    }
                }).launch();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing Intent is ignored, and the cover stays as it was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片、视频、音频选择结果回调
                    // Only the first item is used, which fits the picker's limit of one picture.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The cropped copy is used only when the item was cut. Crop is disabled in
                    // openGallery, so the real path is the usual branch.
                    if (selectList.get(0).isCut()) {
                        compressAndUpload(selectList.get(0).getCutPath());
                    } else {
                        compressAndUpload(selectList.get(0).getRealPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvAgreement:
                // Shows the agreement page in the app's web view, passing the address under the
                // "url" extra.
                startActivity(new Intent(context, MyWebViewActivity.class)
                        .putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=45")
                );
                break;

            case R.id.mIvCover:
                openGallery();
                break;

            case R.id.mIvAgree:
                // Each tap flips the flag, and the icon is updated to match, so what the user sees
                // matches what the start button checks.
                agreeChecked = !agreeChecked;
                mIvAgree.setImageResource(agreeChecked ? R.mipmap.icon_login_select : R.mipmap.icon_login_un_select);
                break;

            case R.id.mTvStartLive:
                // The agreement is checked before the cover, so a user who has neither sees only
                // the agreement toast.
                if (!agreeChecked) {
                    CustomToastUtils.showShortToast("请先阅读直播服务协议并勾选");
                } else if (TextUtils.isEmpty(coverUrl)) {
                    CustomToastUtils.showShortToast("请上传封面图");
                } else {
                    // Sends the uploaded server URL; the reply goes to showRoomCreated.
                    presenter.createRoom(coverUrl);
                }
                break;
        }
    }

}
