// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    boolean isNeedAddress;
    int scanSpan;
    boolean openGps;

    /** The stand-in fix is already BD09LL, so the type is kept but nothing is converted. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Without it, fixes carry no address or city. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Milliseconds between fixes; below 1000 the client reports once after start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
