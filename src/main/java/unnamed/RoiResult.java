/*
 * Holds exactly four corner Points and compares them, index by index, with another result's
 * corners under a distance threshold. It also reports the shortest edge of the closed four-sided
 * shape and, when CameraConfig2.enabled is set, records the compared distances as text.
 */
package unnamed;

import android.graphics.Point;
import android.util.Log;

/**
 * 保存roi计算结果的四个点
 */
public class RoiResult {
	private final Point[] points;

	public RoiResult(Point points[]) {
		if (points == null || points.length != 4) {
			throw new IllegalArgumentException("points invalid: " + (points == null ? null : points.length));
		}
		// Keeps the given array itself, so the caller's later changes to it show here.
		this.points = points;
	}

	private StringBuilder compareLog = new StringBuilder();

	/**
	 * 比较算法
	 * *** 不改变本身的点
	 */
	public boolean isSimilar(RoiResult result, final int DELTA_THRESHOLD) {
		boolean similar = false;
		if (result != null && result.getPoints() != null) {
			Log.i("ROIResult", "similarCompareTo_beta");
			final Point other[] = result.getPoints();
			if(CameraConfig2.enabled) {
				compareLog.delete(0, compareLog.length());
			}
			// Corners are matched by index; the loop stops at the first pair farther apart than
			// the threshold. Example: distances 3, 5 and 12 with threshold 10 give false and the
			// log "3, 5, 12, ".
			for (int i = 0; i < points.length; i++) {
				long dist = Math.abs(pointDistance(points[i], other[i]));
				String log = "Compare the " + i + " point between " + points[i] + " and " + other[i] + " dist == " + dist;
				if(CameraConfig2.enabled) {
					compareLog.append(dist).append((i == points.length - 1) ? "" : ", ");
				}
				if (dist > DELTA_THRESHOLD) {
					similar = false;
					Log.i("ROIResult", "similar no" + " delta = " + DELTA_THRESHOLD + " " + log);
					break;
				} else {
					similar = true;
					Log.i("ROIResult", "similar yes" + " delta = " + DELTA_THRESHOLD + " " + log);
				}
			}
		}
		// Also false when result is null; the log is cleared only when CameraConfig2.enabled is
		// set.
		return similar;
	}

	public String getCompareLog() {
		return compareLog.toString();
	}

	public Point[] getPoints(){
		return points;
	}

	private long pointDistance(Point point, Point target){
		return (long) Math.sqrt(Math.pow(point.x - target.x, 2)
				+ Math.pow(point.y - target.y, 2));
	}

	/*
	 *	Get the min length between points
	 */
	public long getMinEdgeLength() {
		// -1 marks that no edge has been measured yet; index 3 wraps to 0, so the edge back to the
		// first corner is included.
		long minEdgeLength = -1;
		if (null != points && points.length >= 4 ) {
			for (int i = 0; i < points.length; i++) {
				Point start = points[i];
				Point end = points[(i+1)%points.length];
				long pointDist = pointDistance(start,end);
				if (pointDist < minEdgeLength || minEdgeLength == -1) {
					minEdgeLength = pointDist;
				}
			}
		}
		return minEdgeLength;
	}

	@Override
	public String toString() {
		return String.format("ROIResult [%d,%d][%d,%d][%d,%d][%d,%d]",
				points[0].x, points[0].y, points[1].x, points[1].y,
				points[2].x, points[2].y, points[3].x, points[3].y);
	}
}
