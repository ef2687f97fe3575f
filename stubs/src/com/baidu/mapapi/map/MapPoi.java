// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi. The stand-in MapView shows no
// POIs, so none is ever handed to OnMapClickListener.onMapPoiClick.
package com.baidu.mapapi.map;

public class MapPoi {
}
