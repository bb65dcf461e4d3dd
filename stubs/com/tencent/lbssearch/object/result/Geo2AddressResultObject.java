/*
 * Holds only part of the answer; the SDK's result also has formatted_addresses and
 * address_reference, among others.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.List;

/**
 * Stand-in for the Tencent place search SDK's reverse geocoding answer.
 */
public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public String address;
        public AddressComponent address_component = new AddressComponent();
        public AdInfo ad_info = new AdInfo();
        public List<Poi> pois;

        public static class AddressComponent {
            public String nation;
            public String province;
            public String city;
            public String district;
            public String street;
            public String street_number;
        }

        public static class AdInfo {
            public Location location;
        }

        public static class Poi {
            public String title;
            public String address;
            public Location location;
        }
    }
}
