// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves: only the members the app uses.
package com.baidu.android.pushservice;

public class PushConstants {
    public static final int LOGIN_TYPE_API_KEY = 0;
}
