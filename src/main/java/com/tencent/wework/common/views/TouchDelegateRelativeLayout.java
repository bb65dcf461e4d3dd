/*
 * A RelativeLayout that offers each touch event to one optional TouchInterceptor at each of three
 * stages: dispatch, intercept and touch. Whenever the interceptor returns true, the layout returns
 * true and skips the RelativeLayout handling for that stage; otherwise the normal handling runs.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Lets a delegate handle the touch events first.
 */
public class TouchDelegateRelativeLayout extends RelativeLayout
{
  private TouchInterceptor touchDelegate;

  public TouchDelegateRelativeLayout(Context context)
  {
    super(context);
  }

  public TouchDelegateRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public TouchDelegateRelativeLayout(Context context, AttributeSet attrs,
      int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public void setTouchDelegate(TouchInterceptor listener)
  {
    touchDelegate = listener;
  }
  
  public void clearTouchDelegate(TouchInterceptor listener)
  {
    // Clears only when the given interceptor is the current one, so an earlier owner cannot remove
    // a newer interceptor.
    if(touchDelegate == listener){
      touchDelegate = null;
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    if (touchDelegate != null)
    {
      // A true here stops the event before it reaches any child or this layout's own handlers.
      if (touchDelegate.dispatchTouchEvent(event))
      {
        return true;
      }

    }

    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    boolean handled = false;
    if (touchDelegate != null)
    {
      // A true here claims the gesture for this layout, so the usual RelativeLayout interception
      // check is skipped.
      if (touchDelegate.onInterceptTouchEvent(ev))
      {
        handled = true;
      }
    }

    return handled ? true : super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = false;
    if (touchDelegate != null)
    {
      if (touchDelegate.onTouchEvent(event))
      {
        handled = true;
      }

    }

    return handled ? true : super.onTouchEvent(event);
  }

  public interface TouchInterceptor
  {
    /**
     * If the event has been handled return true.Otherwise return false
     * 
     * @param event
     * @return
     */
    public boolean dispatchTouchEvent(MotionEvent event);

    public boolean onInterceptTouchEvent(MotionEvent ev);

    public boolean onTouchEvent(MotionEvent event);

  }
}
