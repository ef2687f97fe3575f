package com.welrerel.frame.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrerel.frame.app.BaseApp;

/**
 * 网络工具类
 */
public class NetWorkUtils {

	/**
	 * 当前网络类型：NetType 的名字（WIFI、CMNET、CMWAP、NONE）
	 */
	public static String GetNetworkType() {
		return getNetType().name();
	}

	/**
	 * No active connection, or one not connected, is NONE. A mobile connection whose APN is cmwap
	 * is CMWAP; any other mobile connection is CMNET.
	 */
	private static NetType getNetType() {
		ConnectivityManager cm = (ConnectivityManager) BaseApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetType.NONE;
		}
		int type = info.getType();
		if (type == ConnectivityManager.TYPE_WIFI) {
			return NetType.WIFI;
		}
		if (type == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = info.getExtraInfo();
			if ("cmwap".equalsIgnoreCase(extraInfo)) {
				return NetType.CMWAP;
			}
			return NetType.CMNET;
		}
		return NetType.NONE;
	}
}
