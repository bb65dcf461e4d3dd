/*
 * Wraps the support library's insets in InsetsCompat for the app's listener and unwraps the
 * listener's result, so the insets it returns, consumed or not, are what the view hierarchy
 * receives.
 */
package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

/**
 * Installs a WindowInsetsListener on a view through ViewCompat.
 */
public class InsetsHelper {
    public static void attachInsetsListener(View view, final WindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return listener.onApplyWindowInsets(v, new InsetsCompat(insets)).mInsets;
            }
        });
    }
}
