// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;
    int scanSpan;

    /** The stand-in fix is already BD09LL, so nothing is converted. */
    public void setCoorType(String coorType) {
    }

    /** Without it, fixes carry no address or city. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Milliseconds between fixes; below 1000 the client reports once after start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** The stand-in fix comes from settings, not from a GPS receiver. */
    public void setOpenGps(boolean openGps) {
    }
}
