/*
 * Text view with the same alpha feedback as the image button: 0.6 while pressed, 0.5 while
 * disabled and 1 otherwise, applied only from API 12.
 */
package moai.ocr.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that has alpha as a pressed state.
 */
public class OcrAlphaTextView extends TextView {

	public OcrAlphaTextView(Context context) {
		super(context);
	}

	public OcrAlphaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OcrAlphaTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// A disabled view keeps its 0.5 alpha because presses are skipped while disabled.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && isEnabled()) {
			setAlpha(pressed ? 0.6f : 1.0f);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Enabling sets full opacity whatever the pressed state.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			setAlpha(enabled ? 1.0f : 0.5f);
		}
	}
}
