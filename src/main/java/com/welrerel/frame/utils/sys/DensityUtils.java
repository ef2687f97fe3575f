/*
 * Converts between screen units using display values read once from the application context and
 * cached in static fields. The screen size is stored in portrait orientation, so scaling against a
 * 720×1280 reference gives the same result in either orientation. Dip conversions use the cached
 * density, while sp conversions read scaledDensity on every call.
 */
package com.welrerel.frame.utils.sys;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.welrerel.frame.app.BaseApp;

public class DensityUtils {

	private static Point screenSize = null;

	public static Point getScreenSize() {
		if (null == screenSize) {
			WindowManager wm = (WindowManager) BaseApp.context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			screenSize = new Point();
			display.getSize(screenSize);
			// 为了统一后面的坐标体系 取x最小的做为屏幕宽度
			if (screenSize.x > screenSize.y) {
				int tmp = screenSize.x;
				screenSize.x = screenSize.y;
				screenSize.y = tmp;
			}
		}
		return screenSize;
	}

	public static int getWidthRelative720_1280(int widthIn720_1280) {
		getScreenSize();
		// Scales a width designed for a 720-wide screen, for example 360 on a 1080-wide screen
		// becomes 1080*360/720 = 540, truncated.
		return (int) ((double) screenSize.x * widthIn720_1280 / 720);
	}

	public static	int getHeightRelative720_1280(int heightIn720_1280) {
		getScreenSize();
		return (int) ((double) screenSize.y * heightIn720_1280 / 1280);
	}

	private static float density = 0;

	public static float getDensity() {
		// Zero marks a density not yet read.
		if (0 == density) {
			DisplayMetrics metrics = BaseApp.context.getResources().getDisplayMetrics();
			density = metrics.density;
		}
		return density;
	}

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px
	 */
	public static int dip2px(float dipValue) {
		// Adding 0.5 before the cast rounds to the nearest pixel; with density 2.75 and 10 dip
		// this gives 27.5+0.5, cast to 28.
		return (int) (getDensity() * dipValue + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
	 */
	public static int px2dip(float pxValue) {
		return (int) (pxValue / getDensity() + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 */
	public static int sp2px(float spValue) {
		return (int) (BaseApp.context.getResources().getDisplayMetrics().scaledDensity * spValue + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int px2sp(float pxValue) {
		return (int) (pxValue / BaseApp.context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
