/*
 * A map key that identifies the window a view belongs to, so keys made from views in the same
 * window compare equal.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

/**
 * 基于{@link WindowId}的key
 */
class WindowIdKey implements BinderKey {

  private final WindowId windowId;

  WindowIdKey(View view) {
    // The WindowId is taken once, when the key is built, so the key keeps the window the view was
    // in at that moment.
    this.windowId = view.getWindowId();
  }

  @Override
  public boolean equals(Object o) {
    return (o instanceof WindowIdKey) && ((WindowIdKey) o).windowId.equals(windowId);
  }

  @Override
  public int hashCode() {
    return this.windowId.hashCode();
  }
}
