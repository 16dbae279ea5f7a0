// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves: only the members the app uses.
package com.baidu.android.pushservice;

import android.content.Context;

/** Starts and stops the push service; here there is no service, so nothing binds. */
public class PushManager {
    private static boolean started;

    public static void startWork(Context context, int loginType, String apiKey) {
        started = true;
    }

    public static void stopWork(Context context) {
        started = false;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }
}
