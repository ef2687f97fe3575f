/*
 * Static wrappers over Android SharedPreferences, addressed by file name and opened through the
 * application context held in BaseApp. Each getter opens the named file and returns the stored
 * value or the caller's default. Each writer opens a fresh editor, applies its change and commits
 * synchronously, returning the commit result. No state is kept between calls, so every method
 * fetches the preferences object again by name.
 */
package com.welrerel.frame.utils.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.welrerel.frame.app.BaseApp;
import com.welrerel.frame.utils.comn.CollectionsUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The lint warning is suppressed because every editor created here is committed inside the same
 * method, except the one handed out by getEditor.
 */
@SuppressLint("CommitPrefEdits")
public class SPUtils {
	/**
	 * Private mode makes each preference file readable only by this app.
	 */
	private static final int MODE = Context.MODE_PRIVATE;

	private static SharedPreferences getSP(String name) {
		return BaseApp.context.getSharedPreferences(name, MODE);
	}

	/**
	 * Returns an uncommitted editor, so the caller must call commit or apply for its changes to
	 * persist.
	 */
	public static SharedPreferences.Editor getEditor(String name) {
		SharedPreferences sp = getSP(name);
		return sp.edit();
	}

	public static boolean getBoolen(String name, String key, boolean defValue) {
		SharedPreferences sp = getSP(name);
		return sp.getBoolean(key, defValue);
	}

	public static int getInt(String name, String key, int defValue) {
		SharedPreferences sp = getSP(name);
		return sp.getInt(key, defValue);
	}

	public static float getFloat(String name, String key, float defValue) {
		SharedPreferences sp = getSP(name);
		return sp.getFloat(key, defValue);
	}

	public static long getLong(String name, String key, long defValue) {
		SharedPreferences sp = getSP(name);
		return sp.getLong(key, defValue);
	}

	public static String getString(String name, String key,
			String defValue) {
		SharedPreferences sp = getSP(name);
		return sp.getString(key, defValue);
	}

	public static Set<String> getStringSet(String name, String key, Set<String> defValue) {
		SharedPreferences sp = getSP(name);
		return sp.getStringSet(key, defValue);
	}

	/**
	 * Returns every key and value in the named file; the platform documents this map as one
	 * callers must not modify.
	 */
	public static Map<String, ?> getAll(String name) {
		SharedPreferences sp = getSP(name);
		return sp.getAll();
	}

	public static boolean remove(String name, String key) {
		Editor spEdit = getEditor(name);
		spEdit.remove(key);
		return spEdit.commit();
	}

	/**
	 * Removes all given keys in one commit, so they go together and the commit result covers them
	 * all. A null name, a null array or zero keys skips the write and returns false. A call with
	 * exactly one key binds to the non-varargs overload above.
	 */
	public static boolean remove(String name, String... keys) {
		boolean isSuccess = false;
		if (name != null && keys != null && keys.length > 0) {
			Editor spEdit = getEditor(name);
			for (String key : keys) {
				spEdit.remove(key);
			}
			isSuccess = spEdit.commit();
		}
		return isSuccess;
	}

	/**
	 * Drops every key in the named file with one commit.
	 */
	public static boolean clear(String name) {
		Editor spEdit = getEditor(name);
		spEdit.clear();
		return spEdit.commit();
	}

	/**
	 * Like the other single-value writers, commit blocks until the write is done and returns false
	 * if it fails.
	 */
	public static boolean putBoolen(String name, String key, boolean value) {
		Editor spEdit = getEditor(name);
		spEdit.putBoolean(key, value);
		return spEdit.commit();
	}

	/**
	 * Writes every entry as a string in one commit. A map that CollectionsUtils reports as empty
	 * leaves the file untouched and still returns true, unlike the varargs remove, which returns
	 * false on no input.
	 */
	public static boolean putAll(String name, Map<String, String> params) {
		boolean success = true;
		if (!CollectionsUtils.isEmpty(params)) {
			Set<Map.Entry<String, String>> entrySet = params
					.entrySet();
			Iterator<Map.Entry<String, String>> iterator = entrySet
					.iterator();
			Editor spEdit = getEditor(name);
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				spEdit.putString(key, value);
			}
			success = spEdit.commit();
		}
		return success;
	}

	public static boolean putInt(String name, String key, int value) {
		Editor spEdit = getEditor(name);
		spEdit.putInt(key, value);
		return spEdit.commit();
	}

	public static boolean putFloat(String name, String key, float value) {
		Editor spEdit = getEditor(name);
		spEdit.putFloat(key, value);
		return spEdit.commit();
	}

	public static boolean putLong(String name, String key, long value) {
		Editor spEdit = getEditor(name);
		spEdit.putLong(key, value);
		return spEdit.commit();
	}

	public static boolean putString(String name, String key, String value) {
		Editor spEdit = getEditor(name);
		spEdit.putString(key, value);
		return spEdit.commit();
	}

	public static boolean putStringSet(String name, String key, Set<String> value) {
		Editor spEdit = getEditor(name);
		spEdit.putStringSet(key, value);
		return spEdit.commit();
	}
}
