// Stand-in for the Baidu location SDK (com.baidu.location): only what the app calls.
// The device's location is a setting, read from system properties at each fix:
//   location.lng      longitude            (default 116.397)
//   location.lat      latitude             (default 39.909)
//   location.city     city name            (default 北京市)
//   location.address  address text         (default 北京市东城区)
//   location.type     loc type             (default 161, a network fix; e.g. 63 is a failed attempt)
// City and address are reported only when the option asks for the address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start or restart reports one fix to the registered listeners on the main thread.
 */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * scanSpan is ignored: one fix per start, unlike the Baidu SDK, which repeats fixes every
     * scanSpan milliseconds when it is at least 1000.
     */
    public void start() {
        started = true;
        report();
    }

    public void restart() {
        started = true;
        report();
    }

    private void report() {
        double lng = Double.parseDouble(System.getProperty("location.lng", "116.397"));
        double lat = Double.parseDouble(System.getProperty("location.lat", "39.909"));
        String city = null;
        String address = null;
        if (option.isNeedAddress) {
            city = System.getProperty("location.city", "北京市");
            address = System.getProperty("location.address", "北京市东城区");
        }
        int locType = Integer.parseInt(System.getProperty("location.type", "161"));
        final BDLocation location = new BDLocation(lat, lng, option.coorType, city, address, locType);
        final List<BDAbstractLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
