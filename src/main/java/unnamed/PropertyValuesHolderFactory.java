package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * Makes the holder that moves a point property along a path.
 */
interface PropertyValuesHolderFactory {
  PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path target);
}
