/*
 * Guesses whether the soft keyboard is shown each time this layout is measured. It subtracts the
 * status bar height and the height the layout is offered from the display height. A gap above 100
 * pixels reports the keyboard as shown, with the visible frame height minus vertical padding; any
 * other gap reports it hidden. The context must be an Activity, or the cast in onMeasure throws.
 */
package com.tencent.open.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that notifies a listener when it is measured,
 * telling whether the soft keyboard appears to be shown or hidden.
 */
public class ResizeLayout extends RelativeLayout {
  @SuppressWarnings("unused")
  private static final String TAG = ResizeLayout.class.getName();
  private Rect visibleRect = null;
  private boolean keyboardVisible = false;
  private ResizeListener listener = null;

  public interface ResizeListener {
    public void onKeyboardShown(int availableHeight);
    public void onKeyboardHidden();
  }

  public ResizeLayout(Context context) {
    super(context);

    if(visibleRect == null) {
      visibleRect = new Rect();
    }
  }

  public void setListener(ResizeListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int totalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    // Throws ClassCastException for a non-Activity context.
    Activity activity = (Activity) getContext();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
    int statusBarHeight = visibleRect.top;
    WindowManager wm = activity.getWindowManager();
    Display d = wm.getDefaultDisplay();
    int h = d.getHeight();
    // Example: display 1920, status bar 60, offered height 1000 gives 860, which is above 100, so
    // the keyboard counts as shown.
    int softKeyboardHeight = h - statusBarHeight - totalHeight;

    // Skips zero-height measure passes, where the gap would equal the whole display.
    if(listener != null && totalHeight != 0) {
      if(softKeyboardHeight > 100) { // 可见区域高度减去padding的大小。
        listener.onKeyboardShown(Math.abs(visibleRect.height()) - getPaddingBottom() - getPaddingTop());
      } else {
        listener.onKeyboardHidden();
      }
    }

    // The listener is called before this layout measures its children.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  }
}
