package cn.ralnefen.parking.baidu.mapapi.location.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client, set for fixes in bd09ll coordinates with address and city,
 * repeated every 5 s while started.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(5000);
        client.setLocOption(option);
    }

    /**
     * @return false when listener is null, and nothing is registered
     */
    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * A second start while started does nothing.
     */
    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
