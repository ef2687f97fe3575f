/*
 * Small view and dialog helpers: visibility toggles, and a close call that dismisses any number of
 * dialogs while passing over null entries and ones not showing.
 */
package com.welrerel.frame.utils.sys;

import android.app.Dialog;
import android.view.View;

/**
 * 界面工具类
 */
public class UiUtils {

	public static void gone(View view) {
		view.setVisibility(View.GONE);
	}

	public static void visible(View view) {
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 关闭对话框：跳过null和未显示的
	 */
	public static void close(Dialog... dialogs) {
		for (Dialog dialog : dialogs) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
