/*
 * Single-method test that decides whether a given Intent passes a filter.
 */
package unnamed;

import android.content.Intent;

public interface IntentPredicate {
    boolean filter(Intent intent);
}
