/*
 * A profile screen that loads the user through the presenter at start and lets each field be
 * changed. Each change path writes the new value into its TextView and then calls saveUserInfo.
 * saveUserInfo reads every TextView plus avatarUrl and gaokaoRegNo and sends the full profile to
 * updateUserInfo, so the TextViews act as the form's state. Nickname, email and the mTvRatify_card
 * value are edited in EdittextActivity, where request and result codes 301–303 match the type. Sex
 * uses a picker, and a phone change reloads the profile. An avatar goes gallery, crop, Base64,
 * uploadAvatar, onUploadSuccess, save. WeChat binding runs UMShareAPI authorization, then a
 * platform-info fetch for the unionid, then bindWechat.
 */
package com.talvador.edu.main.tab5.person;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.camera.CustomCameraType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.main.tab5.person.changePhone.ChangePhoneActivity;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.PermissionUtils;
import com.talvador.edu.widget.CircleImageView;
import com.talvador.edu.widget.pictureSelector.GlideEngine;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.talvador.edu.main.tab2.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonActivity extends BaseActivity<PersonContract.PersonView, PersonContract.PersonPresenter> implements PersonContract.PersonView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvHead)
    public CircleImageView mIvHead;
    @BindView(R.id.mTvNickname)
    public TextView mTvNickname;
    @BindView(R.id.mTvEmail)
    public TextView mTvEmail;
    @BindView(R.id.mTvPhone)
    public TextView mTvPhone;
    @BindView(R.id.mTvRatify_card)
    public TextView mTvRatify_card;
    @BindView(R.id.mTvBinding)
    public TextView mTvBinding;
    @BindView(R.id.mTvUnBinding)
    public TextView mTvUnBinding;
    @BindView(R.id.mTvSex)
    public TextView mTvSex;

    private Bundle bundle;
    private PictureSelectorUIStyle pictureStyle;
    /**
     * The current avatar URL, from showUserInfo or from an upload. It is sent with every save so
     * that editing another field keeps the avatar.
     */
    private String avatarUrl = "";
    /**
     * Empty means no WeChat binding. It picks which binding label is shown and whether tapping the
     * binding row starts authorization.
     */
    private String unionId = "";
    private List<String> sexOptions = new ArrayList<>();
    /**
     * Kept as a field so the custom header buttons, built inside the builder's callback, can reach
     * the finished picker.
     */
    private OptionsPickerView<String> pickerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_person;
    }

    @Override
    public void initWidgets() {
        pictureStyle = PictureSelectorUIStyle.ofSelectTotalStyle();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Only the names are copied, so sexOptions ends up holding the two labels in this order.
        // The picker's index 0 is the first of them.
        List<CategoryEntity> sexs = new ArrayList<>();
        sexs.add(new CategoryEntity("男", ""));
        sexs.add(new CategoryEntity("女", ""));
        for (int i = 0; i < sexs.size(); i++) {
            sexOptions.add(sexs.get(i).getCategory_name());
        }
        // The result comes back through showUserInfo.
        presenter.loadUserInfo();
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
                finish();
            }
        });
        mTvTitle.setText("个人资料");
    }

    @Override
    public PersonContract.PersonPresenter createPresenter() {
        return new PersonPresenter(context);
    }

    @Override
    public PersonContract.PersonView createView() {
        return PersonActivity.this;
    }

    @Override
    public void showUserInfo(UserEntity data) {
        // A null entity leaves every field as it was.
        if (data != null) {
            //头像
            avatarUrl = data.getPortrait();
            ImageLoader.with(context).load(avatarUrl).placeholder(R.mipmap.icon_head)
                    .error(R.mipmap.icon_head).into(mIvHead);
            //昵称
            mTvNickname.setText(data.getNickname());
            //性别
            mTvSex.setText(data.getSex());
            //手机号
            mTvPhone.setText(data.getPhone());
            //邮箱
            mTvEmail.setText(data.getEmail());
            mTvRatify_card.setText(data.getRatify_card());
            // Not shown on screen; kept only so saveUserInfo can send it back unchanged.
            gaokaoRegNo = data.getGaokao_reg_no();

            unionId = data.getUnionid();
            // Null or empty unionid counts as unbound and shows mTvUnBinding; any other value
            // shows mTvBinding.
            if (TextUtils.isEmpty(unionId)) {
                mTvBinding.setVisibility(View.GONE);
                mTvUnBinding.setVisibility(View.VISIBLE);
            } else {
                mTvBinding.setVisibility(View.VISIBLE);
                mTvUnBinding.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showWeChatBound() {
        // unionId was already set in the authorization callback before bindWechat was called, so
        // only the labels change here.
        mTvBinding.setVisibility(View.VISIBLE);
        mTvUnBinding.setVisibility(View.GONE);
    }

    @Override
    public void onUploadSuccess(UploadEntity data) {
        // The URL is stored before saveUserInfo, so the saved profile points at the new upload.
        avatarUrl = data.getPic_url();
        ImageLoader.with(context).load(avatarUrl).into(mIvHead);
        saveUserInfo();
    }

    public static final int REQUEST_CODE_CHOOSE = PictureConfig.CHOOSE_REQUEST;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery result is checked against RESULT_OK. The editor screen returns 301, 302
        // or 303 as the result code itself, so those branches compare resultCode, not requestCode.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String fileContents = "";
                // Only the first item is read, since the gallery allows exactly one pick. When
                // cropping happened the cropped file is read, otherwise the original path.
                if (selectList.get(0).isCut()) {
                    fileContents = CommonUtils2.readFileAsBase64Safe(selectList.get(0).getCutPath());
                } else {
                    fileContents = CommonUtils2.readFileAsBase64Safe(selectList.get(0).getRealPath());
                }

                presenter.uploadAvatar(fileContents);
            }
        } else if (resultCode == 301 && data != null) {
            //昵称
            mTvNickname.setText(data.getStringExtra("content"));
            // The TextView is updated first because saveUserInfo takes its values from the
            // TextViews.
            saveUserInfo();
        } else if (resultCode == 302 && data != null) {
            //邮箱
            mTvEmail.setText(data.getStringExtra("content"));
            saveUserInfo();
        } else if (resultCode == 303) {
            mTvRatify_card.setText(data.getStringExtra("content"));
            saveUserInfo();
        } else if (resultCode == 1026) {
            // A result code of 1026 refreshes the whole profile from the presenter instead of
            // saving it here.
            presenter.loadUserInfo();
        }
    }

    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayHead: //头像
                // Without both storage permissions an explanation dialog comes first; its button
                // then starts the runtime request.
                if (!PermissionUtils.hasPermissions(this, storagePermissions)) {
                    showPermissionDialog();
                } else {
                    openGallery();
                }
                break;
            case R.id.mLayNickname: //昵称
                bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("content", mTvNickname.getText().toString());
                // The "type" string selects the editor mode, and the current text is passed as
                // "content" so the editor starts with it.
                navigateForResultWithBundle(EdittextActivity.class, 301, bundle);
                break;
            case R.id.mLaySex:  //性别
                showOptionsPicker(mTvSex, sexOptions, "选择性别");
                break;
            case R.id.mLayEmail:    //邮箱
                bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("content", mTvEmail.getText().toString());
                navigateForResultWithBundle(EdittextActivity.class, 302, bundle);
                break;
            case R.id.mLayPhone: //手机号
                startActivityForResult(new Intent(context, ChangePhoneActivity.class), 1026);
                break;
            case R.id.mLayCard:
                bundle = new Bundle();
                bundle.putString("type", "3");
                bundle.putString("content", mTvRatify_card.getText().toString());
                navigateForResultWithBundle(EdittextActivity.class, 303, bundle);
                break;
            case R.id.mLayBinding:  //绑定微信
                // When already bound, tapping only shows a toast.
                if (TextUtils.isEmpty(unionId)) {
                    authorize(SHARE_MEDIA.WEIXIN);
                } else {
                    CustomToastUtils.showShortToast("您已绑定微信");
                }

                break;
            default:
                break;
        }
    }

    //选择性别
    private void showOptionsPicker(TextView textView, List<String> options, String title) {
        //条件选择器
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // options1 indexes the single options list; options2 and options3 go unused because
            // only one level is set. For example, index 1 writes the second label and then saves.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(options.get(options1));
                saveUserInfo();
            }
        }).setContentTextSize(15)
                .setLineSpacingMultiplier(14.0F)
                .setTextColorOut(ContextCompat.getColor(context, R.color.c_999))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.c_333))
                .setDividerColor(ContextCompat.getColor(context, R.color.xt_bg))
                .setLayoutRes(R.layout.layout_picker_view_select_code, new CustomListener() {   //自定义顶部布局
                    @Override
                    public void customLayout(View v) {
                        TextView mTvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                        TextView mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView mTvTile = (TextView) v.findViewById(R.id.tv_tile);
                        mTvTile.setText(title);
                        mTvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position, and only then is the picker closed.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        mTvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        pickerView.setPicker(options);
        // The wheel always starts on index 0, whatever the current value is.
        pickerView.setSelectOptions(0);
        pickerView.show();
    }

    //微信授权
    private void authorize(SHARE_MEDIA platform) {
        UMShareAPI.get(context).doOauthVerify(PersonActivity.this, platform, authListener);
    }

    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The authorization data is ignored; a second call fetches the platform info, which
            // holds the unionid.
            UMShareAPI.get(context).getPlatformInfo(PersonActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.e("unionid", String.valueOf(map.get("unionid")));
                    // unionId is set before the server call, so a later tap on the binding row
                    // already counts as bound.
                    unionId = map.get("unionid");
                    presenter.bindWechat(unionId);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    CustomToastUtils.showShortToast("获取微信信息失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Every authorization error shows this same toast.
            CustomToastUtils.showShortToast("您的手机没有安装该应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            CustomToastUtils.showShortToast("您取消了授权");
        }
    };

    /**
     * Opens a single-image gallery with the camera off. The chosen image is cropped 1:1 under a
     * circular dimmed layer and compressed, and the result arrives in onActivityResult under
     * REQUEST_CODE_CHOOSE.
     */
    private void openGallery() {
        //全部，图片，视频，音频，分别使用：PictureMimeType.ofAll()，ofImage()，ofVideo()，ofAudio()
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createEngine())
                .setPictureUIStyle(pictureStyle)
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .isMaxSelectEnabledMask(true)
                .isGetOnlySandboxDirectory(false)// 是否只获取SD卡下的沙盒目录
                .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                .setCaptureLoadingColor(ContextCompat.getColor(context, R.color.black))
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)// 最大视频选择数量
                .imageSpanCount(3)
                .isReturnEmpty(false)// 如果没有选择，直接返回
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                .isOriginalImageControl(false)// 是否显示原图按钮
                .isDisplayOriginalSize(false)//是否显示原图大小
                .isEditorImage(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCameraAudioFormat(".amr")
                .isEnableCrop(true)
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
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(REQUEST_CODE_CHOOSE);
    }

    //请求权限
    private void requestPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEachCombined emits one combined result for both permissions. It counts as granted
        // only when every one is granted; otherwise a toast shows and the app's system settings
        // page opens.
        rxPermission.requestEachCombined(storagePermissions).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Permission permission) {
                if (permission.granted) {
                    openGallery();
                } else {
                    CustomToastUtils.showShortToast("获取权限失败,请手动打开权限");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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

    private void showPermissionDialog() {
        // Nothing is requested until the dialog's button is clicked.
        PermissionDialog dialog = new PermissionDialog(context, "未允许示例APP获取存储空间权限，无法访问相册中的图片或视频");
        dialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                requestPermission();
            }
        });
        dialog.show();
    }

    private String getImageMimeType() {
        String imageMimeType = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageMimeType = "image/png";
        } else {
            imageMimeType = ".png";
        }
        return imageMimeType;
    }

    private String gaokaoRegNo = "";

    /**
     * Values are trimmed and all fields are sent together, including those that did not change.
     */
    private void saveUserInfo() {
        String nickname = mTvNickname.getText().toString().trim();
        String sex = mTvSex.getText().toString().trim();
        String email = mTvEmail.getText().toString().trim();
        String ratifyCard = mTvRatify_card.getText().toString().trim();

        presenter.updateUserInfo(avatarUrl, nickname, sex, email, ratifyCard, gaokaoRegNo);
    }

    @Override
    public void showError(int tipType) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the activity's lifecycle transformer to the presenter through the view contract.
        return bindToLifecycle();
    }
}
