/*
 * Animatable float property that maps a fraction from 0 to 1 to a point along a path and writes
 * that point through a wrapped PointF property. The path length is measured once at construction,
 * and the last fraction set is returned by get.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

class PathPositionProperty<T> extends Property<T, Float> {
  private final Property<T, PointF> property;
  private final PathMeasure pathMeasure;
  private final float pathLength;
  /**
   * Reused buffers, so no new array or point is made on each animation frame.
   */
  private final float[] position = new float[2];
  private final PointF tempPointF = new PointF();
  private float currentFraction;

  PathPositionProperty(Property<T, PointF> property, Path path) {
    super(Float.class, property.getName());
    this.property = property;
    // forceClosed is false, so an open path is not closed and its length covers only the drawn
    // segments.
    this.pathMeasure = new PathMeasure(path, false);
    this.pathLength = this.pathMeasure.getLength();
  }

  @Override
  public Float get(T target) {
    // Returns the stored fraction rather than reading from the target.
    return Float.valueOf(this.currentFraction);
  }

  @Override
  public void set(T target, Float fraction) {
    this.currentFraction = fraction.floatValue();

    // Distance is length × fraction; for a 200px path, 0.25 puts the point at 50px. The tangent is
    // not needed, so it is passed as null.
    this.pathMeasure.getPosTan(this.pathLength * fraction.floatValue(), this.position, null);

    this.tempPointF.x = this.position[0];
    this.tempPointF.y = this.position[1];
    // The same PointF is passed on every call, so the wrapped property sees one object whose
    // values change.
    this.property.set(target, this.tempPointF);
  }
}
