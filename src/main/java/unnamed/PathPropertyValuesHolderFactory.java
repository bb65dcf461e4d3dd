/*
 * Builds an animator holder that drives a PathPositionProperty, wrapping the given point property
 * and path, with a float value running from 0 to 1.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

class PathPropertyValuesHolderFactory implements PropertyValuesHolderFactory {
  @Override
  public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path target) {
    PathPositionProperty pathPositionProperty = new PathPositionProperty(property, target);
    return PropertyValuesHolder.ofFloat(pathPositionProperty,
        0.0f, 1.0f);
  }
}
