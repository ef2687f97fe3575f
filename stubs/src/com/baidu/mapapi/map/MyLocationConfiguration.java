// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationConfiguration: how the
// location layer is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;

    /** The stand-in map draws no location layer, so only the mode is kept. */
    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
    }

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
