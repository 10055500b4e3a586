/*
 * Settings screen that shows the cache size and app version, and sends each row tap to one action:
 * a version check, clearing the cache, logout, account cancellation, feedback, live, or a web
 * page. Network actions call ApiClient's requestForUser on the IO scheduler, observe on the main
 * thread inside a ProgressObserver, and treat a reply code of "0" as success. Logout and account
 * cancellation both end in logout(), which clears the stored user ids, resets MainActivity when it
 * exists, and then opens LoginActivity. It has no presenter or view; createPresenter and
 * createView both return null.
 */
package com.talvador.edu.main.tab5.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.VersionEntity;
import com.talvador.edu.main.tab1.live.LiveActivity;
import com.talvador.edu.main.tab5.setting.feedback.FeedbackActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.service.UpdateDialog;
import com.talvador.edu.service.UpdateService;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.AppUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.LogUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Taps arrive through onClick, which switches on the row id. The four bound views are assigned by
 * SettingActivity_ViewBinding and set back to null by its unbind.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvCache)
    public TextView mTvCache;
    @BindView(R.id.mTvVersionName)
    public TextView mTvVersionName;

    /**
     * Used only as the tag for the debug log that compares version codes.
     */
    private static String TAG = SettingActivity.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Both reads share one try, so an exception from getCacheSize also skips the version
        // label, and any exception leaves both labels unchanged.
        try {
            mTvCache.setText(AppUtils.getCacheSize(context));
            // Adds a V before the version name, so a name of 2.3.1 is shown as V2.3.1.
            mTvVersionName.setText("V" + AppUtils.getVersionName(context));
        } catch (Exception e) {

        }
    }

    @Override
    public void initWidgets() {

    }


    /**
     * 配置沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        // The base setup runs first. The toolbar then becomes the title bar, with dark status-bar
        // text and a white navigation bar.
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        // The back arrow only finishes this activity, which returns the user to the screen that
        // launched it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("设置中心");
    }

    /**
     * This screen makes its requests directly from the activity, so it supplies no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Asks the server for the latest Android version for the current user and offers an update
     * when the server's ver_code is larger than the installed version code. The user id is sent
     * twice: as a URL parameter and as the second argument to requestForUser.
     */
    private void checkVersion() {
        // The installed code is read before the request, and the callback captures it for the
        // comparison.
        int versionCode = AppUtils.getVersionCode(context);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.version_getandroid, params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String it) {
                        // Only a code of "0" is handled. Any other code is dropped without a
                        // message, unlike checkUserForbidden, which shows the message as a toast.
                        if (TextUtils.equals(parseCode(it), "0")) {
                            // Lenient Gson accepts loosely formed JSON in the data part of the
                            // reply.
                            Gson gson = new GsonBuilder().setLenient().create();
                            VersionEntity versionEntity;
                            try {
                                versionEntity = gson.fromJson(parseData(it), VersionEntity.class);
                                if (versionEntity != null) {
                                    LogUtils.debug(TAG, "versionCode=" + versionCode + " Ver_code=" + versionEntity.getVer_code());
                                    // Ver_code arrives as a string and is parsed as an int. If the
                                    // installed code is 12, a server value of "13" shows the
                                    // dialog, while "12" or "11" does nothing.
                                    if (versionCode < Integer.parseInt(versionEntity.getVer_code())) {
                                        showUpdate(versionEntity.getApp_name(), versionEntity.getLink_url(), versionEntity.getNotice());
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                Log.e("JSON_PARSE", "Failed to parse JSON", e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public void onClick(View v) {
        // The three confirmation dialogs below follow one pattern: cancel only dismisses, and
        // confirm dismisses and then runs the action.
        switch (v.getId()) {
            case R.id.mLayCheck:
                checkVersion();
                break;
            case R.id.mLayCache:
                // The cache is cleared only after confirmation. The label is then set to 0KB
                // directly, without measuring the cache again.
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "确认清理吗？");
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
                        AppUtils.clearCache(context);
                        mTvCache.setText("0KB");
                    }
                });
                confirmDialog.show();
                break;

            case R.id.mLayAbout:
                // The about, agreement and service rows open the same site path in
                // MyWebViewActivity, passed as the url extra. They differ only in the id query
                // value: 40 here, 42 and 41 below.
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=40"));
                break;

            case R.id.mTvEdit:
                // Logout asks for confirmation and then calls logout() locally, with no server
                // request.
                ConfirmDialog logoutDialog = new ConfirmDialog(context, "", "确认退出登录吗？");
                logoutDialog.setCancelText("取消");
                logoutDialog.setConfirmText("确认");
                logoutDialog.setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                logoutDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                });
                logoutDialog.show();
                break;

            case R.id.mLayFeedback:
                navigateTo(FeedbackActivity.class);
                break;

            case R.id.mLayLogout:
                // Account cancellation first asks the server through checkUserForbidden. The local
                // logout happens only if the server replies with code 0.
                ConfirmDialog cancelAccountDialog = new ConfirmDialog(context, "", "注销后将无法登录");
                cancelAccountDialog.setCancelText("取消");
                cancelAccountDialog.setConfirmText("确认");
                cancelAccountDialog.setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                cancelAccountDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkUserForbidden();
                    }
                });
                cancelAccountDialog.show();
                break;

            case R.id.mLayLive:
                navigateTo(LiveActivity.class);
                break;

            case R.id.mLayAgreement:
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=42"));
                break;

            case R.id.mLayService:
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=41"));
                break;
        }
    }

    /**
     * Sends the current user id to the forbidden-check endpoint. On code "0" the user is logged
     * out locally. Any other code shows the server's message as a toast and keeps the user signed
     * in.
     */
    public void checkUserForbidden() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_forbidden, params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String it) {
                        if (TextUtils.equals(parseCode(it), "0")) {
                            logout();
                        } else {
                            CustomToastUtils.showShortToast(parseMessage(it));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * The steps run in this order: clear the push alias, empty both stored ids, reset the main
     * screen, then open LoginActivity and finish this screen. The home page is therefore refreshed
     * after the ids are already empty.
     */
    private void logout() {
        // Setting an empty alias through JPushInterface detaches the push alias from this device.
        // The result callback ignores its outcome.
        JPushInterface.setAlias(context, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        AppPreferences.requireInstance().setAppUserId("");
        AppPreferences.requireInstance().setUserId("");
        // MainActivity.instance can be null when the main screen is not alive. In that case only
        // the login screen is opened.
        if (MainActivity.instance !=null){
            MainActivity.instance.switchToPage(0);
            MainActivity.instance.refreshHomeFragment();
        }
        navigateTo(LoginActivity.class);
        finish();
    }

    /**
     * Shows the update dialog with the server's notice. The two cancel flags stop back presses and
     * outside taps from closing it.
     */
    private void showUpdate(String AppName, String link_url, String notice) {
        UpdateDialog dialog = new UpdateDialog(context, notice);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnConfirmListener(new UpdateDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String path) {
                // On confirm, UpdateService starts with the link as FileSrc and the app name as
                // AppName. The path passed to onConfirm is not used.
                Intent intent = new Intent(SettingActivity.this, UpdateService.class);//启动服务
                intent.putExtra("FileSrc", link_url);
                intent.putExtra("AppName", AppName);
                startService(intent);
            }
        });
        dialog.show();
    }
}
