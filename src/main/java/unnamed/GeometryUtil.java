package unnamed;

import android.graphics.Point;

/**
 * Point maths of the document scan: the four corners of a found page, as points or as the
 * x,y,x,y... arrays that the detector and the crop take.
 */
public class GeometryUtil {

    public static Point[] toPoints(int[] array) {
        Point[] points = new Point[array.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(array[i * 2], array[i * 2 + 1]);
        }
        return points;
    }

    public static int[] convertPoints(Point[] points) {
        int[] array = new int[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            array[i * 2] = points[i].x;
            array[i * 2 + 1] = points[i].y;
        }
        return array;
    }

    public static int[] pointsToArray(Point[] points) {
        return convertPoints(points);
    }

    public static String pointsToString(Point[] points) {
        if (points == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < points.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append('(').append(points[i].x).append(',').append(points[i].y).append(')');
        }
        return builder.append(']').toString();
    }

    public static long pointDistance(Point a, Point b) {
        long dx = a.x - b.x;
        long dy = a.y - b.y;
        return Math.round(Math.sqrt(dx * dx + dy * dy));
    }

    /**
     * Turns points found in a width x height frame clockwise by degree (0, 90, 180, 270), into
     * the coordinates of the frame as the screen shows it.
     */
    public static void rotatePoints(Point[] points, int degree, int width, int height) {
        for (Point point : points) {
            int x = point.x;
            int y = point.y;
            switch (degree) {
                case 90:
                    point.set(height - y, x);
                    break;
                case 180:
                    point.set(width - x, height - y);
                    break;
                case 270:
                    point.set(y, width - x);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A page outline can be cut out when its four corners, in order, make a convex quadrangle:
     * every turn goes the same way and no corner repeats.
     */
    public static boolean isLegalShape(Point[] points) {
        if (points == null || points.length != 4) {
            return false;
        }
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % 4];
            Point c = points[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0) {
                return false;
            }
            int turn = cross > 0 ? 1 : -1;
            if (sign == 0) {
                sign = turn;
            } else if (turn != sign) {
                return false;
            }
        }
        return true;
    }
}
