// Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.BNRoutePlanNode: one point of
// a route to plan.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
    private final double longitude;
    private final double latitude;
    private final String name;

    /** The stand-in guidance names a point only, and every point here is BD09LL. */
    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public enum CoordinateType {
        BD09LL
    }
}
