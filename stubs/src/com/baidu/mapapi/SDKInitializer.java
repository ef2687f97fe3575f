// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer: keeps the context that the
// other stand-ins (BitmapDescriptorFactory.fromResource) need.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
