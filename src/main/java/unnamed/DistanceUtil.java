package unnamed;

/**
 * Great-circle distance between two points given in degrees, in metres (haversine formula on a
 * sphere of the earth's mean radius).
 */
public final class DistanceUtil {

    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private DistanceUtil() {
    }

    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
