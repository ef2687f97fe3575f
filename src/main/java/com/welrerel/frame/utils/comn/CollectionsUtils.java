/*
 * Gives callers a map emptiness test that also accepts null.
 */
package com.welrerel.frame.utils.comn;

import java.util.Map;

/**
 * 集合工具类
 */
public class CollectionsUtils {

    /**
     * null 或没有元素时为空
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
