/*
 * Measures and empties the app's internal cache folder. It does the same for the external one when
 * FileUtils reports the SD card mounted. Sizes are summed recursively over plain files and shown
 * with a unit. Deletion goes depth first, so each folder is emptied before delete is called on it.
 */
package com.welrerel.frame.utils;

import com.welrerel.frame.app.BaseApp;
import com.welrerel.frame.utils.storage.FileUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理：统计并删除应用的内部缓存目录和外部缓存目录（SD卡挂载时）
 */
public class DataCleanManager {

	/**
	 * 缓存总大小，如 "0.0B"、"12.5KB"、"1.2MB"
	 */
	public static String getTotalCacheSize() throws Exception {
		long cacheSize = getFolderSize(BaseApp.context.getCacheDir());
		if (FileUtils.checkSDcard()) {
			// getExternalCacheDir may return null, which getFolderSize counts as 0.
			cacheSize += getFolderSize(BaseApp.context.getExternalCacheDir());
		}
		return getFormatSize(cacheSize);
	}

	/**
	 * 清除缓存。The cache folders themselves are kept; only what they hold is deleted.
	 */
	public static void clearAllCache() {
		deleteContents(BaseApp.context.getCacheDir());
		if (FileUtils.checkSDcard()) {
			deleteContents(BaseApp.context.getExternalCacheDir());
		}
	}

	private static void deleteContents(File dir) {
		if (dir != null && dir.isDirectory()) {
			File[] children = dir.listFiles();
			if (children != null) {
				for (File child : children) {
					// Children go first because File.delete fails on a non-empty folder; for a
					// plain file this call does nothing.
					deleteContents(child);
					child.delete();
				}
			}
		}
	}

	/**
	 * 文件夹大小（字节），含所有子目录；null 或不存在为 0
	 */
	private static long getFolderSize(File file) {
		long size = 0;
		if (file != null) {
			File[] fileList = file.listFiles();
			if (fileList != null) {
				for (File f : fileList) {
					if (f.isDirectory()) {
						size += getFolderSize(f);
					} else {
						size += f.length();
					}
				}
			}
		}
		return size;
	}

	/**
	 * 格式化单位：不足 1KB 按字节（"0.0B"），其余保留一位小数
	 */
	private static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			// Below 1024 bytes the raw double is printed without rounding, e.g. 512 gives
			// "512.0B".
			return size + "B";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// The unit is chosen before rounding, e.g. 1536 bytes gives "1.5KB", while 1048575
			// bytes gives "1024.0KB".
			return oneDecimal(kiloByte) + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return oneDecimal(megaByte) + "MB";
		}
		return oneDecimal(gigaByte) + "GB";
	}

	private static String oneDecimal(double value) {
		// Going through Double.toString rounds the printed value, e.g. 1.45 gives 1.5. new
		// BigDecimal(1.45) would hold 1.4499… and give 1.4.
		return new BigDecimal(Double.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
