package unnamed;

import android.support.v4.view.WindowInsetsCompat;

/**
 * Window insets as the app's views read them, over the support library's WindowInsetsCompat.
 */
public class InsetsCompat {
    final WindowInsetsCompat mInsets;

    public InsetsCompat(WindowInsetsCompat insets) {
        mInsets = insets;
    }

    public boolean hasSystemWindowInsets() {
        return mInsets.hasSystemWindowInsets();
    }

    public int getSystemWindowInsetLeft() {
        return mInsets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetTop() {
        return mInsets.getSystemWindowInsetTop();
    }

    public int getSystemWindowInsetRight() {
        return mInsets.getSystemWindowInsetRight();
    }

    public int getSystemWindowInsetBottom() {
        return mInsets.getSystemWindowInsetBottom();
    }

    /**
     * @return these insets with the system window insets consumed
     */
    public InsetsCompat consumeSystemInsets() {
        return new InsetsCompat(mInsets.consumeSystemWindowInsets());
    }
}
