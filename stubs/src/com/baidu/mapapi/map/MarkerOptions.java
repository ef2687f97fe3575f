// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MarkerOptions: what BaiduMap.addOverlay
// turns into a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Every marker the app adds has the same zIndex, so markers stack in the order added. */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    /** The stand-in map has no dragging, so the flag is not used. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
