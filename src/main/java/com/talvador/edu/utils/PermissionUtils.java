/*
 * Checks whether permissions are granted, either from a result array or by asking the system about
 * each permission name for an Activity.
 */
package com.talvador.edu.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

   /**
     * 检测所有的权限是否都已授权
     *
     * @param grantResults 权限结果请求
     * @return 返回true（已授权）
     */
    public static boolean allGranted(int[] grantResults) {
        // A null array counts as not granted, but an empty one passes the loop and returns true.
        if (grantResults == null) {
            return false;
        }
        for (int result : grantResults) {
            // 判断权限状态
            if (result != PackageManager.PERMISSION_GRANTED) {
                // 如果有一个没通过，那么久返回false
                return false;
            }
        }
        // 说明都通过了
        return true;
    }

    /**
     * 检测所有的权限集合都已授权
     *
     * @param act         Activity功能
     * @param permissions 需要的权限
     * @return 全部授权返回true
     */
    public static boolean hasPermissions(Activity act, String[] permissions) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 there are no runtime permission requests, so every permission counts as
            // granted.
            return true;
        }
        // 检测是否所有的权限都已经授权
        int per = PackageManager.PERMISSION_GRANTED;
        for (String permission : permissions) {
            per = ContextCompat.checkSelfPermission(act, permission);

            if (per != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Reached only when every check passed or the array was empty, so per is
        // PERMISSION_GRANTED here and this returns true.
        return per == PackageManager.PERMISSION_GRANTED;
    }

}
