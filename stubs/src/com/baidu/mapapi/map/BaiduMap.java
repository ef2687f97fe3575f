// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the map's state (status,
// traffic, map type, location layer, which the following and compass modes keep in the centre) and
// the listeners; MapView shows its markers and info window.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView mapView;
    /** Until a status is set the map looks at central Beijing. */
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12.0f);
    private boolean trafficEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        mapView.addMarker(marker);
        return marker;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        mapView.removeAll();
    }

    /** Shows the window in place of the one shown before. */
    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.showInfoWindow(infoWindow);
    }

    public void hideInfoWindow() {
        mapView.hideInfoWindow();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Moves at once: the stand-in map does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        mapView.requestLayout();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** The stand-in map draws no location layer; the data is kept for following. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        followLocation();
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return locationConfiguration;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        followLocation();
    }

    /** The following and compass modes keep the location in the centre of the map. */
    private void followLocation() {
        if (locationData != null && locationConfiguration != null
                && locationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(locationData.latitude, locationData.longitude)));
        }
    }

    void mapLoaded() {
        if (onMapLoadedCallback != null) {
            onMapLoadedCallback.onMapLoaded();
        }
    }

    void mapClicked(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    void markerClicked(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }
}
