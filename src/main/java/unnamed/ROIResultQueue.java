/*
 * Keeps a history of region-of-interest detection results, newest first, with null entries for
 * frames where nothing was found. isSameArea checks whether the three latest results agree and, if
 * so, remembers the latest as lastResult; isJumpy reports runs of empty frames. adjustPoints then
 * uses that remembered result, converted from preview to picture coordinates, to replace the four
 * corner points detected in a captured picture unless the two regions match in size but not in
 * position. Queue access is synchronized, but the geometry helpers work only on their arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class ROIResultQueue{
	private static final Logger2 logger = LoggerFactory.getLogger("ocr");
	/**
	 * Index 0 is always the most recent entry because both add methods insert at the head.
	 */
	private ArrayList<RoiResult> results = new ArrayList<RoiResult>();
	private RoiResult lastResult;
	private String lastText;
	/**
	 * Allowed difference passed to RoiResult.isSimilar; isSameArea resets it to 13 on every call.
	 */
	private int similarDelta = 13;
	/**
	 * Kept only for logging in the shown code.
	 */
	private int jumpyDelta = 60;
	
	public ROIResultQueue(Context context) {
		logger.i("ROIResultQueue", "similarDelta = " + similarDelta);
		logger.i("ROIResultQueue", "jumpyDelta = " + jumpyDelta);
	}

	public synchronized void pushNullResult(){
		results.add(0, null);
	}

	public synchronized void addResult(RoiResult res) {
		results.add(0, res);
	}
	
	public String getLastText(){
		return lastText;
	}
	/**
	 * @return 最近的3次结果是否相似
	 */
	public synchronized boolean isSameArea(){
		// Fewer than three entries, or a null latest entry, counts as not the same area.
		if (results.size() < 3){
			Log.i("ROIResultQueue", "Not enough results");
			return false;
		}
		RoiResult first = getLatest();
		if (first == null){
			return false;
		}
		long minLine;
		// The minimum edge length is only logged; it does not affect the result.
		minLine = getMinLine(first);
		similarDelta = 13;
		Log.i("ROIResultQueue", "minLine = " + minLine);
		for (int iter = 1; iter < 3; iter++) {
			if (!(first.isSimilar(results.get(iter), similarDelta))) {
				// lastText keeps the comparison log of the last pair checked, whether or not they
				// matched.
				lastText = first.getCompareLog();
				Log.i("ROIResultQueue", "seemSameArea: not similar");
				return false;
			} else {
				lastText = first.getCompareLog();
				Log.i("ROIResultQueue", "===seemSameArea: is similar");
			}
		}
		Log.i("ROIResultQueue", "seemSameArea: is similar");
		// Recorded only on success; adjustPoints depends on this value being set.
		lastResult = first;
		return true;
	}
	
	public synchronized boolean isJumpy(){
		boolean jumpy = false;
		if (results.size() < 3){
			Log.i("ROIResultQueue", "jumpyArea not enough item");
		} else {
			// True only when each of the three latest entries is null.
			if (containTooMuchNull(3, 3)) {
				jumpy = true;
				Log.i("ROIResultQueue", "jumpyArea too much empty");
			} else {
				Log.i("ROIResultQueue", "jumpyArea not Too much empty");
			}
		}
		return jumpy;
	}

	/**
	 * @return 最近的 all 次结果中空结果是否不少于 nullNum
	 */
	public synchronized boolean containTooMuchNull(int all, int nullNum){
		// With fewer than all entries nothing is counted and the answer is false.
		if (results.size() < all){
			return false;
		}
		int countNull = 0;
		for (int iter = 0; iter < all; iter++){
			if (results.get(iter) == null){
				countNull++;
			}
		}
		Log.i("ROIResultQueue", "containTooMuchNull all = " + all + " nullNum =" + nullNum);
		return countNull >= nullNum;
	}
	
	public RoiResult getLatest(){
		// ArrayList.get throws when the queue is empty.
		return results.get(0);
	}

	public String getTag(){
		return "";
	}

	public synchronized void clear() {
		results.clear();
	}

	public void adjustPoints(Point[] ps, CameraSize pictureSize, CameraSize previewSize, CameraSize max){
		if (!CameraConfig2.autoFocusEnabled){
			return;
		}
		Log.i("ROIResultQueue", "pictureSize = " + pictureSize);
		Log.i("ROIResultQueue", "previewSize = " + previewSize);
		Log.i("ROIResultQueue", "max camera resolution = " + max);
		Log.i("ROIResultQueue", "picture point = " + Arrays.toString(ps));
		Point[] pLast = new Point[4];
		for (int iter = 0; iter < pLast.length; iter++) {
			// Requires a prior successful isSameArea and at least four points in lastResult;
			// points are copied so conversion does not alter the stored result.
			Point temp = lastResult.getPoints()[iter];
			pLast[iter] = new Point(temp.x, temp.y);
		}
		Log.i("ROIResultQueue", "last preview points = " + Arrays.toString(pLast));

		float ratioResolution = max.getRatio();
		float ratioPreview = previewSize.getRatio();
		float ratioPicture = pictureSize.getRatio();
		logger.i("ROIResultQueue", "ratioPicture = " + ratioPicture);
		logger.i("ROIResultQueue", "ratioPreview = " + ratioPreview);
		logger.i("ROIResultQueue", "ratioResolution = " + ratioResolution);

		// Exact float comparison: any aspect ratio difference leaves ps untouched.
		if (ratioPicture != ratioPreview){
			return;
		}
		/**
		 * 下面添加对last point的过滤(通过大小位置)
		 */
		for (int iter = 0; iter < pLast.length; iter++) {
			convertPoint(pLast[iter], previewSize, pictureSize, max);
		}
		boolean sameAreaSize = isSameAreaSize(pLast, ps);
		boolean sameAreaLocation = isSameAreaLocation(pLast, ps);
		logger.i("ROIResultQueue", "sameAreaSize = " + sameAreaSize + " sameAreaLocation = " + sameAreaLocation);
		// Matching size at a different position means a different region, so the newly detected
		// points are kept; in every other case the remembered points replace them.
		if (sameAreaSize && !sameAreaLocation){
			return;
		}
		// ps is changed in place and must hold no more than four points.
		for (int iter = 0; iter < ps.length; iter++) {
			ps[iter].x = pLast[iter].x;
			ps[iter].y = pLast[iter].y;
		}
		logger.i("ROIResultQueue", "after adjust picture point = " + Arrays.toString(ps));
	}

	/**
	 * 根据转换前后view的大小，按比例调整point的位置
	 * @param point
	 * @param oldSize
	 * @param newSize
	 * @param viewSize
	 */
	public void convertPoint(Point point, CameraSize oldSize, CameraSize newSize, CameraSize viewSize){
		// Each point is the far corner of a rect from the origin, so both scaling and centring
		// offsets apply. Example: old 1280x720, new and view 1920x1080: (100, 50) maps to (150,
		// 75), and the inverse identity leaves it there.
		RectF rectOld = new RectF(0, 0, oldSize.getWidth(), oldSize.getHeight());
		RectF rectNew  = new RectF(0, 0, newSize.getWidth(), newSize.getHeight());
		RectF rectView = new RectF(0, 0, viewSize.getWidth(), viewSize.getHeight());
		RectF rectPoint = new RectF(0, 0, point.x, point.y);

		Matrix matrix = new Matrix();
		matrix.setRectToRect(rectOld, rectView, Matrix.ScaleToFit.CENTER);
		matrix.mapRect(rectPoint);
		matrix.setRectToRect(rectNew, rectView, Matrix.ScaleToFit.CENTER);
		// The inverse maps view coordinates back into the new size's frame.
		matrix.invert(matrix);
		matrix.mapRect(rectPoint);
		point.set((int)rectPoint.right, (int)rectPoint.bottom);
	}
	
	public long getMinLine(RoiResult mostException) {
		// -1 marks a missing result.
		return mostException == null ? -1 : mostException.getMinEdgeLength();
		
	}

	/**
	 * 是否是同大小的区域
	 * 就一条边判断是不够的
	 */
	private boolean isSameAreaSize(Point[] lastPoints, Point[] points){
		boolean ok = true;
		if (lastPoints == null || points == null ||
				lastPoints.length != points.length
				|| lastPoints.length == 0){
			ok = false;
			return ok;
		}
		// The lines join opposite corners 0-2 and 1-3, so the quadrilateral's diagonal lengths are
		// compared, not its edges.
		Line line1 = new Line(lastPoints[0], lastPoints[2]);
		Line line2 = new Line(lastPoints[1], lastPoints[3]);
		Line line3 = new Line(points[0], points[2]);
		Line line4 = new Line(points[1], points[3]);
		long diffLeft = Math.abs(line1.length() - line3.length());
		long diffRight = Math.abs(line2.length() - line4.length());
		Log.i("ROIResultQueue", "sameAreaSize diffLeft = " + diffLeft);
		Log.i("ROIResultQueue", "sameAreaSize diffRight = " + diffRight);
		// A difference of 200 or more on either diagonal means a different size.
		if (diffLeft >= 200 || diffRight >= 200){
			ok = false;
		}
		return ok;
	}

	private boolean isSameAreaLocation(Point[] lastPoints, Point[] points){
		boolean ok = true;
		if (lastPoints == null || points == null ||
				lastPoints.length != points.length
				|| lastPoints.length == 0){
			ok = false;
			return ok;
		}
		Line line1 = new Line(lastPoints[0], lastPoints[2]);
		Line line2 = new Line(lastPoints[1], lastPoints[3]);
		Line line3 = new Line(points[0], points[2]);
		Line line4 = new Line(points[1], points[3]);
		// The diagonals' crossing point serves as the region's centre; centres 30 or more apart
		// count as different locations.
		Point intersec1 = line1.intersection(line2);
		Point intersec2 = line3.intersection(line4);
		long diff = GeometryUtil.pointDistance(intersec1, intersec2);
		Log.i("ROIResultQueue", "sameAreaLocation DIFF = " + diff);
		if (diff >= 30){
			ok = false;
		}
		return ok;
	}

}
