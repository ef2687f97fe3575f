// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.route.DrivingRouteLine. The app only
// names DrivingStep as a map value type and never builds one.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {

    public static class DrivingStep {
    }
}
