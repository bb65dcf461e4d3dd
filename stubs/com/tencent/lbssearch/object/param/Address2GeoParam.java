package com.tencent.lbssearch.object.param;

/**
 * Stand-in for the Tencent place search SDK's geocoding request.
 */
public class Address2GeoParam {
    public String address;

    public Address2GeoParam address(String address) {
        this.address = address;
        return this;
    }
}
