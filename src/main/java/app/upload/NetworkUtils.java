/*
 * Reports whether the device has an active network connection, asking the context's
 * ConnectivityManager.
 */
package app.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtils {
    static {
        Uri.parse("content://telephony/carriers/preferapn");
    }

    /**
     * Returns false for a null context, a missing service or no active network, so callers treat
     * any missing piece as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
