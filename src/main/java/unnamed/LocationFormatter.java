/*
 * Renders a location, from either the Tencent map SDK or Android's own class, as one log string
 * such as "(accuracy: 12.0 latlng: 30.5, 114.3)".
 */
package unnamed;

import android.location.Location;

import com.tencent.map.geolocation.TencentLocation;

public class LocationFormatter {

    public static String formatTencentLocation(TencentLocation location) {
    	// A null location yields the literal text "null" instead of throwing, so callers can log
    	// values without checking them.
    	if(location == null) return "null";
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append("(");
    	sb.append("accuracy: ").append(location.getAccuracy());
    	sb.append(" latlng: ").append(location.getLatitude()).append(", ").append(location.getLongitude());
    	sb.append(")");
		
		return sb.toString();
    }

    public static String formatLocation(Location loc){
        if(loc == null) return "null";
        
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append("accuracy: ").append(loc.getAccuracy());
        sb.append(" latlng: ").append(loc.getLatitude()).append(", ").append(loc.getLongitude());
        sb.append(")");
        
        return sb.toString();
    }
}
