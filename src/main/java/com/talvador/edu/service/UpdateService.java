/*
 * Started service that downloads an APK from the "FileSrc" extra URL on a worker thread. The file
 * is saved in the app's external files directory as "<AppName>.apk", a progress notification is
 * updated along the way, and the file is then handed to the package installer. The worker and the
 * main thread share apkPath, connection and the notification objects. Completion is signalled by
 * sending INSTALL_MESSAGE to a Handler built with the service on the main thread, whose callback
 * calls installApk. A failed download cancels the notification, shows a toast and stops the
 * service; installApk also stops it after launching the installer.
 */
package com.talvador.edu.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvador.edu.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    // 通知id
    private final int notificationId = 0;

    /**
     * Notifications on API 26 and later need a registered channel; this id ties the builder to the
     * one created in createNotificationChannel.
     */
    private static final String CHANNEL_ID = "messages";
    //下载路径
    private String apkPath;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    // 下载完成的消息
    private static int INSTALL_MESSAGE;
    //下载链接
    private String downloadUrl;
    //app名称
    private String appName;
    private static final String TAG = "UpdateService";
    /**
     * Assigned by the worker thread and disconnected in its finally block; each download
     * overwrites it.
     */
    private HttpURLConnection connection;

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // INSTALL_MESSAGE keeps its default 0, matching sendEmptyMessage below, and the
            // install runs only once apkPath has been set.
            if (msg.what == INSTALL_MESSAGE && !TextUtils.isEmpty(apkPath)) {
                installApk();
            }
            return false;
        }
    });

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only through onStartCommand.
        return null;
    }

    private void createNotificationChannel() {
        // The manager is fetched on every API level, so notify and cancel also work below API 26,
        // where no channel is created.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns 0 at once. The download itself runs on the new thread, and its result reaches the
     * service only through the handler.
     */
    private int downloadApk(final String appUrl) {

        try {
            createNotificationChannel();
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            notificationBuilder
                    .setSmallIcon(R.mipmap.icon_logo)
                    .setContentTitle("正在下载")
                    .setContentText("正在更新APP")
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true);

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    BufferedInputStream bis = null;
                    BufferedOutputStream bos = null;
                    try {
                        URL url = new URL(appUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        // A read stalled for 50 seconds throws and is handled like any other
                        // failure.
                        connection.setReadTimeout(50000);
                        // Asking for an uncompressed body keeps getContentLength meaningful for
                        // the progress calculation.
                        connection.setRequestProperty("Accept-Encoding", "identity");
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            bis = new BufferedInputStream(connection.getInputStream());
                            // getExternalFilesDir returns null when shared storage is unavailable;
                            // the resulting exception lands in the catch below.
                            File parents = new File(getApplicationContext().getExternalFilesDir(null).getPath());

                            if (!parents.exists()) {
                                parents.mkdirs();
                            }

                            // A null appName yields "null.apk" through string concatenation.
                            File apkFile = new File(parents, appName + ".apk");

                            if (!apkFile.exists()) {
                                apkFile.createNewFile();
                            }

                            //判断SD卡是否可用
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // The toast is posted to the main thread because this worker
                                // thread has no Looper. The download still goes on.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(UpdateService.this, "SD卡不可用~", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            FileOutputStream fos = new FileOutputStream(apkFile);
                            bos = new BufferedOutputStream(fos);
                            byte[] bytes = new byte[1024 * 8];
                            int len = 0;
                            int total = 0;
                            // getContentLength is -1 when the server sends no length, and progress
                            // updates are then skipped.
                            long contentLength = connection.getContentLength();
                            while ((len = bis.read(bytes)) != -1) {
                                bos.write(bytes, 0, len);
                                total += len;
                                if (contentLength > 0) {
                                    int progress;
                                    // Float division avoids integer truncation: 4,096,000 of
                                    // 8,192,000 bytes gives 0.5 × 100 = 50.
                                    progress = (int) ((float) total / contentLength * 100);

                                    notificationBuilder.setProgress(100, progress, false);
                                    notificationBuilder.setContentText("下载" + progress + "%");
                                    // This posts on every 8 KB chunk; setOnlyAlertOnce keeps sound
                                    // and vibration to the first post.
                                    notificationManager.notify(notificationId, notificationBuilder.build());

                                }
                            }
                            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("下载完成,点击安装"));
                            notificationManager.notify(notificationId, notificationBuilder.build());
                            // apkPath is set before the message is sent, so the handler's
                            // non-empty check passes.
                            apkPath = apkFile.getAbsolutePath();
                            Log.e(TAG, "下载路径:" + apkPath);
                            handler.sendEmptyMessage(INSTALL_MESSAGE);
                        } else {
                            // A non-200 reply is turned into an exception so it takes the same
                            // failure path as network errors.
                            throw new IOException("HTTP " + connection.getResponseCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Cancelling the notification, the toast and stopSelf run on the main
                        // thread through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notificationManager.cancel(notificationId);
                                Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                                stopSelf();
                            }
                        });
                    } finally {
                        if (bis != null) {
                            try {
                                bis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void installApk() {
        try {
            // 安装新版本的apk
            File parents = new File(getApplicationContext().getExternalFilesDir(null).getPath());
            // The path is rebuilt from appName here, while the pre-N branch below uses apkPath;
            // both name the same file.
            File apkFile = new File(parents, appName + ".apk");

            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUri = FileProvider.getUriForFile(UpdateService.this, "com.talvador.edu.FileProvider", apkFile);
                // The read grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                Log.e(TAG, "installAPK: " + contentUri);
            } else {
                install.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            }
            // NEW_TASK is set because a Service has no activity task to start into.
            startActivity(install);
            notificationManager.cancel(notificationId);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting the service after it was killed. With no
        // URL to fetch, the service stops at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle bundle = intent.getExtras();
        downloadUrl = bundle.getString("FileSrc");
        appName = bundle.getString("AppName");

        downloadApk(downloadUrl);
        // Service's default onStartCommand returns START_STICKY, so a killed service may be
        // restarted with the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }
}
