// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MarkerOptions: what BaiduMap.addOverlay
// turns into a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Markers with a higher zIndex are shown above those with a lower one. */
    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** The stand-in map has no dragging, so the flag is not used. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
