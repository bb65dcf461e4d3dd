/*
 * Models a line through two integer points in slope-intercept form, y = k*x + b. A vertical line
 * (same x, different y) is marked not valid and gets no slope. Slope and a truncated integer
 * intercept are computed once in init, so after changing the public points init must run again
 * before getYForX, intersection or the extend methods reflect them. Distance helpers measure from
 * a point to the endpoints or to the segment, and intersection combines two lines' equations,
 * placing a vertical line at its start x.
 */
package unnamed;

import android.graphics.Point;
import android.util.Log;

public class Line
{
	public Point endPoint;
	private float slope;
	public Point startPoint;
	private boolean valid;
	private int intercept;

	public Line(int startPointX, int startPointY, int endPointX, int endPointY)
	{
		startPoint = new Point(startPointX, startPointY);
		endPoint = new Point(endPointX, endPointY);
		init();
	}

	public Line(Point startPoint, Point endPoint)
	{
		// Copies the points, so later changes to the caller's Point objects do not move this line.
		this.startPoint = new Point(startPoint.x, startPoint.y);
		this.endPoint = new Point(endPoint.x, endPoint.y);
		init();
	}

	public void init()
	{
		if ((endPoint.x - startPoint.x == 0) && (endPoint.y != startPoint.y))
		{
			valid = false;
		}
		else
		{
			valid = true;

			//slope
			slope = (((float) endPoint.y - startPoint.y) / ((float) endPoint.x - startPoint.x));
			//y=k*x+b
			intercept = (int) (endPoint.y - slope * endPoint.x);
			// y = kx +b
			Log.i("Line","k = "+slope +" b = "+intercept);
		}
	}

	public boolean isValid(){
		return valid&&slope!=Integer.MAX_VALUE;
	}

	/**
	 * 根据直线方程求出斜率
	 * */
	public float getSlope(){
		return slope;
	}

	/**
	 * 通过直线方程求出维度值
	 * */
	public float getYForX(int value){
		Log.i("Line","valueYInX K "+slope);
		return slope*value+intercept;
	}

	public float getYDeltaForX(int value) {
		// Only the change in y over a run of value, with the intercept left out, as the extend
		// methods need.
		return slope*value;
	}

	public float getXForY(int value) {
		// Divides by the slope alone, with no intercept, so this inverts getYDeltaForX rather than
		// getYForX.
		return value / slope;
	}

	/**
	 * 通过两点计算距离
	 * */
	public long length(){
		return  (long) Math.sqrt(Math.pow(startPoint.x-endPoint.x,2)+Math.pow(startPoint.y-endPoint.y, 2));
	}

	public long distance(Point startPoint,Point endPoint) {
		return (long) Math.sqrt(Math.pow(startPoint.x - endPoint.x, 2) + Math.pow(startPoint.y - endPoint.y, 2));
	}

	public double distanceToSegment(int x, int y) {
		return segmentDistance(startPoint.x, startPoint.y, endPoint.x, endPoint.y, x, y);
	}

	public double distanceToStart(int x, int y) {
		// The cast to long truncates the distance, so these two return whole numbers even though
		// typed double.
		return (long) Math.sqrt(Math.pow(startPoint.x - x, 2) + Math.pow(startPoint.y - y, 2));
	}

	public double distanceToEnd(int x, int y) {
		return (long) Math.sqrt(Math.pow(endPoint.x - x, 2) + Math.pow(endPoint.y - y, 2));
	}

	private double segmentDistance(int x1, int y1, int x2, int y2, int x0, int y0) {
		double a = distanceBetween(x1, y1, x2, y2);
		double b = distanceBetween(x1, y1, x0, y0);
		double c = distanceBetween(x2, y2, x0, y0);
		// Here a is the segment length and b and c are the distances to each end. If b + c equals
		// a exactly, the point lies on the segment.
		if (c + b == a) {
			return 0;
		}
		if (a <= 0.000001) {
			return b;
		}
		// An obtuse or right angle at the start means the start is the nearest point; the next
		// check does the same for the end.
		if (c * c >= a * a + b * b) {
			return b;
		}
		if (b * b >= a * a + c * c) {
			return c;
		}
		double p = (a + b + c) / 2;// 半周长
		double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));// 海伦公式求面积
		// Example: segment (0,0)-(4,0) and point (2,3) give a = 4 and b = c ≈ 3.606, so p ≈ 5.606,
		// s = 6 and the height is 2*6/4 = 3.
		return 2 * s / a;// 返回点到线的距离（利用三角形面积公式求高）
	}

	// 计算两点之间的距离
	private double distanceBetween(int x1, int y1, int x2, int y2) {
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * Moves the start 10 along x and by slope*10 along y, or only along x for a vertical line. For
	 * start (0,0) and end (30,0), the new length is 20 and the result is -10.
	 */
	public long extendStartDelta() {
		long oldLength = length();
		int startX = startPoint.x + 10;
		int startY = startPoint.y;
		if(isValid()){
			startY = (int) (startPoint.y + getYDeltaForX(10));
		}
		Point extendStartPoint = new Point(startX,startY);
		long newLength = distance(extendStartPoint,endPoint);
		Log.i("Line","isValid = "+isValid()+"oldLength = "+oldLength+" newLength = "+newLength);
		return newLength - oldLength;
	}

	/**
	 * Same shift applied to the end: for (0,0)-(30,0) the end goes to (40,0) and the result is
	 * +10.
	 */
	public long extendEndDelta() {
		long oldLength = length();
		int endX = endPoint.x + 10;
		int endY = endPoint.y;
		if(isValid()){
			endY = (int) (endPoint.y + getYDeltaForX(10));
		}
		Point extendEndPoint = new Point(endX,endY);
		long newLength = distance(startPoint,extendEndPoint);
		return newLength - oldLength;
	}

	@Override
	public String toString()
	{
		return "Line{" +
				"end=" + endPoint +
				", start=" + startPoint +
				"}";
	}

	/**
	 * 求直线交点
	 *
	 * @return 返回值：null表示平行
	 */
	public Point intersection(Line other)
	{
		Point point = null;
		// Two vertical lines give null; two valid lines with equal slopes are parallel and also
		// give null.
		if (valid || other.valid)
		{
			if (slope != other.slope || valid != other.valid)
			{
				if (!valid && other.valid)
				{
					int interX = startPoint.x;
					int interY = (int) other.getYForX(interX);
					point = new Point(interX, interY);
				}
				else if (!other.valid && valid)
				{
					int interX = other.startPoint.x;
					int interY = (int) getYForX(interX);
					point = new Point(interX, interY);
				}
				else
				{
					// y=k*x+b
					//x =(b1-b2)/(k2-k1)
					float interX = ((other.intercept - intercept) / (slope - other.slope));
					//y=k*x+b
					float interY = slope * interX + intercept;

					point = new Point((int) interX, (int) interY);
				}
			}
		}
		return point;
	}
}
