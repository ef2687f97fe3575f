// Stand-in for the Baidu map SDK's com.baidu.mapapi.utils.route.RouteParaOption: the start and end
// of a route to open in the Baidu Maps app.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    LatLng startPoint;
    LatLng endPoint;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }
}
