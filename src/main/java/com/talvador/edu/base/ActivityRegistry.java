/*
 * Keeps a static map from activity class to one live instance, so any code can look up, test or
 * finish a screen by its class. Activities register on creation and unregister on destruction; a
 * second registration under the same class replaces the first, and finishAll walks entries in
 * insertion order before emptying the map.
 */
package com.talvador.edu.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registry Util
 */
public class ActivityRegistry {
    public static HashMap<Class<?>, Activity> registry = new LinkedHashMap<>();

    public static void register(Activity activity, Class<?> clazz) {
        registry.put(clazz, activity);
    }

    public static <T extends Activity> T get(Class<T> clazz) {
        return (T) registry.get(clazz);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static <T extends Activity> boolean isActive(Class<T> clazz) {
        Activity activity = get(clazz);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void unregister(Activity activity) {
        if (registry.containsValue(activity)) {
            // Removal keys on the runtime class, matching register(this, getClass()).
            registry.remove(activity.getClass());
        }
    }

    /**
     * Finishes all registered activities
     */
    public static void finishAll() {
        if (registry != null && registry.size() > 0) {
            for (Map.Entry<Class<?>, Activity> entry : registry.entrySet()) {
                if (!entry.getValue().isFinishing()) {
                    entry.getValue().finish();
                }
            }
        }
        registry.clear();
    }
}
