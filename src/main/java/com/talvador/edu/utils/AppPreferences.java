/*
 * Keeps the app's saved settings and user fields in one private SharedPreferences file, reached
 * through a single shared instance. Either initialize or getInstance must run once with a Context
 * before requireInstance is used; whichever runs first creates the instance and later contexts are
 * ignored. Every getter and setter builds its key as PREFS_NAME plus a dot plus a field name, so a
 * setter and its getter match only while their key strings are identical. Each write calls commit,
 * which saves to disk synchronously on the calling thread, and getters fall back to a fixed
 * default when the key is absent.
 */
package com.talvador.edu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置单文件使用
 * 配置文件内使用key作为数据的主键
 */
public class AppPreferences {
    /**
     * Serves both as the file name passed to getSharedPreferences and as the prefix of every key,
     * e.g. the grade is stored under "com.talvador.edu.grade".
     */
    private static final String PREFS_NAME = "com.talvador.edu";
    /**
     * Set once in the constructor; all reads and writes go through it, so every instance method
     * works on the same file.
     */
    private final SharedPreferences prefs;

    /**
     * Lazily set by initialize or getInstance and never reset afterwards; only touched inside the
     * synchronized static methods, so they share the class lock.
     */
    private static AppPreferences instance;

    /**
     * Private so objects come only from the static factories, which create one only while instance
     * is still null.
     */
    private AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; only the SharedPreferences is
        // kept, not the Context itself.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the shared instance if absent and does nothing otherwise, so calling it again with
     * another Context has no effect.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
    }

    /**
     * For callers that have no Context; it throws IllegalStateException instead of returning null
     * when neither initialize nor getInstance has run yet.
     */
    public static synchronized AppPreferences requireInstance() {
        if (instance == null) {
            throw new IllegalStateException(AppPreferences.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Same creation rule as initialize, but also returns the instance; the Context matters only on
     * the very first call.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public String getSource(){
        // An empty string is the default for the string fields that have no built-in text, so
        // callers cannot tell an unset value from one stored as empty.
        return prefs.getString(PREFS_NAME + ".source", "");
    }

    public String getSystemData(){
        return prefs.getString(PREFS_NAME + ".systemData", "");
    }

    public float getTextSize(){
        // Returns 15 when no size has been saved; setTextSize stores it under the same key as a
        // float.
        return prefs.getFloat(PREFS_NAME + ".textSize", 15);
    }

    public String getUserId(){
        return prefs.getString(PREFS_NAME + ".user_id", "");
    }

    public String getUserPhone(){
        return prefs.getString(PREFS_NAME + ".userPhone", "");
    }

    public String getVipUrl(){
        return prefs.getString(PREFS_NAME + ".vip_url", "");
    }
    /**
     * The three wxLive getters default to built-in prompt texts, so a dialog has wording even
     * before setWxLiveContents, setWxLiveSubmitText or setWxLiveTitle have run.
     */
    public String getWxLiveContents(){
        return prefs.getString(PREFS_NAME + ".wxLiveContents", "即将离开知学APP跳转到微信直播间");
    }
    public String getWxLiveSubmitText(){
        return prefs.getString(PREFS_NAME + ".wxLiveSubmitText", "立即观看");
    }
    public String getWxLiveTitle(){
        return prefs.getString(PREFS_NAME + ".wxLiveTitle", "即将跳转微信");
    }
    /**
     * Takes the full key, not the field name: to drop the grade, pass "com.talvador.edu.grade",
     * since every setter stores under that prefixed form.
     */
    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public void setAnswerHistoryList(String answerHistoryList) {
        prefs.edit().putString(PREFS_NAME + ".answerHistoryList", answerHistoryList).commit();
    }

    public void setAnswerOneCategory(String answerOneCategory) {
        prefs.edit().putString(PREFS_NAME + ".answerOneCategory", answerOneCategory).commit();
    }

    public void setAnswerOneCategoryText(String answerOneCategoryText) {
        prefs.edit().putString(PREFS_NAME + ".answerOneCategoryText", answerOneCategoryText).commit();
    }

    /**
     * Stored under the .app_user_id key, separate from the .user_id key used by setUserId and
     * getUserId; the two values are independent.
     */
    public void setAppUserId(String app_user_id) {
        prefs.edit().putString(PREFS_NAME + ".app_user_id", app_user_id).commit();
    }

    public void setCircleHistoryList(String circleHistoryList) {
        prefs.edit().putString(PREFS_NAME + ".circleHistoryList", circleHistoryList).commit();
    }

    public void setEnrollment(String enrollment) {
        prefs.edit().putString(PREFS_NAME + ".enrollment", enrollment).commit();
    }

    public void setExamination(String examination) {
        prefs.edit().putString(PREFS_NAME + ".examination", examination).commit();
    }

    public void setGrade(String grade) {
        prefs.edit().putString(PREFS_NAME + ".grade", grade).commit();
    }

    public void setHistoryList(String historyList) {
        prefs.edit().putString(PREFS_NAME + ".historyList", historyList).commit();
    }

    public void setHomeHistoryList(String home_historyList) {
        prefs.edit().putString(PREFS_NAME + ".home_historyList", home_historyList).commit();
    }

    public void setIdentity(String identity) {
        prefs.edit().putString(PREFS_NAME + ".identity", identity).commit();
    }

    /**
     * Unlike the other setters it returns the shared instance, so the call can be chained with
     * another method.
     */
    public AppPreferences setIsFirst(boolean isFirst) {
        prefs.edit().putBoolean(PREFS_NAME + ".isFirst", isFirst).commit();
        return instance;
    }

    public void setIsNight(boolean isNight) {
        prefs.edit().putBoolean(PREFS_NAME + ".isNight", isNight).commit();
    }

    public void setIsPermission(String is_permission) {
        prefs.edit().putString(PREFS_NAME + ".is_permission", is_permission).commit();
    }

    public void setIsShowHint(boolean is_show_hint) {
        prefs.edit().putBoolean(PREFS_NAME + ".is_show_hint", is_show_hint).commit();
    }

    /**
     * Removes every key in the file, so text size and the first-launch flag then read back as
     * their defaults 15 and true. Returns commit's result, false when the write to disk failed.
     */
    public boolean clear() {
        return prefs.edit().clear().commit();
    }

    public void setIsTodayShow(boolean is_today_show) {
        prefs.edit().putBoolean(PREFS_NAME + ".is_today_show", is_today_show).commit();
    }

    public String getAnswerHistoryList() {
        return prefs.getString(PREFS_NAME + ".answerHistoryList", "");
    }
    public void setIsTopSchool(boolean is_top_school) {
        prefs.edit().putBoolean(PREFS_NAME + ".is_top_school", is_top_school).commit();
    }

    public String getAnswerOneCategory() {
        return prefs.getString(PREFS_NAME + ".answerOneCategory", "");
    }

    public void setIsTopUtil(boolean isTopUtil) {
        prefs.edit().putBoolean(PREFS_NAME + ".isTopUtil", isTopUtil).commit();
    }


    public String getAnswerOneCategoryText() {
        return prefs.getString(PREFS_NAME + ".answerOneCategoryText", "");
    }

    public void setIsVip(String is_vip) {
        prefs.edit().putString(PREFS_NAME + ".is_vip", is_vip).commit();
    }



    public String getAppUserId() {
        return prefs.getString(PREFS_NAME + ".app_user_id", "");
    }

    public void setLabel(String label) {
        prefs.edit().putString(PREFS_NAME + ".label", label).commit();
    }


    public String getCircleHistoryList() {
        return prefs.getString(PREFS_NAME + ".circleHistoryList", "");
    }

    public void setNickname(String nickname) {
        prefs.edit().putString(PREFS_NAME + ".nickname", nickname).commit();
    }


    public String getEnrollment() {
        return prefs.getString(PREFS_NAME + ".enrollment", "");
    }

    public void setPortrait(String portrait) {
        prefs.edit().putString(PREFS_NAME + ".portrait", portrait).commit();
    }


    public String getExamination() {
        return prefs.getString(PREFS_NAME + ".examination", "");
    }

    /**
     * The key is spelled schoolhistoryList with a lowercase h, matching getSchoolHistoryList;
     * changing one spelling without the other makes stored data unreachable.
     */
    public void setSchoolHistoryList(String schoolhistoryList) {
        prefs.edit().putString(PREFS_NAME + ".schoolhistoryList", schoolhistoryList).commit();
    }

    public String getGrade() {
        return prefs.getString(PREFS_NAME + ".grade", "");
    }

    public void setSource(String source) {
        prefs.edit().putString(PREFS_NAME + ".source", source).commit();
    }

    public String getHistoryList() {
        return prefs.getString(PREFS_NAME + ".historyList", "");
    }

    public void setSystemData(String systemData) {
        prefs.edit().putString(PREFS_NAME + ".systemData", systemData).commit();
    }

    public String getHomeHistoryList() {
        return prefs.getString(PREFS_NAME + ".home_historyList", "");
    }

    public void setTextSize(float textSize) {
        prefs.edit().putFloat(PREFS_NAME + ".textSize", textSize).commit();
    }

    public String getIdentity() {
        return prefs.getString(PREFS_NAME + ".identity", "");
    }

    public void setUserId(String userId) {
        prefs.edit().putString(PREFS_NAME + ".user_id", userId).commit();
    }

    public void setUserPhone(String userPhone) {
        prefs.edit().putString(PREFS_NAME + ".userPhone", userPhone).commit();
    }

    public void setVipUrl(String vip_url) {
        prefs.edit().putString(PREFS_NAME + ".vip_url", vip_url).commit();
    }

    /**
     * Defaults to true, so a fresh install or a cleared file reads as first launch until
     * setIsFirst(false) is stored.
     */
    public boolean getIsFirst() {
        return prefs.getBoolean(PREFS_NAME + ".isFirst", true);
    }

    public void setWxLiveContents(String wxLiveContents) {
        prefs.edit().putString(PREFS_NAME + ".wxLiveContents", wxLiveContents).commit();
    }

    public boolean getIsNight() {
        return prefs.getBoolean(PREFS_NAME + ".isNight", false);
    }

    public void setWxLiveSubmitText(String wxLiveSubmitText) {
        prefs.edit().putString(PREFS_NAME + ".wxLiveSubmitText", wxLiveSubmitText).commit();
    }

    public String getIsPermission() {
        return prefs.getString(PREFS_NAME + ".is_permission", "");
    }

    public void setWxLiveTitle(String wxLiveTitle) {
        prefs.edit().putString(PREFS_NAME + ".wxLiveTitle", wxLiveTitle).commit();
    }

    public boolean isAnswerChanged() {
        return prefs.getBoolean(PREFS_NAME + ".answerChanged", false);
    }

    public void setAnswerChanged(boolean answerChanged) {
        prefs.edit().putBoolean(PREFS_NAME + ".answerChanged", answerChanged).commit();
    }

    public boolean getIsShowHint() {
        return prefs.getBoolean(PREFS_NAME + ".is_show_hint", false);
    }

    public boolean getIsTodayShow() {
        return prefs.getBoolean(PREFS_NAME + ".is_today_show", false);
    }

    public boolean getIsTopSchool() {
        return prefs.getBoolean(PREFS_NAME + ".is_top_school", false);
    }

    public boolean getIsTopUtil() {
        return prefs.getBoolean(PREFS_NAME + ".isTopUtil", false);
    }

    public String getIsVip() {
        return prefs.getString(PREFS_NAME + ".is_vip", "");
    }


    public String getLabel() {
        return prefs.getString(PREFS_NAME + ".label", "");
    }


    public String getNickname() {
        return prefs.getString(PREFS_NAME + ".nickname", "");
    }

    public String getPortrait() {
        return prefs.getString(PREFS_NAME + ".portrait", "");
    }


    public String getSchoolHistoryList() {
        return prefs.getString(PREFS_NAME + ".schoolhistoryList", "");
    }

}
