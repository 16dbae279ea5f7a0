// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: only the member the app calls.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Starts the SDK's id lookup. Without the vendor's id service there is no OAID to give. */
public class MdidSdkHelper {
    /** The SDK's code for a device whose id service is not supported. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
