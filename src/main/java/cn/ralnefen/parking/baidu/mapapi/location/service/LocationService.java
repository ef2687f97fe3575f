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

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
