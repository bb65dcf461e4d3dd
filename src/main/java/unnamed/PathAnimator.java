/*
 * Contract for building an ObjectAnimator that moves a target's PointF property along a Path.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

interface PathAnimator {
    <T> ObjectAnimator animateAlongPath(T target, Property<T, PointF> property, Path path);
}
