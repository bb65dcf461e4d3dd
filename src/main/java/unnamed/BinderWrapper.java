/*
 * Wraps an IBinder as a BinderKey whose equality and hash follow the binder, so wrappers of one
 * binder match as map keys.
 */
package unnamed;

import android.os.IBinder;

class BinderWrapper implements BinderKey {
   private final IBinder binder;

   BinderWrapper(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof BinderWrapper && ((BinderWrapper) obj).binder.equals(this.binder);
   }

   @Override
   public int hashCode() {
      return this.binder.hashCode();
   }
}
