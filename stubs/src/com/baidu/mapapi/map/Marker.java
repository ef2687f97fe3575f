// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker: a marker that MapView shows as a
// tappable child view.
package com.baidu.mapapi.map;

import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;
    /** The view showing this marker, set by MapView. */
    ImageView view;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (view != null) {
            view.setImageBitmap(icon.getBitmap());
        }
    }
}
