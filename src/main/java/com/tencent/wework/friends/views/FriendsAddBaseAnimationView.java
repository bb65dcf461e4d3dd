/*
 * Base for the full-screen friend-add card views. It shows and dismisses the view while switching
 * the status bar colour, and turns vertical drags into swipe progress and release calls.
 * Subclasses decide where a drag may start, whether swiping is allowed, and how progress and
 * release move their views. close fades the whole view, then makes it invisible and calls
 * onDismissed, while the shared animations sit in protected fields that subclasses start or build
 * lazily.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.LayoutUtil;
import unnamed.SlowFadeOutAnimation;
import unnamed.SlideOutBelowSet;
import unnamed.FadeInAnimationSet;
import unnamed.SlideOutBottomSet;

public abstract class FriendsAddBaseAnimationView extends BaseRelativeLayout
  implements BusinessCardEditPanel.Callback
{
  /**
   * Drag distance past which a release counts as a dismiss; progress also reaches 0 at this
   * distance.
   */
  protected static final float swipeThreshold = AppContext.dip2px(100.0F);
  /**
   * Limit on upward drag, applied by subclasses.
   */
  protected static final float swipeMinOffset = AppContext.dip2px(25.0F);
  protected AnimationSet cardHideAnimation;
  protected AnimationSet topButtonHideAnimation;
  protected AnimationSet topButtonShowAnimation;
  protected BusinessCardEditPanel editPanel;
  protected View topButtonContainer;
  protected View acceptButtonContainer;
  private Animation dismissAnimation;
  /**
   * Raw Y at which tracking began, or null while no drag is being tracked.
   */
  private Float touchStartY;
  private int touchDeltaY;
  protected AnimationSet lowerCardRestoreAnimation;
  protected AnimationSet lowerCardExitAnimation;
  protected AnimationSet cardsMoveInAnimation;
  protected AnimationSet buttonSlideInAnimation;
  protected AnimationSet editPanelInAnimation;
  protected AnimationSet cardsMoveOutAnimation;
  protected AnimationSet buttonSlideOutAnimation;
  protected AnimationSet editPanelOutAnimation;
  protected AnimationSet topButtonSlideInAnimation;

  public FriendsAddBaseAnimationView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  protected abstract BusinessCardEditPanel getEditPanel(boolean paramBoolean);

  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    // Its start restores the normal status bar colour; its end makes the view invisible before
    // telling the subclass.
    this.dismissAnimation = new SlowFadeOutAnimation();
    this.dismissAnimation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationStart(Animation paramAnimation)
      {
        FriendsAddBaseAnimationView.this.updateStatusBar(true);
      }

      public void onAnimationEnd(Animation paramAnimation)
      {
        LayoutUtil.makeInvisible(FriendsAddBaseAnimationView.this);
        FriendsAddBaseAnimationView.this.onDismissed();
      }

      public void onAnimationRepeat(Animation paramAnimation)
      {
      }
    });
    this.lowerCardExitAnimation = new SlideOutBelowSet();
    this.topButtonShowAnimation = new FadeInAnimationSet();
    this.cardHideAnimation = new SlideOutBottomSet();
  }

  public void close()
  {
    startAnimation(this.dismissAnimation);
  }

  public void show()
  {
    LayoutUtil.show(this);
    updateStatusBar(false);
  }

  protected final void onHide()
  {
    updateStatusBar(true);
  }

  /**
   * true applies the top bar colour and false the overlay background colour; nothing happens when
   * the context is not a SuperActivity.
   */
  protected final void updateStatusBar(boolean paramBoolean)
  {
    if ((getContext() instanceof SuperActivity))
      ((SuperActivity)getContext()).adjustSystemStatusBar(null, Integer.valueOf(AppContext.getColor(paramBoolean ? R.color.top_bar_bacground_color : R.color.friends_add_animation_view_drawable_background)));
  }

  protected abstract void onDismissed();

  /**
   * Runs swipe tracking ahead of normal dispatch and always passes the event on, so child buttons
   * still get their touches. Action values follow MotionEvent: 0 is down, 1 up, 2 move and 3
   * cancel.
   */
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    if (canSwipe())
      switch (paramMotionEvent.getAction())
      {
      case 3:
      case 1:
        if (this.touchStartY != null)
          onSwipeReleased(Math.round(paramMotionEvent.getRawY() - this.touchStartY.floatValue()) > swipeThreshold);
        this.touchStartY = null;
        break;
      case 2:
        if (this.touchStartY != null)
        {
          this.touchDeltaY = Math.round(paramMotionEvent.getRawY() - this.touchStartY.floatValue());
          // Progress drops linearly with downward drag and is clamped at 0: half the threshold
          // gives 0.5, while an upward drag gives a value above 1.
          float f = Math.max(0.0F, 1.0F - 1.0F * this.touchDeltaY / swipeThreshold);
          onSwipeProgress(this.touchDeltaY, f);
        }
        break;
      case 0:
        // On down, the subclass returns null for presses that should not start a swipe.
        this.touchStartY = getTouchStartY(paramMotionEvent);
      }
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  protected abstract boolean canSwipe();

  protected abstract Float getTouchStartY(MotionEvent paramMotionEvent);

  protected abstract void onSwipeProgress(int paramInt, float paramFloat);

  protected abstract void onSwipeReleased(boolean paramBoolean);
}
