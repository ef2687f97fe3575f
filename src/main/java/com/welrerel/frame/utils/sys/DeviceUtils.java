/*
 * Static helpers for device services reached through the application context in BaseApp. It covers
 * a single shared partial wake lock, call and dialer intents, GPS presence and the GPS settings
 * screen, and a hashed device identifier. The wake lock and a cached GPS flag are the only static
 * state, and callers pair acquireWakeLock with releaseWakeLock when the work is done. Activity
 * intents carry FLAG_ACTIVITY_NEW_TASK because they are started from an application context rather
 * than an activity.
 */
package com.welrerel.frame.utils.sys;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.welrerel.frame.app.BaseApp;
import com.welrerel.frame.utils.comn.MD5Util;
import com.welrerel.frame.utils.comn.StringUtils;

import java.util.List;
import java.util.UUID;

public class DeviceUtils {

	// 保持唤醒状态（CPU保持运行）
	private static PowerManager.WakeLock wakeLock;

	/** 保持唤醒状态（CPU保持运行） */
	public static void acquireWakeLock() {
		// A partial wake lock keeps the CPU running while the screen may turn off. Each call
		// releases the stored lock and replaces it with a new one.
		releaseWakeLock();
		PowerManager pm = (PowerManager) BaseApp.context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Lock");
		wakeLock.acquire();//添加“保持唤醒”的锁定
	}

	/** 释放唤醒状态 */
	public static void releaseWakeLock() {
		if (isHeldWakeLock())
			wakeLock.release();//释放“保持唤醒”锁定
	}

	/**
	 * 是否保持唤醒状态
	 *
	 * @return
	 */
	public static boolean isHeldWakeLock() {
		// False before the first acquire, since the field starts null.
		return wakeLock != null && wakeLock.isHeld();
	}

	// ********************************** 通话 *************************************
	/**
	 * 拨打电话（直接拨打）
	 */
	public static void call(String phone) {
		if (!StringUtils.isEmpty(phone)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//NEW
			// ACTION_CALL places the call without user confirmation, which needs the CALL_PHONE
			// permission; a number that StringUtils treats as empty does nothing.
			Uri data = Uri.parse("tel:" + phone);
			intent.setData(data);
			BaseApp.context.startActivity(intent);
		}
	}

	/**
	 * 拨打电话（跳转到拨号界面，用户手动点击拨打）
	 */
	public static void dial(String phone) {
		if (!StringUtils.isEmpty(phone)) {
			Intent intent = new Intent();
			// ACTION_DIAL only fills in the dialer, so no call permission is needed.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//NEW
			Uri data = Uri.parse("tel:" + phone);
			intent.setData(data);
			BaseApp.context.startActivity(intent);
		}
	}

	private static int GPS_NUM = -1; // 负数表示未赋值

	/**
	 * 判断是否有GPS
	 */
	public static boolean hasGPS() {
		// The provider list is checked once per process and the answer cached as 0 or 1.
		if (-1 == GPS_NUM) {
			LocationManager mgr = (LocationManager) BaseApp.context.getSystemService(Context.LOCATION_SERVICE);
			if (mgr == null)
				GPS_NUM = 0;
			else {
				List<String> allProviders = mgr.getAllProviders();
				GPS_NUM = (allProviders != null && allProviders.contains(LocationManager.GPS_PROVIDER)) ? 1 : 0;
			}
		}
		return GPS_NUM > 0;
	}

	/**
	 * 判断GPS是否开启
	 */
	public static boolean isGPSOpened() {
		LocationManager alm = (LocationManager) BaseApp.context.getSystemService(Context.LOCATION_SERVICE);
		return alm.isProviderEnabled(LocationManager.GPS_PROVIDER);//手机是否打开GPS
	}

	// 去开启
	public static void goOpenGPS() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//NEW
		try {
			BaseApp.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// If no activity handles the location settings screen, this falls back to the general
			// settings screen, and a second failure is ignored.
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				BaseApp.context.startActivity(intent);
			} catch (Exception e1) {
			}
		}
	}

	//=========================================================================================
    public static String getDeviceId() {
		// Concatenates IMEI and MAC and falls back to a random UUID only when both added nothing.
		// It then replaces the text with its MD5 hash when MD5Util returns non-null. An exception
		// from getIMEI or getMac is printed, and whatever was appended before it is kept. A UUID
		// fallback makes the id differ on every call.
		StringBuilder deviceId = new StringBuilder();
        try {
            //IMEI（imei）
			deviceId.append(getIMEI());
            //Mac
            deviceId.append(getMac());

        } catch (Exception e) {
            e.printStackTrace();
        }
		if(deviceId.length() == 0) deviceId.append(getUUID());
		String resultStr = deviceId.toString();
		String mdStr = MD5Util.md5(resultStr);
		if(mdStr != null) resultStr = mdStr;
		return resultStr;
    }
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) BaseApp.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reading this needs the READ_PHONE_STATE permission.
        return tm.getDeviceId();
    }

    public static String getMac() {
        WifiManager wifi = (WifiManager) BaseApp.context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

}
