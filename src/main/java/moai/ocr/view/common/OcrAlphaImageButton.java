/*
 * Image button that shows its state through alpha: 0.6 while pressed, 0.5 while disabled, and
 * fully opaque otherwise.
 */
package moai.ocr.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * ImageButton that has alpha as a pressed state.
 */
public class OcrAlphaImageButton extends ImageButton {

	public OcrAlphaImageButton(Context context) {
		super(context);
		init();
	}

	public OcrAlphaImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OcrAlphaImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Clearing the minimum size and the background leaves the image alone to set the size and the
	 * look.
	 */
	private void init() {
		setMinimumHeight(0);
		setMinimumWidth(0);
		setBackgroundResource(0);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// The isEnabled check keeps a press on a disabled button from replacing its 0.5 alpha.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && isEnabled()) {
			setAlpha(pressed ? 0.6f : 1.0f);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			setAlpha(enabled ? 1.0f : 0.5f);
		}
	}
}
