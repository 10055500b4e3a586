package com.talvador.edu.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talvador.edu.App;

import java.lang.reflect.Type;

/**
 * Presenter half of the MVP pair. BaseActivity and BaseFragment attach their view after creating
 * the presenter and detach it when they are destroyed, so view is null outside that span and every
 * reply checks it before use. The read helpers take the raw reply
 * {"code":..,"message":..,"data":..}; they do not catch, so a reply that is no JSON object throws
 * inside onNext, and ProgressObserver hands that to onError.
 */
public abstract class BasePresenter<V extends BaseView> {

    public V view;

    private JsonParser jsonParser = new JsonParser();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Returns the code without quotes, so 0 and "0" both give "0". A numeric 2 means the account
     * was signed in elsewhere: the user is logged out and "" is returned, as in BaseActivity.
     */
    public String getCode(String result) {
        String code = jsonParser.parse(result).getAsJsonObject().get("code").toString();
        if (TextUtils.equals("2", code)) {
            App.forceLogout();
            return "";
        }
        return code.replace("\"", "");
    }

    /**
     * Returns the JSON text of "data", ready for Gson.
     */
    public String getData(String result) {
        return jsonParser.parse(result).getAsJsonObject().get("data").toString();
    }

    /**
     * Returns the server's message without quotes.
     */
    public String getMessage(String result) {
        return jsonParser.parse(result).getAsJsonObject().get("message").toString().replace("\"", "");
    }

    /**
     * Parses the whole reply as type, e.g. BaseListEntity&lt;X&gt; from a TypeToken.
     */
    public <T> T getObject(String result, Type type) {
        return new Gson().fromJson(result, type);
    }
}
