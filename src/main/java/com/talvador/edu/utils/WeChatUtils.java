/*
 * Wraps the WeChat Open SDK to check for the WeChat app, open a mini program page, or open a
 * customer service profile. Every launch method first calls isWeChatInstalled, which shows a short
 * CustomToastUtils message when WeChat is absent, so callers need no toast of their own for that
 * case. Each call creates a fresh IWXAPI instance and keeps no state between calls.
 */
package com.talvador.edu.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WeChatUtils {
    /**
     * 判断微信是否安装的工具方法
     * @param context 上下文对象
     * @return 是否安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        // 获取微信api实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将appID注册到微信中
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 检查是否安装微信
        boolean isWeChatInstalled = api.isWXAppInstalled();

        // This toast is a side effect of the check itself, so every launch method below shows it
        // when WeChat is missing.
        if (!isWeChatInstalled) {
             CustomToastUtils.showShortToast("请先安装微信");
        }

        return isWeChatInstalled;
    }

    /**
     * 调起小程序方法
     * @param context 上下文对象
     */
    public static void launchMiniProgram(Context context, String path) {
        // 检查是否安装微信
        if (isWeChatInstalled(context)) {
            // 获取微信api实例
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            // 准备打开微信小程序
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 小程序id
            req.userName = "YOUR_MINI_PROGRAM_ID";
            // 想要打开的小程序的页面链接
            req.path = path;
            // 想要打开的具体的小程序类型  2-体验版  1-测试版  0-正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            // 调起小程序
            api.sendReq(req);
        }
    }

    /**
     * 调起指定的小程序
     * @param context  上下文对象
     * @param path     小程序的页面链接
     * @param xcxAppId 小程序id
     */
    public static void launchMiniProgramById(Context context, String path, String xcxAppId) {
        // Same as launchMiniProgram, but the mini program id comes from the caller instead of the
        // fixed value, and the release version is always opened.
        if (isWeChatInstalled(context)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = xcxAppId;
            req.path = path;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }
    }

    /**
     * 调起微信客服
     * @param context   上下文对象
     * @param huokeUrl  微信客服链接
     */
    public static void openWeChatCustomerService(Context context, String huokeUrl) {
        if (isWeChatInstalled(context)) {
            String url;

            try {
                url = "weixin://biz/ww/profile/" + URLEncoder.encode(huokeUrl, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always present on Java, so this branch exists only to satisfy the
                // checked exception from URLEncoder.encode.
                throw new RuntimeException(e);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 无法通过scheme打开时，直接打开链接
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(huokeUrl)));
            }
        }
    }



}
