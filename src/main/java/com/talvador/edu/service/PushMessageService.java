/*
 * A second receiver for push notifications, handling only the received and opened actions and
 * ignoring all others. A received notification is parsed into a PushMessage, then announced with a
 * global broadcast of a fixed custom action. An opened notification has routing fields read from
 * its EXTRA JSON and then starts MainActivity: with a fresh intent when no instance exists, and
 * with the prepared one otherwise. Only JSONException is caught, separately in each branch.
 */
package com.talvador.edu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvador.edu.MainActivity;
import com.talvador.edu.utils.CustomToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageService extends BroadcastReceiver {
    public final static String TAG = PushMessageService.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            Log.e("mmmmmm", "收到推送");
            // Title and alert come from the standard notification keys and are null when absent.
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String content = bundle.getString("cn.jpush.android.ALERT");
            String push = bundle.getString("cn.jpush.android.EXTRA");

            PushMessage pushMessage = new PushMessage();
            pushMessage.setContent(content);
            try {
                // A missing EXTRA parses as "{}", leaving every PushMessage field except content
                // null.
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
                // On bad JSON a toast shows the parser message, and the broadcast below is still
                // sent.
                CustomToastUtils.showShortToast(e.getMessage());
            }

            // A null rtype becomes "" since a switch on a null String throws NullPointerException.
            switch (pushMessage.getRtype() == null ? "" : pushMessage.getRtype()) {
                case "1":

                    break;
                case "2":

                    break;

            }
            Intent intent2 = new Intent("com.xsy.baodeng");
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that are in
            // the stopped state. The broadcast carries no extras.
            intent2.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent2);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("mmmmmm", "点击消息");
            Intent i = new Intent(context, MainActivity.class);
            // NEW_TASK is required to start an activity from a receiver context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
            try {
                // Bad JSON throws here, before either startActivity call, so a malformed EXTRA
                // opens nothing.
                JSONObject obj = new JSONObject(extrasStr == null ? "{}" : extrasStr);
                String rtype = "";

                // isNull covers both absent keys and JSON null. getString turns a number such as 3
                // into "3".
                if (!obj.isNull("rtype")){
                    rtype = obj.getString("rtype");
                }


                String to_user_id = "";
                if (!obj.isNull("to_user_id")){
                    to_user_id = obj.getString("to_user_id");
                }


                String to_nick_name = "";
                if (!obj.isNull("to_nick_name")){
                    to_nick_name = obj.getString("to_nick_name");
                }

                String to_user_head = "";
                if (!obj.isNull("to_user_head")){
                    to_user_head = obj.getString("to_user_head");
                }

                String lamp_num = "";
                if (!obj.isNull("lamp_num")){
                    lamp_num = obj.getString("lamp_num");
                }

                // Both branches start MainActivity with NEW_TASK; they differ only in which Intent
                // object is used.
                if (MainActivity.instance == null) {
                    Intent intent2 = new Intent(context, MainActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                } else {
                    context.startActivity(i);
                }

                // An absent rtype stays "" and matches no case.
                switch (rtype) {
                    case "1":

                        break;
                    case "2":


                        break;
                    case "3":

                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

}
