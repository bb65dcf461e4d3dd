/*
 * Hold-to-record bar that turns raw touch events into numbered state changes for a listener. A
 * press resets tracking and reports state 1. Vertical movement builds up a drag distance and
 * reports 2 or 3 once it passes 60 dp up or down. Release reports 4 and cancel reports 5. A state
 * equal to the last one is not sent again, so the listener sees each state once until it changes.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.AppUtils;

public class MessageVoiceRecordBar extends ConfigurableTextView
{
  private final int dragThreshold = AppUtils.dip2px(60.0F);
  GestureDetector mGestureDetector = null;
  private int lastRawY = 0;
  private int dragDistance = 0;
  private boolean dragUp = false;
  private int currentState = -1;
  private OnRecordBarTouchListener touchListener;

  public MessageVoiceRecordBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public void setOnVoiceRecordBarTouchLisener(OnRecordBarTouchListener listener)
  {
    this.touchListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool = false;
    // The action values are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel.
    switch (paramMotionEvent.getAction())
    {
    case 3:
      dispatchState(5);
      break;
    case 1:
      onRelease();
      break;
    case 0:
      onPress(paramMotionEvent);
      bool = true;
      break;
    case 2:
      onMove(paramMotionEvent);
      break;
    }
    // The non-short-circuit | makes the superclass always handle the event too, and returning true
    // on down keeps the gesture's later events coming to this view.
    return bool | super.onTouchEvent(paramMotionEvent);
  }

  private void onRelease()
  {
    dispatchState(4);
  }

  private void dispatchState(int paramInt)
  {
    // Skipping equal states stops move events from repeating the same callback; currentState is
    // updated even when no listener is set.
    if (paramInt != this.currentState)
    {
      if (this.touchListener != null)
        this.touchListener.onStateChanged(paramInt);
      this.currentState = paramInt;
    }
  }

  private void onMove(MotionEvent paramMotionEvent)
  {
    int i = 0;
    int j = (int)paramMotionEvent.getRawY();
    int k = j - this.lastRawY;
    // the accumulated distance starts over when the drag direction changes
    if ((this.lastRawY != 0) && (((this.dragUp) && (k > 0)) || ((!this.dragUp) && (k <= 0))))
      this.dragDistance = 0;
    this.dragDistance += k;
    // Raw Y falls as the finger moves up. If the 60 dp threshold were 120 px, a total of -130
    // would report state 2 and +130 would report state 3.
    if (this.dragDistance < -this.dragThreshold)
      dispatchState(2);
    else if (this.dragDistance > this.dragThreshold)
      dispatchState(3);
    if (k <= 0)
      i = 1;
    this.dragUp = (i != 0);
    this.lastRawY = j;
  }

  private void onPress(MotionEvent paramMotionEvent)
  {
    this.dragDistance = 0;
    this.lastRawY = (int)paramMotionEvent.getRawY();
    this.dragUp = false;
    // Clearing currentState makes sure the press state 1 reaches the listener even when the
    // previous gesture last reported 1.
    this.currentState = -1;
    dispatchState(1);
  }

  public static abstract interface OnRecordBarTouchListener
  {
    public abstract void onStateChanged(int paramInt);
  }
}
