/*
 * Handles two push broadcasts. A registration broadcast stores the registration id in the disk
 * cache and on the app instance. A notification-opened broadcast parses the extra JSON and opens
 * the login screen when no user info is held, or the main screen otherwise, passing three payload
 * fields as extras.
 */
package com.gartatec.soft.sh.union.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gartatec.soft.sh.union.platform.MainActivity;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.ui.activity.LoginActivity;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * These keys are both the JSON field names read from the payload and the extra names the
     * target screens receive.
     */
    public static final String JUMP_URL = "jump_url";

    public static final String USER_ID = "createUser";

    public static final String CATEGORY = "category";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        //获取极光为该应用程序生成的rid，rid是Registration id的缩写，保存在本地
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String rid = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            CacheDiskStaticUtils.put("register_id", rid);
            UnionPlatformApp.getInstance().setRegisterId(rid);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //用户点击打开了通知栏消息
            String jsonStr = bundle.getString("cn.jpush.android.EXTRA");
            JSONObject json = null;
            try {
                // A missing or malformed extra leaves json null, and nothing is opened.
                if (jsonStr != null) json = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json == null) return;

            Intent i = new Intent();
            if (UnionPlatformApp.getInstance().getUserInfo() == null) {
                i.setClass(context, LoginActivity.class);
            } else {
                i.setClass(context, MainActivity.class);
            }
            i.putExtra(JUMP_URL, json.optString(JUMP_URL));
            i.putExtra(USER_ID, json.optString(USER_ID));
            // An absent field gives an empty string, and an absent category gives -1; e.g.
            // {"jump_url":"x"} yields an empty createUser and category -1.
            i.putExtra(CATEGORY, json.optInt(CATEGORY, -1));
            if (i.getClass() != null) {
                // A receiver context is not an activity, so starting one from here needs a new
                // task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }
}
