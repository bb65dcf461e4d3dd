/*
 * Keeps a process-wide singleton holding location lists and a selection for a location picker,
 * plus the LocationData value type used with them. LocationData is built from many sources: map
 * search results, reverse geocoding, device location, points of interest, JSON, intents, stored
 * preferences and chat location messages. It can be written back to intents and to the common
 * config under the same "attendance_" keys. The manager holds a main list and a search list and
 * tracks one selected entry, setting that entry's isSelected flag as it changes the selected
 * field. Callers read and mutate the lists directly through the getters.
 */
package unnamed;

import android.content.Intent;

import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.ShowLocationActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationListManager {
    /**
     * Created lazily by the synchronized getInstance, so the lists below are shared by every
     * caller in the process.
     */
    private static LocationListManager instance = null;
    private ArrayList<LocationData> mList = new ArrayList<LocationData>();
    private ArrayList<LocationData> searchList = new ArrayList<LocationData>();
    /**
     * The entry last passed to select; null until then.
     */
    private LocationData selected = null; // 被选中
    
    private LocationListManager() {
    }
    
    /**
     * Synchronized so two threads asking at once cannot create two instances.
     */
    static public synchronized LocationListManager getInstance() {
        if (instance == null) {
            instance = new LocationListManager();
        }
        return instance;
    }
    
    public LocationData getSelected() {
        return selected;
    }

    /**
     * Clears the flag on every main-list entry before marking the new one, so at most one
     * main-list entry is flagged. The item itself need not come from mList; it can be a search
     * result, for example.
     */
    public void select(LocationData item) {
        for (LocationData locationData : mList) {
            locationData.isSelected = false;
        }
        selected = item;
        selected.isSelected = true;
    }

    /**
     * Changes only the main list; search results keep their own zoom.
     */
    public void setZoomAll(double zoom) {
        for (LocationData locationData : mList) {
            locationData.zoom = zoom;
        }
    }

    /**
     * Returns the live list, so changes made by the caller are seen by every other user of the
     * singleton.
     */
    public ArrayList<LocationData> getSearchList() {
        return searchList;
    }

    public ArrayList<LocationData> getList() {
        return mList;
    }

    /**
     * Value type for one place: display name, address, city, coordinates, map zoom, a selection
     * flag and an optional info URL.
     */
    static public class LocationData {

        private String name; // 名称
        private String address; // 地址
        private String city; // 所在城市
        private double latitude;
        private double longitude;
        /**
         * The default map zoom of 15 applies to every constructor path that does not set zoom
         * itself.
         */
        private double zoom = 15; // 缩放比例
        private boolean isSelected = false; // 被选中
        /**
         * Only fromOpenLocation fills this; none of the copy, intent or preferences paths carry
         * it.
         */
        private String infoUrl = "";

        @Override
        public Object clone() throws CloneNotSupportedException {
            return this.copy();
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isSelected() {
            return isSelected;
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getZoom() {
            return zoom;
        }

        public void setZoom(double zoom) {
            this.zoom = zoom;
        }

        /**
         * Copies field by field into a new instance. The strings are shared references, which is
         * fine because String is immutable. infoUrl stays empty in the copy.
         */
        public LocationData copy() {
            LocationData result = new LocationData();
            result.latitude = this.latitude;
            result.longitude = this.longitude;
            result.address = this.address;
            result.name = this.name;
            result.city = this.city;
            result.zoom = this.zoom;
            result.isSelected = this.isSelected;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (null == obj) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            if (obj instanceof LocationData) {
                return this.address.equals(((LocationData) obj).address)
                        && this.name.equals(((LocationData) obj).name);
            }
            return false;
        }

        public LatLng toLatLng() {
            return new LatLng(this.latitude, this.longitude);
        }

        /**
         * Writes the six extras that fromIntent reads back; infoUrl and the selection flag are not
         * carried.
         */
        public void putToIntent(Intent i) {
            i.putExtra("attendance_latitude", latitude);
            i.putExtra("attendance_longitude", longitude);
            i.putExtra("attendance_zoom", zoom);
            i.putExtra("attendance_name", name);
            i.putExtra("attendance_address", address);
            i.putExtra("attendance_city", city);
        }

        /**
         * Latitude, longitude and zoom are narrowed to float for storage, so coordinates come back
         * with float precision.
         */
        public void saveToPreferences() {
            Logger.verbose("LocationDataItem:jdoe",
                    "putDataToSharedPreference: " + toString());
            ConfigFactory.getInstance().getCommonConfig().setString("attendance_address", address);
            ConfigFactory.getInstance().getCommonConfig().setString("attendance_name", name);
            ConfigFactory.getInstance().getCommonConfig().setString("attendance_city", city);
            ConfigFactory.getInstance().getCommonConfig().setFloat("attendance_latitude", (float) latitude);
            ConfigFactory.getInstance().getCommonConfig().setFloat("attendance_longitude", (float) longitude);
            ConfigFactory.getInstance().getCommonConfig().setFloat("attendance_zoom", (float) zoom);
        }

        /**
         * Missing numeric entries default to -1. isValidData treats latitude, longitude and zoom
         * all equal to -1 as nothing stored.
         */
        public static LocationData loadFromPreferences() {
            LocationData data = new LocationData();
            data.name = ConfigFactory.getInstance().getCommonConfig().getString("attendance_name");
            data.address = ConfigFactory.getInstance().getCommonConfig().getString("attendance_address");
            data.city = ConfigFactory.getInstance().getCommonConfig().getString("attendance_city");
            data.latitude = ConfigFactory.getInstance().getCommonConfig().getFloat("attendance_latitude", -1);
            data.longitude = ConfigFactory.getInstance().getCommonConfig().getFloat("attendance_longitude", -1);
            data.zoom = ConfigFactory.getInstance().getCommonConfig().getFloat("attendance_zoom", -1);
            return data;
        }

        /**
         * Writes empty strings and zeros rather than -1. After a clear, the first check in
         * isValidData passes, and the empty name then makes it return false.
         */
        public static void clearPreferences() {
            ConfigFactory.getInstance().getCommonConfig().setString("attendance_address", "");
            ConfigFactory.getInstance().getCommonConfig().setString("attendance_name", "");
            ConfigFactory.getInstance().getCommonConfig().setString("attendance_city", "");
            ConfigFactory.getInstance().getCommonConfig().setFloat("attendance_latitude", 0);
            ConfigFactory.getInstance().getCommonConfig().setFloat("attendance_longitude", 0);
            ConfigFactory.getInstance().getCommonConfig().setFloat("attendance_zoom", 0);
        }

        /**
         * Valid means the values are not the all -1 "never stored" triple, and both name and
         * address are non-empty. For example, name "Office" with address "" gives false. Real
         * coordinates with zoom 15 and both texts set give true.
         */
        public static boolean isValidData(LocationData data) {
            Logger.verbose("LocationDataItem:jdoe", "isValid: " + data.toString());
            if (data.zoom == -1 && data.latitude == -1 && data.longitude == -1) {
                Logger.verbose("LocationDataItem:jdoe", "isValid: false");
                return false;
            } else if (data.getName() == null || data.getName().equals("") ||
                    data.getAddress() == null || data.getAddress().equals("")) {
                Logger.verbose("LocationDataItem:jdoe", "isValid: false");
                return false;
            }
            Logger.verbose("LocationDataItem:jdoe", "isValid: true");
            return true;
        }

        public boolean isValid() {
            Logger.verbose("LocationDataItem:jdoe", "isValid");
            return isValidData(this);
        }

        /**
         * Builds a hash-style fragment with zoom truncated to an int. For example, lat 30.5, lng
         * 114.3 and zoom 15.7 give "#lat=30.5#lng=114.3#zm=15".
         */
        public String toUrlParams() {
            StringBuilder builder = new StringBuilder();
            builder.append("#lat=").append(this.latitude);
            builder.append("#lng=").append(this.longitude);
            builder.append("#zm=").append((int) this.zoom);
            return builder.toString();
        }

        /**
         * Reads a map search JSON object with title, address, location.lat/lng and ad_info.city. A
         * JSONException is printed and the partly filled object is still returned, keeping
         * whatever fields were read before the failure.
         */
        public static LocationData fromJson(JSONObject obj) {
            LocationData data = new LocationData();
            try {
                data.name = obj.getString("title");
                data.address = obj.getString("address");
                JSONObject location = obj.getJSONObject("location");
                data.latitude = location.getDouble("lat");
                data.longitude = location.getDouble("lng");
                // Explicitly 15, the same as the field default.
                data.zoom = 15;
                JSONObject adInfo = obj.getJSONObject("ad_info");
                data.city = adInfo.getString("city");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data;
        }

        /**
         * Null-tolerant wrapper around toString for log messages.
         */
        public static String describe(LocationData data) {
            if (data == null) {
                return "LocationDataItem: null";
            } else {
                return data.toString();
            }
        }

        /**
         * Counterpart of putToIntent; absent numeric extras become 0 and absent strings stay null.
         */
        public static LocationData fromIntent(Intent i) {
            LocationData data = new LocationData();
            data.latitude = i.getDoubleExtra("attendance_latitude", 0);
            data.longitude = i.getDoubleExtra("attendance_longitude", 0);
            data.name = i.getStringExtra("attendance_name");
            data.address = i.getStringExtra("attendance_address");
            data.zoom = i.getDoubleExtra("attendance_zoom", 0);
            data.city = i.getStringExtra("attendance_city");
            return data;
        }

        /**
         * Zoom comes from the open-location scale; city is left null.
         */
        public static LocationData fromOpenLocation(ShowLocationActivity.OpenLocation openLocation) {
            LocationData data = new LocationData();
            data.address = openLocation.address;
            data.name = openLocation.name;
            data.latitude = openLocation.latitude;
            data.longitude = openLocation.longitude;
            data.zoom = openLocation.scale;
            data.infoUrl = openLocation.infoUrl;
            return data;
        }

        /**
         * City is set to an empty string because the message carries none; zoom is taken from the
         * message.
         */
        public static LocationData fromLocationMessage(WwRichmessage.LocationMessage msg) {
            LocationData data = new LocationData();
            data.name = new String(msg.title);
            data.address = new String(msg.address);
            data.latitude = msg.latitude;
            data.longitude = msg.longitude;
            data.zoom = msg.zoom;
            data.city = "";
            return data;
        }

        /**
         * Zoom keeps the default 15 because search results carry none here.
         */
        public static LocationData fromSearchResult(SearchResultObject.SearchResultData searchResultData) {
            LocationData data = new LocationData();
            data.name = searchResultData.title;
            data.address = searchResultData.address;
            data.latitude = searchResultData.location.lat;
            data.longitude = searchResultData.location.lng;
            data.city = "";
            return data;
        }

        /**
         * The name takes the most specific non-empty address component, in the order street
         * number, street, district, city, province, nation. When all are null or empty it gets a
         * fixed placeholder text. For example, an empty street number with street "Main Rd" gives
         * the name "Main Rd".
         */
        public static LocationData fromReverseAddress(Geo2AddressResultObject.ReverseAddressResult reverseAddressData) {
            LocationData data = new LocationData();
            data.latitude = reverseAddressData.ad_info.location.lat;
            data.longitude = reverseAddressData.ad_info.location.lng;
            data.address = reverseAddressData.address;
            if (reverseAddressData.address_component.street_number != null && !reverseAddressData.address_component.street_number.equals("")) {
                data.name = reverseAddressData.address_component.street_number;
            } else if (reverseAddressData.address_component.street != null && !reverseAddressData.address_component.street.equals("")) {
                data.name = reverseAddressData.address_component.street;
            } else if (reverseAddressData.address_component.district != null && !reverseAddressData.address_component.district.equals("")) {
                data.name = reverseAddressData.address_component.district;
            } else if (reverseAddressData.address_component.city != null && !reverseAddressData.address_component.city.equals("")) {
                data.name = reverseAddressData.address_component.city;
            } else if (reverseAddressData.address_component.province != null && !reverseAddressData.address_component.province.equals("")) {
                data.name = reverseAddressData.address_component.province;
            } else if (reverseAddressData.address_component.nation != null && !reverseAddressData.address_component.nation.equals("")) {
                data.name = reverseAddressData.address_component.nation;
            } else {
                data.name = "未知";
            }
            // City is copied as is, even when it is null or empty.
            data.city = reverseAddressData.address_component.city;
            return data;
        }

        /**
         * The address is built by appending province and city, then district, street, street
         * number and name. It stops at the first part that is empty or contains "unknown", and the
         * name is the last part appended. For example, district "Hongshan" with a blank street
         * gives the address province+city+"Hongshan" and the name "Hongshan".
         */
        public static LocationData fromTencentLocation(TencentLocation location) {
            LocationData data = new LocationData();
            data.latitude = location.getLatitude();
            data.longitude = location.getLongitude();
            data.address = location.getProvince() + location.getCity();
            if (!isEmptyOrUnknown(location.getDistrict())) {
                data.address += location.getDistrict();
                if (!isEmptyOrUnknown(location.getStreet())) {
                    data.address += location.getStreet();
                    if (!isEmptyOrUnknown(location.getStreetNo())) {
                        data.address += location.getStreetNo();
                        if (!isEmptyOrUnknown(location.getName())) {
                            data.address += location.getName();
                            data.name = location.getName();
                        } else {
                            data.name = location.getStreetNo();
                        }
                    } else {
                        data.name = location.getStreet();
                    }
                } else {
                    data.name = location.getDistrict();
                }
            } else {
                data.name = location.getCity();
            }
            // If the chain left the address empty, the name is used as the address.
            fillAddressIfMissing(data);
            // Only when both are empty does the nearest point of interest supply the name and
            // address; with no points, the empty values are returned.
            if ((data.name.equals("") && (data.address.equals("")))) {
                List<TencentPoi> poiList = location.getPoiList();
                if (poiList != null) {
                    if (poiList.size() > 0) {
                        // nearest POI first
                        Collections.sort(poiList, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return compareByDistance((TencentPoi) lhs, (TencentPoi) rhs);
                            }

                            public int compareByDistance(TencentPoi poi1, TencentPoi poi2) {
                                return (int) (poi1.getDistance() - poi2.getDistance());
                            }
                        });
                        TencentPoi poi = poiList.get(0);
                        data.name = poi.getName();
                        data.address = poi.getAddress();
                        // A point further than 50 away gets a suffix that marks the name as nearby
                        // rather than exact.
                        if (poi.getDistance() > 50) {
                            data.name += AppUtils.getString(R.string.attendance_nearby);
                        }
                    }
                }
            }
            return data;
        }

        /**
         * True for text containing "unknown" in any letter case, or made only of whitespace. For
         * example, "Unknown" and "  " are both true, while "Hubei" is false.
         */
        public static boolean isEmptyOrUnknown(String str) {
            return str.toLowerCase().contains("unknown") || str.trim().equals("");
        }

        /**
         * City is left empty, and zoom keeps the default 15.
         */
        public static LocationData fromTencentPoi(TencentPoi poi) {
            LocationData data = new LocationData();
            data.latitude = poi.getLatitude();
            data.longitude = poi.getLongitude();
            data.address = poi.getAddress();
            data.name = poi.getName();
            data.city = "";
            return data;
        }

        public static LocationData fromPoi(Geo2AddressResultObject.ReverseAddressResult.Poi poi) {
            LocationData data = new LocationData();
            data.latitude = poi.location.lat;
            data.longitude = poi.location.lng;
            data.address = poi.address;
            data.name = poi.title;
            data.city = "";
            return data;
        }

        /**
         * A null or empty address falls back to the name.
         */
        private static void fillAddressIfMissing(LocationData data) {
            if (data.address == null || data.address.equals("")) {
                data.address = data.name;
            }
        }

        /**
         * Sets the flag without touching the manager's selected field or other entries, and
         * returns this for chaining.
         */
        public LocationData withSelected(boolean selected) {
            this.isSelected = selected;
            return this;
        }

        /**
         * Chaining setter; the int widens to the double field.
         */
        public LocationData withZoom(int zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * Used by the verbose log lines above and by describe.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("LocationDataItem: (name: ").append(name).append(", ");
            builder.append("address: ").append(address).append(", ");
            builder.append("city: ").append(city).append(", ");
            builder.append("lat: ").append(latitude).append(", ");
            builder.append("lng: ").append(longitude).append(", ");
            builder.append("zoom: ").append(zoom);
            builder.append(")");
            return builder.toString();
        }
    }
}
