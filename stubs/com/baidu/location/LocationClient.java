// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the members the app uses.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts and stops locating. Without the SDK's location service a start answers with one fix from
 * the setting rmt.location ("latitude,longitude,city", a Java system property or the RMT_LOCATION
 * environment variable) as a network fix (161); without the setting, with a failed fix
 * (TypeServerError), so the app goes on as it does when locating fails.
 */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) return;
            BDLocation location = new BDLocation();
            String setting = System.getProperty("rmt.location", System.getenv("RMT_LOCATION"));
            String[] fix = setting == null ? new String[0] : setting.split(",");
            if (fix.length >= 2) {
                location.setLocType(BDLocation.TypeNetWorkLocation);
                location.setLatitude(Double.parseDouble(fix[0].trim()));
                location.setLongitude(Double.parseDouble(fix[1].trim()));
                if (fix.length > 2) location.setCity(fix[2].trim());
            } else {
                location.setLocType(BDLocation.TypeServerError);
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
