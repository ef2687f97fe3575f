// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one position fix.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String addrStr;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Accuracy in metres; the stand-in fix does not state one, so it reads 0. */
    public float getRadius() {
        return 0;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
