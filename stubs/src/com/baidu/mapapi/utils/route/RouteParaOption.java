// Stand-in for the Baidu map SDK's com.baidu.mapapi.utils.route.RouteParaOption: the start and end
// of a route to open in the Baidu Maps app.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    /** BaiduMapRoutePlan never gets to open the route, so the points are not kept. */
    public RouteParaOption startPoint(LatLng startPoint) {
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        return this;
    }
}
