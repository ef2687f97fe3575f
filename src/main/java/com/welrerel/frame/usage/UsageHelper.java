/*
 * Keeps a first-open flag and a device id in memory, backed by the usage_stat preferences file.
 * loadAll must run first to pull stored values. Until then, isAppFirstOpen returns true and
 * getDeviceId creates and stores a new id.
 */
package com.welrerel.frame.usage;

import com.welrerel.frame.utils.storage.SPUtils;
import com.welrerel.frame.utils.sys.DeviceUtils;

import java.util.Map;

public class UsageHelper {

    public static void loadAll() {
        Map<String, ?> map = SPUtils.getAll(SP_STATISTIC);
        if (map != null && !map.isEmpty()) {
            if (map.containsKey(FIRST_OPEN)) {
                // The stored entries must hold a Boolean and a String, or these casts throw.
                firstOpen = (Boolean) map.get(FIRST_OPEN);
            }
            if (map.containsKey(DEVICE_ID)) {
                deviceId = (String) map.get(DEVICE_ID);
            }
        }
    }

    public static boolean isAppFirstOpen(){
        return firstOpen;
    }

    public static boolean setAppOpened() {
        firstOpen = false;
        return SPUtils.putBoolen(SP_STATISTIC, FIRST_OPEN, firstOpen);
    }

    public static boolean setAppNotOpened() {
        firstOpen = true;
        return SPUtils.putBoolen(SP_STATISTIC, FIRST_OPEN, firstOpen);
    }

    public static String getDeviceId() {
        // The id is fetched from DeviceUtils once and persisted, so later calls and later launches
        // reuse it.
        if (deviceId == null) {
            deviceId = DeviceUtils.getDeviceId();
            SPUtils.putString(SP_STATISTIC, DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    // 程序是否第一次开启
    private static boolean firstOpen = true;

    // 设备id
    private static String deviceId;

    private static final String SP_STATISTIC = "usage_stat";
    private static final String FIRST_OPEN = "first_open";
    private static final String DEVICE_ID = "device_id";
}
