// Stand-in for the Baidu location SDK's LocationClientOption: keeps the settings a LocationClient
// is given.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Battery_Saving
    }

    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
