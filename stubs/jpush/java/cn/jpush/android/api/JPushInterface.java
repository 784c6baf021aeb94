// Stand-in for the JPush client SDK (not served by any registry here); it never calls out.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Hands the app its registration id through the REGISTRATION broadcast, as the push service
 * would. The id is made once and kept in the app's preferences, so it stays the same.
 */
public class JPushInterface {
    private static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        // Sent at once here, while the real SDK broadcasts only after registering with its
        // servers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void setDebugMode(boolean debug) {
    }
}
