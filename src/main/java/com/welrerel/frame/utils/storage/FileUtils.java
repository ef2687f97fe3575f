/*
 * Static helpers for external storage and files: a mounted-state check that gates the storage root
 * lookup, reading a whole file into a Base64 string without line breaks, and writing a byte array
 * into a directory created on demand. Both file routines catch every exception, log it through
 * LogX and close their streams through IOUtils.closeIO in finally. Callers therefore get an empty
 * string or an unwritten file instead of an exception.
 */
package com.welrerel.frame.utils.storage;

import android.os.Environment;
import android.util.Base64;

import com.welrerel.frame.utils.comn.IOUtils;
import com.welrerel.frame.utils.sys.LogX;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

	/**
	 * SD卡是否挂载
	 */
	public static boolean checkSDcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * SD卡根目录，未挂载时返回null
	 */
	public static String getSdcardDir() {
		if (checkSDcard()) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * 文件内容转为Base64字符串（不换行），失败时返回空字符串
	 */
	public static String encodeFileToBase64String(String path) {
		FileInputStream fis = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			fis = new FileInputStream(path);
			// Reads in 4 KB chunks and copies only len bytes of each read, so a final short chunk
			// adds no stale bytes from the buffer.
			byte[] buf = new byte[4096];
			int len;
			while ((len = fis.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			LogX.e("FileUtils", "encode failed:" + e.getMessage());
			return "";
		} finally {
			// Runs after both the return and the catch branch; fis is still null here when the
			// FileInputStream constructor threw.
			IOUtils.closeIO(fis, bos);
		}
	}

	/**
	 * 保存文件到 dir/fileName，目录不存在时创建。An existing file is kept unless overwrite is true.
	 */
	public static void saveFileCache(byte[] data, String dir, String fileName, boolean overwrite) {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file = new File(folder, fileName);
		// Checked after mkdirs, so when overwrite is false an existing file returns before any
		// stream is opened and its contents stay as they were.
		if (file.exists() && !overwrite) {
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(data);
			fos.flush();
		} catch (Exception e) {
			LogX.e("FileUtils", "save failed:" + e.getMessage());
		} finally {
			IOUtils.closeIO(fos);
		}
	}
}
