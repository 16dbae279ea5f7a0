// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves: only the members the app uses.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts and stops the push service. There is no push server here: a start binds the channel id
 * given by the setting rmt.push.channel (a Java system property or the RMT_PUSH_CHANNEL environment
 * variable), delivered to the app's receiver as the SDK does, by a broadcast; without the setting
 * nothing binds.
 */
public class PushManager {
    private static boolean started;

    public static void startWork(Context context, int loginType, String apiKey) {
        started = true;
        String channel = System.getProperty("rmt.push.channel", System.getenv("RMT_PUSH_CHANNEL"));
        if (channel == null) return;
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(new Intent(PushConstants.ACTION_RECEIVE)
                .setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
                .putExtra(PushConstants.EXTRA_ERROR_CODE, 0)
                .putExtra(PushConstants.EXTRA_APP_ID, apiKey)
                .putExtra(PushConstants.EXTRA_CHANNEL_ID, channel)));
    }

    public static void stopWork(Context context) {
        started = false;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }
}
