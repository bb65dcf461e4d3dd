package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Point maths of the paint pad. Angles are in radians, turning the way Canvas.rotate does on the
 * screen (clockwise, y pointing down).
 */
public class GeometryUtils {

    public static float toDegrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    public static float angleOf(float dx, float dy) {
        return (float) Math.atan2(dy, dx);
    }

    public static float angle(float dx, float dy) {
        return angleOf(dx, dy);
    }

    public static float vectorAngle(float dx, float dy) {
        return angleOf(dx, dy);
    }

    public static float pointDistance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    public static float distance(PointF a, PointF b) {
        return pointDistance(a.x, a.y, b.x, b.y);
    }

    /** The length of the diagonal of a width x height box. */
    public static float computeRadius(float width, float height) {
        return (float) Math.hypot(width, height);
    }

    public static boolean isWithin(float x0, float y0, float x1, float y1, float radius) {
        return pointDistance(x0, y0, x1, y1) < radius;
    }

    public static boolean isWithinDistance(float x0, float y0, float x1, float y1, float radius) {
        return isWithin(x0, y0, x1, y1, radius);
    }

    public static boolean isNear(float x0, float y0, float x1, float y1, float radius) {
        return isWithin(x0, y0, x1, y1, radius);
    }

    public static boolean isNearPoint(float x0, float y0, float x1, float y1, float radius) {
        return isWithin(x0, y0, x1, y1, radius);
    }

    /** (x, y) turned by angle about (cx, cy), as a new point. */
    public static PointF rotatePoint(float x, float y, float angle, float cx, float cy) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        float dx = x - cx;
        float dy = y - cy;
        return new PointF((float) (cx + dx * cos - dy * sin), (float) (cy + dx * sin + dy * cos));
    }

    public static void rotatePoint(PointF point, float angle, float cx, float cy) {
        rotatePointInPlace(point, angle, cx, cy);
    }

    public static PointF rotate(PointF point, float angle, float cx, float cy) {
        return rotatePoint(point.x, point.y, angle, cx, cy);
    }

    public static void rotatePointInPlace(PointF point, float angle, float cx, float cy) {
        PointF rotated = rotatePoint(point.x, point.y, angle, cx, cy);
        point.set(rotated.x, rotated.y);
    }

    public static void rotateAround(PointF point, float angle, float cx, float cy) {
        rotatePointInPlace(point, angle, cx, cy);
    }

    public static PointF copyPoint(PointF point) {
        return new PointF(point.x, point.y);
    }

    public static void copyPoint(PointF dst, PointF src) {
        dst.set(src.x, src.y);
    }

    /** dst becomes src with both coordinates rounded to whole pixels. */
    public static void roundPoint(PointF dst, PointF src) {
        dst.set(Math.round(src.x), Math.round(src.y));
    }

    public static void mapPoint(PointF point, Matrix matrix) {
        float[] xy = new float[] {point.x, point.y};
        matrix.mapPoints(xy);
        point.set(xy[0], xy[1]);
    }

    /** The rect's edges rounded to whole pixels. */
    public static void clampRect(RectF rect) {
        rect.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    /**
     * How far (x1, y1) stands off the line from (x0, y0) to (x2, y2): a small value means the three
     * touch points run straight.
     */
    public static float pathDeviation(float x0, float y0, float x1, float y1, float x2, float y2) {
        float length = pointDistance(x0, y0, x2, y2);
        if (length == 0) {
            return pointDistance(x0, y0, x1, y1);
        }
        return Math.abs((x2 - x0) * (y0 - y1) - (x0 - x1) * (y2 - y0)) / length;
    }

    /**
     * Where the line through (x1, y1) and (x2, y2) meets the line through (x3, y3) and (x4, y4);
     * null when they run parallel.
     */
    public static float[] intersectLines(float x1, float y1, float x2, float y2,
                                         float x3, float y3, float x4, float y4) {
        float denominator = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
        if (Math.abs(denominator) < 1e-6f) {
            return null;
        }
        float a = x1 * y2 - y1 * x2;
        float b = x3 * y4 - y3 * x4;
        return new float[] {(a * (x3 - x4) - (x1 - x2) * b) / denominator,
                (a * (y3 - y4) - (y1 - y2) * b) / denominator};
    }

    /** The closed outline of a path, for filling. */
    public static Path toOutlinePath(Path path) {
        Path outline = new Path(path);
        outline.close();
        return outline;
    }
}
