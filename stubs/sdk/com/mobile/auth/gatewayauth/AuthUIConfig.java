/*
 * Stand-in for the Aliyun number authentication SDK's AuthUIConfig, which no registry serves.
 * Written from the app's calls only: the look of the one-key login page, kept as name -> value
 * (the stand-in never shows that page). Where a setter is called twice, the later value is kept.
 */
package com.mobile.auth.gatewayauth;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The builder keeps each setter's argument under a fixed name in an insertion-ordered map, and a
 * second call to a setter replaces the earlier value. create() copies that map, so setter calls
 * made on the builder afterwards do not change a config it already made.
 */
public class AuthUIConfig {

    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        /**
         * The two colours share one entry as a two-element int array, base colour first.
         */
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return put("appPrivacyColor", new int[]{baseColor, protocolColor}); }
        public Builder setLogBtnToastHidden(boolean hidden) { return put("logBtnToastHidden", hidden); }
        public Builder setSloganHidden(boolean hidden) { return put("sloganHidden", hidden); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }
        public Builder setNavHidden(boolean hidden) { return put("navHidden", hidden); }
        public Builder setStatusBarColor(int color) { return put("statusBarColor", color); }
        public Builder setLightColor(boolean light) { return put("lightColor", light); }
        public Builder setWebViewStatusBarColor(int color) { return put("webViewStatusBarColor", color); }
        public Builder setNavColor(int color) { return put("navColor", color); }
        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setNavReturnImgPath(String path) { return put("navReturnImgPath", path); }
        public Builder setLogoImgPath(String path) { return put("logoImgPath", path); }
        public Builder setLogoWidth(int width) { return put("logoWidth", width); }
        public Builder setLogoHeight(int height) { return put("logoHeight", height); }
        public Builder setLogoOffsetY(int offsetY) { return put("logoOffsetY", offsetY); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumberSizeDp(int size) { return put("numberSizeDp", size); }
        public Builder setNumFieldOffsetY(int offsetY) { return put("numFieldOffsetY", offsetY); }
        public Builder setNumberLayoutGravity(int gravity) { return put("numberLayoutGravity", gravity); }
        public Builder setLogBtnBackgroundPath(String path) { return put("logBtnBackgroundPath", path); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }
        public Builder setLogBtnOffsetY(int offsetY) { return put("logBtnOffsetY", offsetY); }
        public Builder setLogBtnLayoutGravity(int gravity) { return put("logBtnLayoutGravity", gravity); }
        public Builder protocolNameUseUnderLine(boolean underline) { return put("protocolNameUseUnderLine", underline); }
        public Builder setPrivacyOffsetY(int offsetY) { return put("privacyOffsetY", offsetY); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setSwitchAccHidden(boolean hidden) { return put("switchAccHidden", hidden); }
        public Builder setAuthPageActIn(String enterAnim, String exitAnim) { return put("authPageActIn", Arrays.asList(enterAnim, exitAnim)); }
        public Builder setAuthPageActOut(String enterAnim, String exitAnim) { return put("authPageActOut", Arrays.asList(enterAnim, exitAnim)); }

        public AuthUIConfig create() {
            return new AuthUIConfig(new LinkedHashMap<>(values));
        }
    }
}
