/*
 * A static map keyed by integer hands objects between components. It is a plain HashMap without
 * synchronization, and entries that are never fetched stay referenced for the life of the process.
 */
package com.welrerel.frame.utils.sys;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于扩展intent参数数据的传递<br>
 * 比如新Activity启动需要传入数据，但是intent.putExtra又不能传入复杂的数据对象<br>
 * 因此就利用map结构存储，递给新Activity时将需要的key值传出即可，取出后需要删除key<br>
 */
public class IntentEx {

    @SuppressLint("UseSparseArrays")
	private static Map<Integer, Object> intent = new HashMap<Integer, Object>();

    public static void put(Integer hashCode, Object obj) {
        intent.put(hashCode, obj);
    }

    public static Object get(Integer hashCode) {
        // Removing on read means a second get for the same key returns null.
        return intent.remove(hashCode);
    }
}
