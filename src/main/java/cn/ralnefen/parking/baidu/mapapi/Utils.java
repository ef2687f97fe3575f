/*
 * Coordinate-type strings for the Baidu map SDK, plus EARTH_WEIGHT, a public, non-final array of
 * five rising values from 0.1 to 0.8.
 */
package cn.ralnefen.parking.baidu.mapapi;

public class Utils {
	/**
	 * GCJ-02坐标系，火星坐标系
	 */
	public static final String CoorType_GCJ02 = "gcj02";
	/**
	 * BD-09 坐标系，百度坐标系
	 */
	public static final String CoorType_BD09LL = "bd09ll";
    /**
     * BD-09MC 百度米制坐标系
     */
    public static final String CoorType_BD09MC = "bd09";
    /**
     * 从低到高
     */
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
