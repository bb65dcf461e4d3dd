/*
 * Declares per-view operations that a platform-specific implementation provides: behavior and
 * animator lookup, alpha, saving, applying and setting a matrix, resetting the view or matrix, and
 * setting bounds.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

interface ViewCompatImpl {
  ViewBehavior getBehavior(View view);

  BinderKey getAnimator(View view);

  float getAlpha(View view);

  void setAlpha(View view, float alpha);

  void saveMatrix(View view, Matrix matrix);

  void applyMatrix(View view, Matrix matrix);

  void setMatrix(View view, Matrix matrix);

  void resetView(View view);

  void resetMatrix(View view);

  void setBounds(View view, int left, int top, int right, int bottom);
}
