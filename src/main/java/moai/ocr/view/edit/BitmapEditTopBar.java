/*
 * Frame layout that moves its content below the status bar by turning the top system-window inset
 * into top padding. On KitKat, fitSystemWindows does this. From Lollipop, the inset listener
 * registered in the constructor routes insets to applyInsets. On other versions the insets go to
 * the default handling unchanged.
 */
package moai.ocr.view.edit;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.InsetsCompat;
import unnamed.InsetsHelper;
import unnamed.WindowInsetsListener;

public class BitmapEditTopBar extends FrameLayout {
	
	public BitmapEditTopBar(Context context) {
		this(context, null);
	}

	public BitmapEditTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		InsetsHelper.attachInsetsListener(this, new WindowInsetsListener() {
			@Override
			public InsetsCompat onApplyWindowInsets(View v, InsetsCompat insets) {
				return applyInsets(insets);
			}
		});
	}
	
	@Override
	protected boolean fitSystemWindows(Rect insets) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
          // Apply the insets as padding and consume them
          if (insets.top > 0) {
        	  // Left, right and bottom padding are set to zero, and a zero top inset leaves the
        	  // existing padding untouched.
        	  setPadding(0, insets.top, 0, 0);
          }
          // Returning true consumes the insets, so views further down do not apply them again.
          return true;
      } else {
          // Delegate to the default implementation on other versions
          return super.fitSystemWindows(insets);
      }
    }
	
	private InsetsCompat applyInsets(final InsetsCompat insets) {
		InsetsCompat out = insets;
		// Below Lollipop the insets are returned as they came, since KitKat is handled by
		// fitSystemWindows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // Apply the top system window inset as padding and consume the insets
          if (!insets.hasSystemWindowInsets()) {
              return insets;
          }

          final Rect systemInsets = new Rect(
              insets.getSystemWindowInsetLeft(),
              insets.getSystemWindowInsetTop(),
              insets.getSystemWindowInsetRight(),
              insets.getSystemWindowInsetBottom());

          if (systemInsets.top > 0) {
        	  setPadding(0, systemInsets.top, 0, 0);
          }
          out = insets.consumeSystemInsets();
		}
        return out;
    }

}
