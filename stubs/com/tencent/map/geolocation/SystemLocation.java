/*
 * Wraps an android.location fix and an optional Address. Each address part becomes an empty string
 * when it is missing, and the place list is always empty.
 */
package com.tencent.map.geolocation;

import android.location.Address;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * A fix from android.location, with the address the reverse geocoding gave for it, if any.
 */
class SystemLocation implements TencentLocation {
    private final Location location;
    private final Address address;

    SystemLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public float getAccuracy() {
        return location.getAccuracy();
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public String getName() {
        return address == null ? "" : orEmpty(address.getFeatureName());
    }

    @Override
    public String getAddress() {
        if (address == null || address.getMaxAddressLineIndex() < 0) {
            return "";
        }
        return orEmpty(address.getAddressLine(0));
    }

    @Override
    public String getProvince() {
        return address == null ? "" : orEmpty(address.getAdminArea());
    }

    @Override
    public String getCity() {
        return address == null ? "" : orEmpty(address.getLocality());
    }

    @Override
    public String getDistrict() {
        return address == null ? "" : orEmpty(address.getSubLocality());
    }

    @Override
    public String getStreet() {
        return address == null ? "" : orEmpty(address.getThoroughfare());
    }

    @Override
    public String getStreetNo() {
        return address == null ? "" : orEmpty(address.getSubThoroughfare());
    }

    /** No places around a fix are named. */
    @Override
    public List<TencentPoi> getPoiList() {
        return new ArrayList<TencentPoi>();
    }
}
