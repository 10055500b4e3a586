/*
 * Sets up the application process and holds app-wide helpers that other code calls statically.
 * When the class loads, it registers default header and footer factories for every
 * SmartRefreshLayout. In onCreate it stores the application context, gives each process its own
 * WebView data directory, installs a crash handler that logs and kills the process, then
 * initializes preferences and the main-thread handler. The static login helpers read and write
 * user fields through AppPreferences, so they work only after onCreate has run. saveLoginUser and
 * forceLogout mirror each other: one stores the ids and sets the push alias, the other clears
 * both.
 */
package com.talvador.edu;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvador.edu.base.ActivityRegistry;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.AppUtils;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.MainThreadHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.util.List;
import java.util.Set;

public class App extends MultiDexApplication implements ComponentCallbacks2 {
    static {
        /**
         * 全局设置默认的 SmartRefreshHeader
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                // This runs on every header creation, so every refresh layout in the app gets the
                // same colour resources.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new ClassicsHeader(context);

            }


        });

        /**
         * 全局设置默认的 Footer
         */
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The drawable size is 20 for the footer's icons, and the setter returns the
                // footer itself.
                return new ClassicsFooter(context).setDrawableSize(20.0f);
            }
        });
    }

    /**
     * These are process-wide mutable statics, so they return to their defaults whenever the
     * process restarts.
     */
    public static String selectedTab = "0";
    /**
     * 默认 status = -99
     */
    public static int status = -99;
    /**
     * 应用上下文
     */
    private static Context appContext;

    /**
     * 获取用户id
     *
     * @return user id
     */
    public static String getAppUserId() {
        // This needs AppPreferences.initialize to have run in initLibraries first.
        return AppPreferences.requireInstance().getAppUserId();
    }

    /**
     * 应用程序上下文
     *
     * @return app context
     */
    public static Context getAppContext() {
        // This stays null until onCreate assigns it.
        return appContext;
    }

    /**
     * 取得当前进程的名字。
     *
     * @return 当前进程名
     */
    public static String getProcessName(Context context) {
        // 通过当前进程id在正在运行的应用进程列表中查找当前进程名称

        // pid即Process ID，是应用进程的唯一标识。
        int pid = Process.myPid();
        // For example, if myPid is 1234 and the running list holds an entry with pid 1234 named
        // "app:push", the loop returns "app:push".
        ActivityManager mActivityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 正在运行的应用进程列表
        List<ActivityManager.RunningAppProcessInfo> appProcessList =
                mActivityManager.getRunningAppProcesses();
        // 遍历查找当前进程
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // When no entry matches, the result is null, and onCreate then skips setting the WebView
        // suffix.
        return null;
    }

    /**
     * 读取夜间模式标记
     */
    public static boolean isNightMode() {
        return AppPreferences.requireInstance().getIsNight();
    }

    /**
     * 获取应用版本信息
     *
     * @return App VersionCode
     */
    public static String getVersionCode() {
        // The numeric version code becomes a String through concatenation with an empty string.
        return AppUtils.getVersionCode(appContext) + "";
    }

    /**
     * 获取Token信息
     *
     * @return App Token
     */
    public static String getToken() {
        return AppPreferences.requireInstance().getVipUrl();
    }

    public static void forceLogout() {
        // The body runs only when isRepeatedLogout() returns false.
        if (!ClickUtils.isRepeatedLogout()) {
            // The steps run in this order: toast, finish every registered activity, clear the push
            // alias, blank both stored ids, and open login. Once the app user id is blank,
            // isLoggedIn returns false.
            CustomToastUtils.showLongToast("您的账号已在其他地方登录，您被迫下线。");
            ActivityRegistry.finishAll();
            // An empty alias unbinds the device, and the result passed to the callback is ignored.
            JPushInterface.setAlias(appContext, "", new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                }
            });
            AppPreferences.requireInstance().setAppUserId("");
            AppPreferences.requireInstance().setUserId("");
            Intent loginIntent = new Intent();
            loginIntent.setClass(appContext, LoginActivity.class);
            // NEW_TASK is required because the launch comes from the application context rather
            // than an activity.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(loginIntent);
        }
    }

    private final String logTag = "App";
    public static Activity currentActivity;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // Android P 起多进程使用 WebView 需要为每个进程设置不同的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and later, the suffix must be set before any WebView is used in this process.
            String processName = getProcessName(appContext);
            if (!TextUtils.isEmpty(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        /**
         * 注册报错处理器
         */
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // The crash handler is installed before the libraries start, so failures during their
        // startup are caught too.
        initLibraries();
    }

    private void initLibraries() {
        JCollectionAuth.setAuth(appContext, false);
        // AppPreferences must be initialized before any of the static helpers call
        // requireInstance.
        AppPreferences.initialize(this);
        MainThreadHandler.init();
    }


    public static boolean isLoggedIn() {
        // A user counts as logged in only when the stored app user id is non-empty.
        return !TextUtils.isEmpty(AppPreferences.requireInstance().getAppUserId());
    }

    public static boolean isAuthorized() {
        // Only the exact string "1" returns true, so null or any other value returns false.
        if (TextUtils.equals(AppPreferences.requireInstance().getIsVip(), "1")) {
            return true;
        } else
            return false;
    }

    public static void saveLoginUser(UserEntity userEntity) {
        // The push alias uses getId, while login state is tracked by the separately stored app
        // user id.
        JPushInterface.setAlias(App.getAppContext(), userEntity.getId(), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {

            }
        });

        AppPreferences.requireInstance().setAppUserId(userEntity.getApp_user_id());
        AppPreferences.requireInstance().setUserId(userEntity.getId());
        AppPreferences.requireInstance().setNickname(userEntity.getNickname());
        AppPreferences.requireInstance().setPortrait(userEntity.getPortrait());
        AppPreferences.requireInstance().setUserPhone(userEntity.getPhone());


    }


    public class CrashHandler implements Thread.UncaughtExceptionHandler {
        private CrashHandler() {
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Log.e("AppCrashed", "删除原因=", ex);
            // The previous default handler is not called, so after logging, the process ends here
            // with exit code 1.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
