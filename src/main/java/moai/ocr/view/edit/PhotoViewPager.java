/*
 * A ViewPager whose touch intercept catches IllegalArgumentException, as the inner comment
 * describes. In that case it returns false, so the event is not intercepted and goes on to the
 * touched child.
 */
package moai.ocr.view.edit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {

	public PhotoViewPager(Context context) {
		super(context);
	}
	
	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean res = false;
		// An IllegalArgumentException while intercepting is logged and ignored.
		try {
			res = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return res;
	}
}
