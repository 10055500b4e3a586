/*
 * Stand-in for the JPush Android SDK's JCommonService, which no registry serves. Written from the
 * app's use only (the app's PushService extends it and is declared in the manifest): a plain
 * service that nothing binds to.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
