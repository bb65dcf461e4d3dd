package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's place of interest near a fix.
 */
public interface TencentPoi {
    String getName();

    String getAddress();

    double getDistance();

    double getLatitude();

    double getLongitude();
}
