/*
 * A full-screen card view for sending a friend application: it shows a business card built from a
 * UserInfo, with a send button, an edit button, a cancel button and a dimmed background. show()
 * plays the entrance animations, and the send button plays the send animations. Because this view
 * listens to sendCardAnimation, the callback gets onSendStart, then onFinished, and then the view
 * hides. The edit button raises the card by raiseOffset and slides in an edit panel that shares
 * privateSettingHelper, and onEditFinished reverses this and rebinds the card. The swipe hooks
 * drag the card by touch and on release either dismiss it or spring it back. bindView must run
 * before initView, show or any click, because they use the views it looks up.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.FadeInFromAlphaSet;
import unnamed.FadeInSet;
import unnamed.FadeInSlideFromOffsetSet;
import unnamed.FadeInSlideFromRightSet;
import unnamed.FadeOutSlideDownSet;
import unnamed.FadeOutSlideToOffsetSet;
import unnamed.PulseSlideFadeOutSet;
import unnamed.QuickFadeOutSet;
import unnamed.QuickSlideInFromOffsetSet;
import unnamed.SlideInFromBottomSet;
import unnamed.SlideInFromOffsetNoFillSet;
import unnamed.SlideInFromOffsetSet;
import unnamed.SlideInFromRightFadeInSet;
import unnamed.SlideOutBottomAltSet;
import unnamed.SlideOutToOffsetDefaultSet;
import unnamed.SlideOutToOffsetSet;
import unnamed.ThreadUtil;
import unnamed.UserInfo;
import unnamed.ViewUtil;
import unnamed.VisitingCardSettings;

public class FriendsAddSendApplicationAnimationView extends FriendsAddBaseAnimationView implements View.OnClickListener, Animation.AnimationListener
{
  /**
   * Pixel distance that the card and both button rows move up in edit mode; it is always used
   * negated as an upward offset.
   */
  private static final int raiseOffset = AppUtils.getDimensionPixelSize2(R.dimen.friends_add_business_card_send_edit_raise_offset);
  private ImageView cancelButton;
  private FriendsAddSendApplicationAnimationView.Callback callback;
  private BusinessCardView businessCardView;
  private View editApplicationButton;
  private View mBackgroundView;
  private AnimationSet cardShowAnimation;
  private AnimationSet sendContainerAnimation;
  private AnimationSet sendBackgroundAnimation;
  private AnimationSet sendCardAnimation;
  private AnimationSet sendContainerShowAnimation;
  /**
   * Decides which of the post, mail and mobile lines bindCardData shows; getEditPanel hands the
   * same instance to the edit panel, so its changes take effect on the next bindCardData.
   */
  private VisitingCardSettings privateSettingHelper = null;
  private AnimationSet backgroundShowAnimation;
  private ConfigurableTextView sendButton;

  public FriendsAddSendApplicationAnimationView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.privateSettingHelper = new VisitingCardSettings();
  }

  public void setCallback(FriendsAddSendApplicationAnimationView.Callback callback)
  {
    this.callback = callback;
  }

  /**
   * Only refreshes the panel's checked states, and only once the panel exists; it changes no
   * visibility.
   */
  public void hideEditPanel()
  {
    if (this.editPanel != null)
      this.editPanel.refreshCheckedStates();
  }

  /**
   * The photo always comes from the logged-in account, not from the argument; the other fields
   * come from the given user.
   */
  public void bindCardData(UserInfo paramUserInfo)
  {
    getBusinessCardView().setPhotoImage(AccountManager.getLoginUserPhoto());
    getBusinessCardView().setMainText(paramUserInfo.mUser.getUserRealName(), UserInfo.isNotFemale(paramUserInfo.mUser));
    getBusinessCardView().setSubText(EnterpriseManager.getMaskedShortCorpName(paramUserInfo.mUser));
    // The question icon appears only when the login profile is not verified; tapping it shows tips
    // chosen by whether the profile has a real name.
    getBusinessCardView().setQusIconVisible(!AccountManager.getLoginProfile().isVerfiedUser());
    getBusinessCardView().setQusOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        FriendsAddSendApplicationAnimationView.this.getBusinessCardView().showTipsTemporarily(AccountManager.getLoginProfile().isHasRealName());
      }
    });
    // The second argument is the negation of isAuthedLicence, so it is true when the licence is
    // not authed.
    getBusinessCardView().setSubTextIconVisible(EnterpriseManager.isUserInSameCorp(paramUserInfo.mUser), EnterpriseManager.isAuthedLicence() ^ true);
    getBusinessCardView().setSubTextIconOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        FriendsAddSendApplicationAnimationView.this.getBusinessCardView().showSubTipsTemporarily(AppUtils.getString(R.string.corp_unauth_licence));
      }
    });
    String str = paramUserInfo.getJobInDepartment(-1L, false);
    if (this.privateSettingHelper.isPostVisible())
      getBusinessCardView().setSubTitle1(str, 32767);
    else
      getBusinessCardView().setSubTitle1("");
    if (this.privateSettingHelper.isMailVisible())
      getBusinessCardView().setSubTitle2(paramUserInfo.extraTag == null ? paramUserInfo.email : paramUserInfo.extraTag);
    else
      getBusinessCardView().setSubTitle2("");
    if (this.privateSettingHelper.isMobileVisible())
      getBusinessCardView().setSubTitle3(paramUserInfo.mobile);
    else
      getBusinessCardView().setSubTitle3("");
  }

  public BusinessCardView getBusinessCardView()
  {
    return this.businessCardView;
  }

  public ConfigurableTextView getSendButton()
  {
    return this.sendButton;
  }

  /**
   * Pending animations are cleared first so that the four entrance animations start from a clean
   * state and do not mix with an interrupted send, edit or swipe animation.
   */
  @Override
  public void show()
  {
    super.show();
    clearAllAnimations();
    this.mBackgroundView.startAnimation(this.backgroundShowAnimation);
    this.businessCardView.startAnimation(this.cardShowAnimation);
    this.topButtonContainer.startAnimation(this.topButtonShowAnimation);
    this.acceptButtonContainer.startAnimation(this.sendContainerShowAnimation);
  }

  /**
   * Only the card, the two button rows and the background are cleared; the edit panel keeps its
   * animation.
   */
  private void clearAllAnimations()
  {
    this.businessCardView.clearAnimation();
    this.acceptButtonContainer.clearAnimation();
    this.mBackgroundView.clearAnimation();
    this.topButtonContainer.clearAnimation();
  }

  /**
   * The branch follows ViewUtil.setVisible's result for the panel. The raise branch disables the
   * three buttons and hides both rows; the other branch re-enables and shows them. Each animation
   * is built on first use and reused after that.
   */
  private void switchEditMode(boolean paramBoolean)
  {
    if (ViewUtil.setVisible(getEditPanel(paramBoolean), paramBoolean))
    {
      if (this.cardsMoveInAnimation == null)
      {
        this.cardsMoveInAnimation = new SlideOutToOffsetSet(-raiseOffset);
        this.cardsMoveInAnimation.setAnimationListener(new Animation.AnimationListener()
        {
          public void onAnimationStart(Animation paramAnimation)
          {
          }

          public void onAnimationEnd(Animation paramAnimation)
          {
            // Keep the card raised after the animation by applying the offset directly
            ThreadUtil.postDelayed(new Runnable()
            {
              public void run()
              {
                FriendsAddSendApplicationAnimationView.this.businessCardView.setTranslationY(-FriendsAddSendApplicationAnimationView.raiseOffset);
                FriendsAddSendApplicationAnimationView.this.businessCardView.clearAnimation();
              }
            }
            , 10L);
          }

          public void onAnimationRepeat(Animation paramAnimation)
          {
          }
        });
      }
      if (this.buttonSlideInAnimation == null)
        this.buttonSlideInAnimation = new FadeOutSlideToOffsetSet(-raiseOffset);
      if (this.editPanelInAnimation == null)
        this.editPanelInAnimation = new SlideInFromBottomSet();
      if (this.topButtonSlideInAnimation == null)
        this.topButtonSlideInAnimation = new SlideOutToOffsetDefaultSet(-raiseOffset);
      ViewUtil.setViewEnabled(this.sendButton, false);
      ViewUtil.setViewEnabled(this.cancelButton, false);
      ViewUtil.setViewEnabled(this.editApplicationButton, false);
      // Hiding topButtonContainer also makes canSwipe return false, so the card can't be dragged
      // while the edit panel is up.
      ViewUtil.hide(this.topButtonContainer);
      ViewUtil.hide(this.acceptButtonContainer);
      getEditPanel(paramBoolean).startAnimation(this.editPanelInAnimation);
      this.businessCardView.setDescEditButtonVisble(false);
      this.businessCardView.startAnimation(this.cardsMoveInAnimation);
      this.acceptButtonContainer.startAnimation(this.buttonSlideInAnimation);
      this.topButtonContainer.startAnimation(this.topButtonSlideInAnimation);
    }
    else
    {
      if (this.cardsMoveOutAnimation == null)
      {
        this.cardsMoveOutAnimation = new SlideInFromOffsetSet(-raiseOffset);
        this.cardsMoveOutAnimation.setAnimationListener(new Animation.AnimationListener()
        {
          public void onAnimationStart(Animation paramAnimation)
          {
            // Resets the raised translation as the lowering starts, so the card's position comes
            // only from this animation and the raise offset is not applied twice.
            FriendsAddSendApplicationAnimationView.this.businessCardView.setTranslationY(0.0F);
          }

          public void onAnimationEnd(Animation paramAnimation)
          {
          }

          public void onAnimationRepeat(Animation paramAnimation)
          {
          }
        });
      }
      if (this.buttonSlideOutAnimation == null)
        this.buttonSlideOutAnimation = new FadeInSlideFromOffsetSet(-raiseOffset);
      if (this.editPanelOutAnimation == null)
        this.editPanelOutAnimation = new SlideOutBottomAltSet();
      if (this.topButtonHideAnimation == null)
        this.topButtonHideAnimation = new SlideInFromOffsetNoFillSet(-raiseOffset);
      ViewUtil.setViewEnabled(this.sendButton, true);
      ViewUtil.setViewEnabled(this.cancelButton, true);
      ViewUtil.setViewEnabled(this.editApplicationButton, true);
      // Showing topButtonContainer again lets canSwipe allow dragging.
      ViewUtil.show(this.topButtonContainer);
      ViewUtil.show(this.acceptButtonContainer);
      getEditPanel(paramBoolean).startAnimation(this.editPanelOutAnimation);
      this.businessCardView.setDescEditButtonVisble(true);
      this.businessCardView.startAnimation(this.cardsMoveOutAnimation);
      this.acceptButtonContainer.startAnimation(this.buttonSlideOutAnimation);
      this.topButtonContainer.startAnimation(this.topButtonHideAnimation);
    }
  }

  @Override
  protected BusinessCardEditPanel getEditPanel(boolean paramBoolean)
  {
    // The stub is inflated only once, and only when edit mode is requested; with false and no
    // earlier inflation this returns null.
    if ((this.editPanel == null) && (paramBoolean))
    {
      this.editPanel = ((BusinessCardEditPanel)ViewUtil.findStubbedView(this, R.id.vs_friends_add_business_card_edit_panel, R.id.friends_add_business_card_edit_panel));
      this.editPanel.setPrivateSettingHelper(this.privateSettingHelper);
      this.editPanel.setCallback(this);
    }
    return this.editPanel;
  }

  @Override
  protected Float getTouchStartY(MotionEvent paramMotionEvent)
  {
    // A swipe can start only from the card: the raw Y is returned when the touch point falls
    // inside the card's visible rect, and null otherwise.
    Rect localRect = new Rect();
    this.businessCardView.getGlobalVisibleRect(localRect);
    return localRect.contains(Math.round(paramMotionEvent.getX()), Math.round(paramMotionEvent.getY())) ? Float.valueOf(paramMotionEvent.getRawY()) : null;
  }

  @Override
  protected boolean canSwipe()
  {
    return ViewUtil.isVisible(this.topButtonContainer);
  }

  /**
   * paramInt is the drag offset and paramFloat the progress used as alpha. Dragging down moves the
   * card, fades both rows and dims the background to max(0.65, 1 − 0.65·(1 − p)): p = 0.8 gives
   * 0.87, p = 0.2 gives 0.48, which is clamped to 0.65. Dragging up only moves the card, and stops
   * following past −swipeMinOffset.
   */
  @Override
  protected void onSwipeProgress(int paramInt, float paramFloat)
  {
    float f;
    if (paramInt > 0)
    {
      this.businessCardView.setTranslationY(paramInt);
      this.acceptButtonContainer.setAlpha(paramFloat);
      this.topButtonContainer.setAlpha(paramFloat);
      f = Math.max(0.65F, 1.0F - 0.65F * (1.0F - paramFloat));
      this.mBackgroundView.setAlpha(f);
    }
    else if (paramInt > -this.swipeMinOffset)
    {
      this.businessCardView.setTranslationY(paramInt);
    }
  }

  @Override
  protected void onSwipeReleased(boolean paramBoolean)
  {
    // A true release plays the exit animation and reports onFinished when it ends; a false release
    // springs everything back.
    if (paramBoolean)
    {
      this.lowerCardExitAnimation.setAnimationListener(new Animation.AnimationListener()
      {
        public void onAnimationStart(Animation paramAnimation)
        {
        }

        public void onAnimationEnd(Animation paramAnimation)
        {
          FriendsAddSendApplicationAnimationView.this.callback.onFinished();
        }

        public void onAnimationRepeat(Animation paramAnimation)
        {
        }
      });
      this.businessCardView.startAnimation(this.lowerCardExitAnimation);
    }
    else
    {
      // Rebuilt on each release because the start offset is the card's current drag; for example,
      // a card at 120 px slides back from 120 to 0 while its real translation is zeroed.
      this.lowerCardRestoreAnimation = new QuickSlideInFromOffsetSet(Math.round(this.businessCardView.getTranslationY()));
      this.businessCardView.setTranslationY(0.0F);
      this.businessCardView.startAnimation(this.lowerCardRestoreAnimation);
      // Each fade starts from the alpha left by the drag, which is read before the view's alpha is
      // set back to 1.
      this.acceptButtonContainer.startAnimation(new FadeInFromAlphaSet(this.acceptButtonContainer.getAlpha()));
      this.acceptButtonContainer.setAlpha(1.0F);
      this.topButtonContainer.startAnimation(new FadeInFromAlphaSet(this.topButtonContainer.getAlpha()));
      this.topButtonContainer.setAlpha(1.0F);
      this.mBackgroundView.startAnimation(new FadeInFromAlphaSet(this.mBackgroundView.getAlpha()));
      this.mBackgroundView.setAlpha(1.0F);
    }
  }

  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    // Only sendCardAnimation gets this view as its listener, so this class's onAnimationStart and
    // onAnimationEnd run for the send sequence alone.
    this.cardShowAnimation = new SlideInFromRightFadeInSet();
    this.backgroundShowAnimation = new FadeInSet();
    this.sendContainerShowAnimation = new FadeInSlideFromRightSet();
    this.sendCardAnimation = new PulseSlideFadeOutSet();
    this.sendContainerAnimation = new FadeOutSlideDownSet();
    this.sendBackgroundAnimation = new QuickFadeOutSet();
    this.sendCardAnimation.setAnimationListener(this);
  }

  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    View localView = paramLayoutInflater.inflate(R.layout.friends_add_send_application_layout, this);
    // Turning off clipping lets the card draw outside this view's bounds while it is translated.
    setClipChildren(false);
    return localView;
  }

  @Override
  public void bindView()
  {
    super.bindView();
    this.businessCardView = ((BusinessCardView)findViewById(R.id.business_card_view));
    this.sendButton = ((ConfigurableTextView)findViewById(R.id.friends_add_send_application_button));
    this.editApplicationButton = findViewById(R.id.friends_add_edit_application_button);
    this.acceptButtonContainer = findViewById(R.id.friends_add_send_application_button_container);
    this.topButtonContainer = findViewById(R.id.friends_add_top_button_container);
    this.mBackgroundView = findViewById(R.id.business_card_background);
    this.cancelButton = ((ImageView)findViewById(R.id.friends_add_cancel_application_button));
  }

  @Override
  public void initView()
  {
    super.initView();
    this.sendButton.setOnClickListener(this);
    this.editApplicationButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    this.businessCardView.setDescEditable(false);
    // Brings the card in front of its siblings so that the rows and background stay behind it
    // during animations.
    this.businessCardView.bringToFront();
    setBackgroundResource(com.tencent.R.color.transparent);
    // Clicks on the view itself reach onClick's default case, which only turns off description
    // editing.
    setOnClickListener(this);
  }

  @Override
  public void onClick(View paramView)
  {
    // Every click, including one on the background, first turns off description editing.
    this.businessCardView.setDescEditable(false);
    switch (paramView.getId())
    {
    case R.id.friends_add_send_application_button:
      clearAllAnimations();
      // Animations are cleared before this check, so a refused send still stops any running
      // animation. With no callback set, sending is always allowed.
      if ((this.callback != null) && (!this.callback.canSend()))
        break;
      this.businessCardView.startAnimation(this.sendCardAnimation);
      this.acceptButtonContainer.startAnimation(this.sendContainerAnimation);
      this.mBackgroundView.startAnimation(this.sendBackgroundAnimation);
      ViewUtil.setViewEnabled(this.businessCardView, false);
      ViewUtil.setViewEnabled(this.acceptButtonContainer, false);
      // INVISIBLE, so the container keeps its layout space.
      ViewUtil.setVisibilityAndCheck(this.acceptButtonContainer, View.INVISIBLE);
      break;
    case R.id.friends_add_edit_application_button:
      // Reports the tap before the panel opens.
      StatisticsUtil.report(78502730, "ExternalContact_changeProfile_privacy", 1);
      switchEditMode(true);
      break;
    case R.id.friends_add_cancel_application_button:
      close();
      break;
    default:
    }
  }

  @Override
  protected void onDismissed()
  {
    if (this.callback != null)
      this.callback.onFinished();
  }

  /**
   * Runs when the card's send animation starts.
   */
  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    if (this.callback != null)
      this.callback.onSendStart();
  }

  /**
   * Runs when the card's send animation ends; the callback hears onFinished before the view hides.
   */
  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    if (this.callback != null)
      this.callback.onFinished();
    onHide();
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onEditFinished(boolean paramBoolean)
  {
    // Lowers the card whatever the result; only a false result is reported as a cancel.
    switchEditMode(false);
    if (!paramBoolean)
      this.callback.onCancelled();
    // Rebinds from the current login user so that visibility changes made in the panel appear on
    // the card.
    bindCardData(AccountManager.getLoginUserInfo(null));
  }

  @Override
  public void onSettingChanged()
  {
    bindCardData(AccountManager.getLoginUserInfo(null));
  }

  @Override
  public void close()
  {
    super.close();
    // Reuses the send-row fade-out, here on the send button itself, and plays the card's hide
    // animation.
    this.sendButton.startAnimation(this.sendContainerAnimation);
    this.businessCardView.startAnimation(this.cardHideAnimation);
  }

  /**
   * canSend gates the send animation; onSendStart and onFinished bracket it; onFinished also
   * follows dismissal and a swipe exit; onCancelled follows an edit that ends with false.
   */
  public static abstract interface Callback
  {
    public abstract boolean canSend();

    public abstract void onFinished();

    public abstract void onCancelled();

    public abstract void onSendStart();
  }
}
