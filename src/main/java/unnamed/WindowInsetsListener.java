package unnamed;

import android.view.View;

/**
 * Hears the window insets dispatched to a view and returns what is left of them.
 */
public interface WindowInsetsListener {
    InsetsCompat onApplyWindowInsets(View v, InsetsCompat insets);
}
