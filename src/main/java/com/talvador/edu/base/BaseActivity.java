/*
 * Provides the shared skeleton for MVP screens: onCreate sets the layout, binds views, styles the
 * system bars, creates and links presenter and view, then calls the subclass hooks. It keeps the
 * screen in ActivityRegistry for its lifetime, throttles repeated launches of one target, nests
 * navigation extras, manages one loading dialog and reads code, message and data from JSON
 * strings.
 */
package com.talvador.edu.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity {

    public Context context;
    public P presenter;
    public V view;
    public ImmersionBar immersionBar;
    public InputMethodManager inputMethodManager;
    public View emptyView;
    public View errorView;
    private long lastLaunchTime;
    private String lastClassName;
    private LoadingDialog loadingDialog;
    public JsonParser jsonParser = new JsonParser();

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initWidgets();

    public abstract void initView();

    public abstract void initData();

    public abstract V createView();

    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Posts message 1 to the loading dialog but, unlike cancelDialog, keeps the reference.
     */
    public void dismissDialog() {

        if (loadingDialog != null) {
            loadingDialog.obtainMessage(1).sendToTarget();
        }

    }

    public void navigateTo(Class<?> clz) {

        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    public void navigateToWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            // Extras are nested under the key "bundle", so the target reads them with
            // getBundleExtra("bundle").
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    public void navigateForResult(Class<?> clz, int requestType) {
        Intent intent = new Intent(this, clz);
        startActivityForResult(intent, requestType);
    }

    public void navigateForResultWithBundle(Class<?> clz, int requestType, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivityForResult(intent, requestType);
    }

    /**
     * Returns whether the intent may be started; the same target is not started twice within 500ms.
     */
    public boolean shouldStartActivity(Intent intent) {
        final ComponentName component = intent.getComponent();
        String className;
        if (component != null) {
            className = intent.getComponent().getClassName();
        } else {
            if (intent.getAction() != null)
                className = intent.getAction();
            else
                return true;
        }
        // Refuses a repeat of the same class or action within 500 ms of the last attempt. Because
        // the time is refreshed even on refusal, rapid taps keep extending the block: attempts at
        // 1000, 1300 and 1700 ms give true, false, false.
        final boolean shouldStart = !className.equals(lastClassName) || lastLaunchTime < SystemClock.uptimeMillis() - 500;

        lastClassName = className;
        lastLaunchTime = SystemClock.uptimeMillis();

        return shouldStart;
    }

    @Override
    public void finish() {

        super.finish();
        // Runs after super.finish() and fetches the input method manager lazily, so it also works
        // for the early finish in onCreate, before that field is set.
        hideKeyboard();
    }

    public void cancelDialog() {

        if (loadingDialog != null) {
            loadingDialog.obtainMessage(2).sendToTarget();
            // Dropping the reference makes later dismiss and cancel calls do nothing until
            // showLoadingDialog runs again.
            loadingDialog = null;
        }

    }

    public String parseCode(String result) {
        try {
            JsonElement jsonElement = jsonParser.parse(result);
            // A numeric 2 prints as "2", but a string "2" keeps its quotes and does not match, so
            // only the numeric form forces logout and returns an empty string.
            if (TextUtils.equals("2", jsonElement.getAsJsonObject().get("code").toString())) {
                App.forceLogout();
                return "";
            }
            // Quotes are stripped, so {"code":"200"} and {"code":200} both give "200"; a missing
            // field throws inside the try and yields an empty string.
            return jsonElement.getAsJsonObject().get("code").toString().replace("\"", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String parseData(String result) {
        try {
            // Returns the data field as raw JSON text, ready for parseObject; a missing field
            // gives an empty string.
            return jsonParser.parse(result).getAsJsonObject().get("data").toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A launcher MAIN intent on an activity that is not its task's root is finished at once
        // instead of stacking another entry screen; the early return skips registration and all
        // setup below.
        if (!this.isTaskRoot()) {
            final Intent intent = this.getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                this.finish();
                return;
            }
        }
        ActivityRegistry.register(this, this.getClass());
        setContentView(getLayoutId());
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ButterKnife.bind(this); // 绑定 ButterKnife
        if (isImmersionEnabled()) {
            initImmersionBar();
        }

        // Each is created only if still null and linked only when both exist.
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (view == null) {
            view = createView();
        }

        if (presenter != null && view != null) {

            presenter.attachView(view);
        }
        // Placeholders are inflated without a parent so subclasses can attach them wherever
        // needed.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        errorView = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        initWidgets();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregistering an activity that was never registered, such as one finished early in
        // onCreate, does nothing.
        ActivityRegistry.unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showMessage(final AppCompatActivity activity, String msg) {
    }

    public String parseMessage(String result) {
        try {
            return jsonParser.parse(result).getAsJsonObject().get("message").toString().replace("\"", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public <T> T parseObject(String json, Type type) {
        Gson gson = new Gson();
        T result = null;
        try {
            // Returns null when Gson cannot map the text to the type.
            result = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public P getPresenter() {
        return presenter;
    }

    public <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Each start reaching this overload, navigateForResult included, passes the throttle; a
        // refused start is dropped silently and returns no result.
        if (shouldStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void initImmersionBar() {
        //在BaseActivity里初始化
        immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.white).init();
    }

    public void showLoadingDialog(DialogListener listener, boolean cancelable, String content) {
        loadingDialog = new LoadingDialog(context, listener, cancelable, content);
    }

}
