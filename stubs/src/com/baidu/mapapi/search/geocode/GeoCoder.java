// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder: Baidu's place
// server answers a reverse geocode with the address of the nearest listed place (PlaceList), or
// with the point's coordinates as text when the list is empty. The answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        PlaceList.Place nearest = null;
        double nearestDistance = 0;
        for (PlaceList.Place place : PlaceList.load()) {
            double distance = DistanceUtil.getDistance(point, place.location);
            if (nearest == null || distance < nearestDistance) {
                nearest = place;
                nearestDistance = distance;
            }
        }
        final String address = nearest != null ? nearest.address
                : String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address));
            }
        });
        return true;
    }
}
