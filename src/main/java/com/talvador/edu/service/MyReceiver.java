/*
 * Receives push broadcasts, logs all of their extras, then branches on the intent action. The
 * registration, rich-push callback and connection-change actions are only logged. Custom messages
 * and received notifications both go to handleCustomMessage. An opened notification has its EXTRA
 * JSON read for routing fields, and MainActivity is started when no instance is live. The static
 * MainActivity.instance decides whether anything reaches the activity: handleCustomMessage relays
 * through a local broadcast only while it is non-null. Every exception inside onReceive is caught
 * and logged, so a malformed broadcast does not escape the receiver.
 */
package com.talvador.edu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvador.edu.MainActivity;
import com.talvador.edu.utils.CustomToastUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch below also covers a null bundle: getExtras returns null for an intent without
        // extras, and bundleToString would then throw on keySet.
        try {
            Bundle bundle = intent.getExtras();
            // The dump runs before dispatch, so even unhandled actions have their extras logged.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                handleCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the key is absent, so 0 in the log means no id was
                // sent.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

                // Received notifications take the same relay path as custom messages.
                handleCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                Log.e("mmmmmm", "点击消息");
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A missing EXTRA is parsed as "{}", so every field below keeps its default "".
                String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
                try {
                    String rtype = "";
                    JSONObject obj = new JSONObject(extrasStr == null ? "{}" : extrasStr);
                    // isNull is true both for an absent key and for a JSON null. getString turns
                    // other values into text, so {"rtype":1} gives "1".
                    if (!obj.isNull("rtype")) {
                        rtype = obj.getString("rtype");
                    }
                    String to_user_id = "";
                    if (!obj.isNull("to_user_id")) {
                        to_user_id = obj.getString("to_user_id");
                    }


                    String to_nick_name = "";
                    if (!obj.isNull("to_nick_name")) {
                        to_nick_name = obj.getString("to_nick_name");
                    }
                    String to_user_head = "";
                    if (!obj.isNull("to_user_head")) {
                        to_user_head = obj.getString("to_user_head");
                    }
                    String lamp_num = "";
                    if (!obj.isNull("lamp_num")) {
                        lamp_num = obj.getString("lamp_num");
                    }
                    // NEW_TASK is needed because a receiver's context is not an Activity. When an
                    // instance already exists, nothing is started here.
                    if (MainActivity.instance == null) {
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }

                    // An absent rtype leaves "", which matches none of the cases.
                    switch (rtype) {
                        case "1":

                            break;
                        case "2":


                            break;

                        case "3":

                            break;
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA throws in the JSONObject constructor, before the instance
                    // check, so in that case no activity is started.
                    e.printStackTrace();
                }


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive error", e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one newline-prefixed "key:..., value:..." line per extra. The notification id and
        // the connection flag are read with their typed getters, EXTRA is expanded into one line
        // per JSON field, and any other key uses the untyped get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is logged and skipped rather than handed to the JSON
                // parser.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each JSON field gets its own line that repeats the outer key, e.g.
                    // {"rtype":"2"} becomes "key:cn.jpush.android.EXTRA, value: [rtype - 2]".
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Bad JSON is logged and the loop goes on with the remaining extras.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 处理消息
     *
     * @param context 上下文
     * @param bundle  收到的消息内容
     */
    private void handleCustomMessage(Context context, Bundle bundle) {


        // With no live MainActivity the method returns without doing anything, so the message is
        // not kept for later.
        if (MainActivity.instance != null) {
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String content = bundle.getString("cn.jpush.android.ALERT");
            String push = bundle.getString("cn.jpush.android.EXTRA");

            // Fields missing or null in the EXTRA JSON stay null on the PushMessage. The content
            // comes from the alert text, not from the JSON.
            PushMessage pushMessage = new PushMessage();
            pushMessage.setContent(content);

            try {
                JSONObject obj = new JSONObject(push == null ? "{}" : push);
                if (!obj.isNull("rtype"))
                    pushMessage.setRtype(obj.getString("rtype"));
                if (!obj.isNull("title"))
                    pushMessage.setTitle(obj.getString("title"));
                if (!obj.isNull("msg_id"))
                    pushMessage.setMsgId(obj.getString("msg_id"));
                if (!obj.isNull("url"))
                    pushMessage.setUrl(obj.getString("url"));
                if (!obj.isNull("order_id"))
                    pushMessage.setOrderId(obj.getString("order_id"));
                if (!obj.isNull("order_type"))
                    pushMessage.setOrderType(obj.getString("order_type"));
                if (!obj.isNull("to_user_id"))
                    pushMessage.setToUserId(obj.getString("to_user_id"));
                if (!obj.isNull("to_nick_name"))
                    pushMessage.setToNickName(obj.getString("to_nick_name"));
                if (!obj.isNull("to_user_head"))
                    pushMessage.setToUserHead(obj.getString("to_user_head"));
                if (!obj.isNull("lamp_num"))
                    pushMessage.setLampNum(obj.getString("lamp_num"));
            } catch (JSONException e) {
                // After a parse error the toast shows the parser message, and the relay below
                // still runs with the raw string.
                CustomToastUtils.showShortToast(e.getMessage());
            }
            // MainActivity's MessageReceiver shows the message (opens the screen its extras name)
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            // EXTRA is relayed as the unparsed string, so the activity side has to parse it again.
            // Content and title are null when their keys are absent.
            msgIntent.putExtra(MainActivity.EXTRA_MESSAGE, content);
            msgIntent.putExtra(MainActivity.EXTRA_TITLE, title);
            msgIntent.putExtra(MainActivity.EXTRA_EXTRAS, push);
            // LocalBroadcastManager delivers only to receivers registered in this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);

            // A null rtype is mapped to "" because switching on a null String throws
            // NullPointerException.
            switch (pushMessage.getRtype() == null ? "" : pushMessage.getRtype()) {
                case "1":

                case "2":

            }
        }

    }
}
