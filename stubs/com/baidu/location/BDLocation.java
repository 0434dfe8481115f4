// Stand-in for the Baidu location SDK's BDLocation: one position fix with its address, filled in
// through the setters by whoever hands it to LocationClient.setLocation (a test or the demo run).
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String city;
    private String district;
    private String street;
    private String streetNumber;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    /** True once any part of the address has been set. */
    public boolean hasAddr() {
        return city != null || district != null || street != null || streetNumber != null;
    }
}
