/*
 * Gives MVP fragments the same skeleton as the activity base: onCreateView inflates the layout,
 * binds views, creates and attaches presenter and view, inflates placeholders and then calls
 * initView and initData. onDestroyView undoes the presenter link and the view binding, and onPause
 * hides the keyboard. It also manages one loading dialog and offers navigation and JSON field
 * helpers; unlike the activity versions, the parse helpers here let exceptions reach the caller.
 */
package com.talvador.edu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.Type;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {

    /**
     * Holds the host activity, set in onCreateView; it stays null until the view is first created,
     * so the dialog and navigation helpers need a created view.
     */
    public Context activity;
    public P presenter;
    public V view;
    private Unbinder unbinder;
    public ImmersionBar immersionBar;
    public InputMethodManager inputMethodManager;
    public View emptyView;
    public View errorView;
    private LoadingDialog loadingDialog;
    public JsonParser jsonParser = new JsonParser();

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    public abstract V createView();


    public void cancelDialog() {

        if (loadingDialog != null) {
            loadingDialog.obtainMessage(2).sendToTarget();
            loadingDialog = null;
        }

    }


    public String parseCode(String result) {
        // A numeric code 2 forces logout and returns an empty string; other codes come back with
        // quotes stripped. Malformed JSON or a missing code field throws.
        if (TextUtils.equals("2", jsonParser.parse(result).getAsJsonObject().get("code").toString())) {
            App.forceLogout();
            return "";
        }
        return jsonParser.parse(result).getAsJsonObject().get("code").toString().replace("\"", "");
    }

    public String parseData(String result) {
        // Returns the data field as JSON text for parseObject; a missing field throws
        // NullPointerException.
        return jsonParser.parse(result).getAsJsonObject().get("data").toString();
    }

    public String parseMessage(String result) {
        return jsonParser.parse(result).getAsJsonObject().get("message").toString().replace("\"", "");
    }

    public <T> T parseObject(String json, Type type) {
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public P getPresenter() {
        return presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this,view); //绑定 ButterKnife
        // The host is read here, once attached, because the input method lookup and the
        // placeholder inflation below need a context.
        activity = getActivity();
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (this.view == null) {
            this.view = createView();
        }

        if (presenter != null && view != null) {
            presenter.attachView(this.view);
        }

        emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, null);
        errorView = LayoutInflater.from(activity).inflate(R.layout.error_view, null);
        // initView and initData run before the view is returned, so they must not rely on
        // getView(), which is still null at this point.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Detaching in onDestroyView matches the view's lifetime, since the fragment can outlive
        // its view on the back stack; the kept presenter is reattached when onCreateView runs
        // again.
        if (presenter != null) {

            presenter.detachView();

        }
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onPause() {

        super.onPause();
        hideKeyboard();

    }

    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void initImmersionBar() {
        //在BaseFragment里初始化
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    public void showLoadingDialog(DialogListener listener, boolean cancelable, String content) {
        loadingDialog = new LoadingDialog(activity, listener, cancelable, content);
    }

    /**
     * Posts message 1 but keeps the reference; cancelDialog posts 2 and drops it.
     */
    public void dismissDialog() {

        if (loadingDialog != null) {
            loadingDialog.obtainMessage(1).sendToTarget();
        }

    }

    public void navigateTo(Class<?> clz) {

        Intent intent = new Intent(activity, clz);
        startActivity(intent);
    }

    /**
     * Nests extras under the key "bundle", as the activity helpers do.
     */
    public void navigateToWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    public void navigateForResult(Class<?> clz, int requestType) {
        Intent intent = new Intent(activity, clz);
        startActivityForResult(intent, requestType);
    }

    public void navigateForResultWithBundle(Class<?> clz, int requestType, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivityForResult(intent, requestType);
    }
}
