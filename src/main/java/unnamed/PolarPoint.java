package unnamed;

import android.graphics.PointF;

/**
 * A vector of the paint pad as length r and angle: angle in screen terms (atan2 of y over x, y
 * pointing down), rotation the same turn counted the other way (y pointing up).
 */
public class PolarPoint {

    public float r;
    public float angle;
    public float rotation;

    public static PolarPoint fromCartesian(float x, float y) {
        PolarPoint point = new PolarPoint();
        setFromVector(point, x, y);
        return point;
    }

    public static void setFromVector(PolarPoint point, float x, float y) {
        point.r = (float) Math.hypot(x, y);
        point.angle = (float) Math.atan2(y, x);
        point.rotation = -point.angle;
    }

    /** out becomes the vector's end, seen from the origin. */
    public void toPoint(PointF out) {
        out.set((float) (r * Math.cos(angle)), (float) (r * Math.sin(angle)));
    }
}
