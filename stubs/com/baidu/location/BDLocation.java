// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the members the app uses.
package com.baidu.location;

/** A location fix. */
public class BDLocation {
    /** The SDK's code for a fix found through the network. */
    public static final int TypeNetWorkLocation = 161;
    /** The SDK's code for a failed fix (no network, no permission, ...). */
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String city;

    public int getLocType() { return locType; }

    public void setLocType(int locType) { this.locType = locType; }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }
}
