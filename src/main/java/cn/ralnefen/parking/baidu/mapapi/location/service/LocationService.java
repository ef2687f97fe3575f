package cn.ralnefen.parking.baidu.mapapi.location.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import cn.ralnefen.parking.baidu.mapapi.Utils;

/**
 * The app's one location client, set for fixes in bd09ll coordinates with address and city,
 * repeated every 5 s while started.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(Utils.CoorType_BD09LL);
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
