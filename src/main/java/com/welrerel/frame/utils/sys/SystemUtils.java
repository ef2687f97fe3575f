/*
 * Static queries and actions against the Android system, each reaching it through the application
 * context BaseApp.context. They find this process's name among the running processes, hide the
 * soft keyboard for a view's window, check whether a package is installed, read this app's
 * versionCode and launch the package installer on an APK file. Lookup failures come back as null,
 * false or 0 instead of exceptions.
 */
package com.welrerel.frame.utils.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welrerel.frame.app.BaseApp;

import java.io.File;
import java.util.List;

/**
 * 系统工具类
 */
public class SystemUtils {

	/**
	 * 当前进程名：正在运行的进程中 pid 与本进程相同的那个，找不到时返回null
	 */
	public static String getCurProcessName() {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) BaseApp.context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list is treated like an empty one and ends in null.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pid == pid) {
					return process.processName;
				}
			}
		}
		return null;
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) BaseApp.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 是否安装了某个应用
	 */
	public static boolean isAppInstalled(String packageName) {
		try {
			// Only NameNotFoundException from this lookup becomes false; flags 0 asks for no extra
			// package data.
			BaseApp.context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 本应用的 versionCode（清单中的值），读取失败时为0
	 */
	public static int getAppVersionCode() {
		try {
			return BaseApp.context.getPackageManager().getPackageInfo(BaseApp.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 安装apk。Started as a new task because BaseApp.context is not an Activity.
	 */
	public static void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BaseApp.context.startActivity(intent);
	}
}
