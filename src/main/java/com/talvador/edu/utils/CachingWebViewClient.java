package com.talvador.edu.utils;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Keeps the HTML of a finished page in the caller's cache under the caller's key, so the next
 * showing of the same page loads it with loadDataWithBaseURL instead of fetching it again.
 */
public class CachingWebViewClient extends WebViewClient {

    private final String key;
    private final Map<String, String> cache;

    public CachingWebViewClient(String key, Map<String, String> cache) {
        this.key = key;
        this.cache = cache;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript("document.documentElement.outerHTML", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The page's HTML arrives as a JSON string literal; "null" or an empty result is
                // not cached.
                if (value == null) {
                    return;
                }
                JsonElement element = JsonParser.parseString(value);
                if (element.isJsonPrimitive()) {
                    cache.put(key, element.getAsString());
                }
            }
        });
    }
}
