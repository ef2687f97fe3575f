// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCodeResult. The app asks
// only for reverse geocoding, so the stand-in GeoCoder never makes one.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
