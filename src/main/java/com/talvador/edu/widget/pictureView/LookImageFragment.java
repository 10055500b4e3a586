/*
 * Shows one image inside the browser pager and saves it to the shared picture collection. initView
 * creates the progress dialog and a PhotoViewAttacher, then starts loading imageUrl, which must
 * already be set through setImageUrl. The loaded, screen-sized bitmap is kept for saving.
 * requestPermissionAndSave shows the dialog and calls saveToGallery once storage access is
 * granted, and saveToGallery or its timer closes the dialog through dismissProgressDialog.
 * showSavePopup offers the same save from a bottom popup and dims the page with mViewTranslucent
 * while it is open.
 */
package com.talvador.edu.widget.pictureView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LookImageFragment extends BaseFragment {
    @BindView(R.id.image)
    public ImageView mImageView;
    @BindView(R.id.pb_loading_vpp)
    public ProgressBar pbLoading;
    // The loaded bitmap.
    private Bitmap bitmap;
    // The URL of the image to show.
    private String imageUrl;

    private PhotoViewAttacher photoViewAttacher;
    // Placeholder image resource id.
    public static int placeholderResId;
    public static boolean enableSave = true;
    private ProgressDialog progressDialog;

    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    private PopupWindow savePopupWindow;

    //保存图片到相册
    @androidx.annotation.RequiresApi(api = Build.VERSION_CODES.R)
    public void saveToGallery(Context context) {
        // A null bitmap means loading failed or has not finished yet, so the dialog opened by
        // requestPermissionAndSave is closed here.
        if (bitmap == null) {
            CustomToastUtils.showShortToast("图片加载失败，无法保存");
            dismissProgressDialog();
            return;
        }
        // Time to use as a filename suffix.
        long timeStamp = System.currentTimeMillis();
        // File name format
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        // The file name carries the local time to the second.
        String dateTimeString = dateFormat.format(new Date(timeStamp));
        // File name
        String fileName = String.format("Nimbus_%s.png", dateTimeString);
        Bitmap bitmap = this.bitmap;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "nimbus");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStamp / 1000); // 秒级时间戳
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp / 1000); // 秒级时间戳
// 设置到期时间
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000);
        // While IS_PENDING is 1, other apps do not see the entry, so a half-written PNG is not
        // listed.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();

        // The row is inserted before any bytes are written. On an IOException the catch deletes it
        // again, so no empty entry remains.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream))
                    throw new IOException("Failed to compress");
            }
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Video.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            // The success toast and dialog dismissal wait two seconds after the write. Dismissal
            // is skipped if the fragment has left its activity in the meantime. onTick does
            // nothing.
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    CustomToastUtils.showLongToast("成功保存到本地相册");
                    if (isAdded() && getActivity() != null)
                        dismissProgressDialog();
                }
            }.start();

        } catch (IOException e) {
            resolver.delete(uri, null);
            Log.d("Exception", e.toString());
            CustomToastUtils.showLongToast("保存失败：" + e.toString());
            dismissProgressDialog();
        }
    }

    //申请读写权限
    public void requestPermissionAndSave() {
        // Both storage permissions are requested together. requestEachCombined emits a single
        // Permission, and it is granted only when every requested permission is granted.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(permissions).subscribe(new Observer<Permission>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @androidx.annotation.RequiresApi(api = Build.VERSION_CODES.R)
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Permission permission) {
                if (permission.granted) {// 授权后保存
                    // The dialog is rebuilt here because dismissProgressDialog, onDestroyView and
                    // onDetach set the field to null after use.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage(getResources().getString(R.string.download_pic));
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    saveToGallery(activity);
                } else {
                    CustomToastUtils.showShortToast("您拒绝了文件权限，保存失败");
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_image;
    }

    @Override
    public void initView() {
        // Initialize the progress dialog
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getResources().getString(R.string.download_pic));
        progressDialog.setCanceledOnTouchOutside(false);

        // The attacher must exist before loading starts, because onResourceReady calls update on
        // it.
        photoViewAttacher = new PhotoViewAttacher(mImageView);
        // Set the tap listener for the ImageView
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                getActivity().finish();
            }
        });
        // With an empty or null URL, nothing is loaded and bitmap stays null, so a later save
        // reports a load failure.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(activity).asBitmap().load(imageUrl).dontAnimate()
                    .error(placeholderResId)
                    .placeholder(pbLoading.getProgressDrawable())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            bitmap = ScreenUtils.compressBitmap(resource, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                            mImageView.setImageBitmap(bitmap);
                            photoViewAttacher.update();// Update the attacher for the new image
                        }
                    });
        } else {
            mImageView.setImageResource(placeholderResId);
        }
    }

    @Override
    public void initData() {
        
    }

    @SuppressLint("WrongConstant")
    public void showSavePopup() {
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_save_pic, null);
        savePopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupWindow = contentView.findViewById(R.id.popupwindow);
        // The dim layer is shown before the popup and hidden only in the dismiss listener, so
        // every way of closing the popup also clears it.
        mViewTranslucent.setVisibility(View.VISIBLE);

        // A tap on the popup's root layout, outside the save button, closes it.
        popupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePopupWindow.dismiss();
            }
        });

        View mSaveTV = contentView.findViewById(R.id.tv_save);
        mSaveTV.setOnClickListener(new View.OnClickListener() {
            @androidx.annotation.RequiresApi(api = Build.VERSION_CODES.R)
            @Override
            public void onClick(View view) {
                // The popup closes first, and saving then follows the same permission path as the
                // download button.
                savePopupWindow.dismiss();
                // 请求权限并保存图片
                requestPermissionAndSave();
            }
        });

        savePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        savePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        savePopupWindow.setFocusable(true);
        // With a background drawable set and outside touches enabled, a tap outside the popup also
        // dismisses it and triggers the dismiss listener.
        savePopupWindow.setOutsideTouchable(true);
        savePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        savePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        savePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        savePopupWindow.update();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Only a dialog that is showing is dismissed here; onDetach dismisses and drops any dialog
        // that remains.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // 统一的进度对话框消失方法
    private void dismissProgressDialog() {
        // dismiss can throw once the window is gone. The finally block clears the field in every
        // case, so the next save builds a new dialog.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                // 确保 Activity 仍然存在
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    // When the fragment is detached or the activity is finishing, dismiss is
                    // skipped, but the field is still cleared by finally.
                    return;
                }
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Log.w("LookImageFragment", "Dialog not attached to window", e);
        } catch (Exception e) {
            Log.e("LookImageFragment", "Error dismissing dialog", e);
        } finally {
            progressDialog = null;
        }
    }

    public void setImageUrl(String imageUrl) {
        // Must be called before initView runs, because only initView reads imageUrl.
        this.imageUrl = imageUrl;
    }
}
