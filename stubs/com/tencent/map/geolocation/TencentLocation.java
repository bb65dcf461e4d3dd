package com.tencent.map.geolocation;

import java.util.List;

/**
 * Stand-in for the Tencent location SDK's fix: a position with its accuracy and, where the
 * geocoder knows it, the address around it. Unknown parts are empty strings.
 */
public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getSpeed();

    String getName();

    String getAddress();

    String getProvince();

    String getCity();

    String getDistrict();

    String getStreet();

    String getStreetNo();

    List<TencentPoi> getPoiList();
}
