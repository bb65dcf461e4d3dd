/*
 * Shows two business cards, the applicant's on the upper card and the signed-in user's own on the
 * lower one, and animates them through the show, accept, cancel, swipe and edit-panel flows.
 * bindSelfCard and bindApplicantCard fill the cards. show resets every animated view, then starts
 * the entrance animations. onClick sends the edit button to toggleEditPanel and the cancel button
 * to close. The accept button builds animations whose distances come from the cards' laid-out
 * positions. This view listens to the upper card's accept animation, so its start and end go to
 * AcceptAnimationCallback, and the end also hides the view.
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

import com.tencent.wework.common.utils.StatisticsUtil;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig2;
import unnamed.AppContext;
import unnamed.ContactModels;
import unnamed.UserInfo;
import unnamed.LayoutUtil;
import unnamed.LoginState;
import unnamed.VisitingCardSettings;
import unnamed.DelayedFadeOutSet;
import unnamed.FadeInSet;
import unnamed.FadeInSlideFromOffsetSet;
import unnamed.FadeOutSlideToOffsetSet;
import unnamed.FadeInSlideFromRightSet;
import unnamed.QuickFadeOutAnimation;
import unnamed.SlideInFromOffsetSet;
import unnamed.SlideOutToOffsetSet;
import unnamed.FadeInFromAlphaSet;
import unnamed.SlideOutBottomAltSet;
import unnamed.SlideInFromBottomSet;
import unnamed.ScaleBounceSlideSet;
import unnamed.FastSlideInFromOffsetSet;
import unnamed.QuickSlideInFromOffsetSet;
import unnamed.SlideInFromOffsetNoFillSet;
import unnamed.SlideOutToOffsetDefaultSet;
import unnamed.SlideFadeAnimationSet;
import unnamed.SlideFadeOutAnimationSet;
import unnamed.SlideUpAnimationSet;

/**
 * Acts as the click listener for its three buttons and as the animation listener for the upper
 * card's accept animation.
 */
public class FriendsAddAcceptApplicationAnimationView extends FriendsAddBaseAnimationView implements View.OnClickListener, Animation.AnimationListener
{
  /**
   * Read once when the class loads. Each edit-panel animation is built with -editRaiseOffset, so
   * the cards and button containers move upward while the panel is open.
   */
  private static final int editRaiseOffset = AppContext.getDimensionPixelSize(R.dimen.friends_add_business_card_edit_raise_offset);
  /**
   * Built in initData and used in show by both the accept-button container and the lower card, so
   * the two move in step.
   */
  private AnimationSet lowerCardShowAnimation;
  private AcceptAnimationCallback callback;
  private BusinessCardView upperBusinessCard;
  private View cancelApplicationButton;
  private View editApplicationButton;
  private BusinessCardView lowerBusinessCard;
  private View acceptApplicationButton;
  private Animation upperCardShowAnimation;
  private AnimationSet upperCardDismissAnimation;
  private AnimationSet backgroundShowAnimation;
  private AnimationSet upperCardAcceptAnimation;
  private AnimationSet lowerCardAcceptAnimation;
  private Animation buttonContainerAcceptAnimation;
  private AnimationSet backgroundAcceptAnimation;
  private AnimationSet upperCardRestoreAnimation;
  /**
   * Background behind the cards. show, accept and swipe fade it, and resetAnimations and
   * onSwipeReleased restore it.
   */
  private View mBackgroundView;
  /**
   * Its visibility checks decide which lines the own card shows. getEditPanel hands this same
   * instance to the edit panel, so the panel and bindSelfCard read one object.
   */
  private VisitingCardSettings privateSettingHelper = null;

  public FriendsAddAcceptApplicationAnimationView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.privateSettingHelper = new VisitingCardSettings();
  }

  public void setCallback(AcceptAnimationCallback callback)
  {
    this.callback = callback;
  }

  // true selects the lower card (own card), false the upper card (applicant)
  public BusinessCardView getBusinessCard(boolean paramBoolean)
  {
    return paramBoolean ? this.lowerBusinessCard : this.upperBusinessCard;
  }

  /**
   * Fills the lower card. The photo comes from LoginState rather than from the argument. The post,
   * mail and mobile lines each depend on privateSettingHelper and are set to "" when hidden, so a
   * rebind after a setting change clears them.
   */
  public void bindSelfCard(UserInfo paramContactInfo)
  {
    getBusinessCard(true).setPhotoImage(LoginState.getLoginUserPhotoUrl());
    Object localObject1 = paramContactInfo.mUser.getUserRealName();
    getBusinessCard(true).setMainText((String)localObject1, UserInfo.isNotFemale(paramContactInfo.mUser));
    getBusinessCard(true).setSubText(AppConfig2.getMaskedShortCorpName(paramContactInfo.mUser));
    // The second flag is true when AppConfig2 reports no authenticated licence.
    getBusinessCard(true).setSubTextIconVisible(AppConfig2.isUserInSameCorp(paramContactInfo.mUser), !AppConfig2.isAuthedLicence());
    // The own card never shows a description.
    getBusinessCard(true).setDescText("");
    // XOR with true negates, so the question icon shows only for users who are not verified.
    getBusinessCard(true).setQusIconVisible(paramContactInfo.mUser.isVerfiedUser() ^ true);
    getBusinessCard(true).setQusOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        // The listener captures the contact from this bind, and each rebind installs a new
        // listener.
        FriendsAddAcceptApplicationAnimationView.this.getBusinessCard(true).showTipsTemporarily(paramContactInfo.mUser.isHasRealName());
      }
    });
    if (this.privateSettingHelper.isPostVisible())
    {
      localObject1 = paramContactInfo.getJobInDepartment(-1L, false);
      getBusinessCard(true).setSubTitle1((String)localObject1, 32767);
    }
    else
    {
      getBusinessCard(true).setSubTitle1("");
    }
    Object localObject2;
    if (this.privateSettingHelper.isMailVisible())
    {
      localObject1 = getBusinessCard(true);
      // extraTag wins whenever it is non-null. For example, with extraTag null and email set, the
      // email is shown.
      localObject2 = paramContactInfo.extraTag == null ? paramContactInfo.email : paramContactInfo.extraTag;
      ((BusinessCardView)localObject1).setSubTitle2((String)localObject2);
    }
    else
    {
      getBusinessCard(true).setSubTitle2("");
    }
    if (this.privateSettingHelper.isMobileVisible())
      getBusinessCard(true).setSubTitle3(paramContactInfo.mobile);
    else
      getBusinessCard(true).setSubTitle3("");
  }

  /**
   * Fills the upper card. Its three detail lines depend on the applicant's own isInfoItemHide
   * flags, one mask per line, not on privateSettingHelper. A hidden line is set to "".
   */
  public void bindApplicantCard(UserInfo paramContactInfo)
  {
    // The apply content becomes the upper card's description text.
    Object localObject1 = paramContactInfo.mUser.getApplyContent();
    getBusinessCard(false).setPhotoImage(ContactModels.ContactItem2.getAvatarUrl(paramContactInfo.mUser));
    Object localObject2;
    if (paramContactInfo.mUser != null)
      localObject2 = paramContactInfo.mUser.getDisplayName();
    else
      localObject2 = "";
    getBusinessCard(false).setMainText((String)localObject2, UserInfo.isNotFemale(paramContactInfo.mUser));
    getBusinessCard(false).setSubText(AppConfig2.getMaskedShortCorpName(paramContactInfo.mUser));
    getBusinessCard(false).setDescText((String)localObject1);
    getBusinessCard(false).setQusIconVisible(paramContactInfo.mUser.isVerfiedUser() ^ true);
    getBusinessCard(false).setQusOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        FriendsAddAcceptApplicationAnimationView.this.getBusinessCard(false).showTipsTemporarily(paramContactInfo.mUser.isHasRealName());
      }
    });
    getBusinessCard(false).setSubTextIconVisible(AppConfig2.isUserInSameCorp(paramContactInfo.mUser), !AppConfig2.isCorpAuthedForUser(paramContactInfo));
    // The job is fetched before the check and shown only when the first mask is not hidden.
    localObject1 = paramContactInfo.getJobInDepartment(-1L, false);
    if (!paramContactInfo.mUser.isInfoItemHide(2097152))
    {
      getBusinessCard(false).setSubTitle1((String)localObject1, 32767);
    }
    else
    {
      getBusinessCard(false).setSubTitle1("");
    }
    if (!paramContactInfo.mUser.isInfoItemHide(1048576))
    {
      localObject2 = getBusinessCard(false);
      // Same rule as the own card: a non-null extraTag is shown instead of the email.
      localObject1 = paramContactInfo.extraTag == null ? paramContactInfo.email : paramContactInfo.extraTag;
      ((BusinessCardView)localObject2).setSubTitle2((String)localObject1);
    }
    else
    {
      getBusinessCard(false).setSubTitle2("");
    }
    if (!paramContactInfo.mUser.isInfoItemHide(262144))
      getBusinessCard(false).setSubTitle3(paramContactInfo.mobile);
    else
      getBusinessCard(false).setSubTitle3("");
  }

  /**
   * Resetting after super.show clears any translation, alpha or running animation left by an
   * earlier swipe or accept, so each entrance starts from the laid-out positions.
   */
  public void show()
  {
    super.show();
    resetAnimations();
    this.upperBusinessCard.startAnimation(this.upperCardShowAnimation);
    this.acceptButtonContainer.startAnimation(this.lowerCardShowAnimation);
    this.lowerBusinessCard.startAnimation(this.lowerCardShowAnimation);
    this.topButtonContainer.startAnimation(this.topButtonShowAnimation);
    this.mBackgroundView.startAnimation(this.backgroundShowAnimation);
  }

  /**
   * Cancels the stored animations, clears view animations, and returns both cards to translationY
   * 0 and the containers and background to alpha 1. show calls it, and so does the accept click
   * before its own animations start.
   */
  public void resetAnimations()
  {
    clearAnimation();
    this.upperCardShowAnimation.cancel();
    this.lowerCardShowAnimation.cancel();
    this.backgroundShowAnimation.cancel();
    this.backgroundAcceptAnimation.cancel();
    this.buttonContainerAcceptAnimation.cancel();
    this.buttonContainerAcceptAnimation.cancel();
    this.mBackgroundView.clearAnimation();
    // Needed because onSwipeProgress and onSwipeReleased set alpha and translation directly, and
    // clearing animations alone would leave those values in place.
    this.acceptButtonContainer.setAlpha(1.0F);
    this.topButtonContainer.setAlpha(1.0F);
    this.mBackgroundView.setAlpha(1.0F);
    this.upperBusinessCard.setTranslationY(0.0F);
    this.upperBusinessCard.clearAnimation();
    this.lowerBusinessCard.setTranslationY(0.0F);
    this.lowerBusinessCard.clearAnimation();
    this.acceptButtonContainer.clearAnimation();
  }

  /**
   * The branch is chosen by the value LayoutUtil.setVisible returns after applying paramBoolean to
   * the panel, not by paramBoolean itself.
   */
  private void toggleEditPanel(boolean paramBoolean)
  {
    if (LayoutUtil.setVisible(getEditPanel(paramBoolean), paramBoolean))
    {
      // Each animation is created on first use and reused afterwards, with its offset fixed at
      // -editRaiseOffset.
      if (this.cardsMoveInAnimation == null)
      {
        this.cardsMoveInAnimation = new SlideOutToOffsetSet(-editRaiseOffset);
        this.cardsMoveInAnimation.setAnimationListener(new Animation.AnimationListener()
        {
          public void onAnimationStart(Animation paramAnimation)
          {
          }

          // Once the animation's transform is cleared, the lower card keeps its raised position
          // through translationY = -editRaiseOffset.
          public void onAnimationEnd(Animation paramAnimation)
          {
            FriendsAddAcceptApplicationAnimationView.this.lowerBusinessCard.clearAnimation();
            FriendsAddAcceptApplicationAnimationView.this.lowerBusinessCard.setTranslationY(-FriendsAddAcceptApplicationAnimationView.editRaiseOffset);
          }

          public void onAnimationRepeat(Animation paramAnimation)
          {
          }
        });
      }
      if (this.buttonSlideInAnimation == null)
        this.buttonSlideInAnimation = new FadeOutSlideToOffsetSet(-editRaiseOffset);
      if (this.editPanelInAnimation == null)
        this.editPanelInAnimation = new SlideInFromBottomSet();
      if (this.topButtonSlideInAnimation == null)
        this.topButtonSlideInAnimation = new SlideOutToOffsetDefaultSet(-editRaiseOffset);
      // Disabled while the panel is open so taps cannot reach accept, cancel or edit behind it.
      // The closing branch enables them again.
      LayoutUtil.setViewEnabled(this.acceptApplicationButton, false);
      LayoutUtil.setViewEnabled(this.cancelApplicationButton, false);
      LayoutUtil.setViewEnabled(this.editApplicationButton, false);
      LayoutUtil.hide(this.topButtonContainer);
      LayoutUtil.hide(this.acceptButtonContainer);
      getEditPanel(paramBoolean).startAnimation(this.editPanelInAnimation);
      this.upperBusinessCard.startAnimation(this.cardsMoveInAnimation);
      this.lowerBusinessCard.startAnimation(this.cardsMoveInAnimation);
      this.acceptButtonContainer.startAnimation(this.buttonSlideInAnimation);
      this.topButtonContainer.startAnimation(this.topButtonSlideInAnimation);
    }
    else
    {
      if (this.cardsMoveOutAnimation == null)
      {
        this.cardsMoveOutAnimation = new SlideInFromOffsetSet(-editRaiseOffset);
        this.cardsMoveOutAnimation.setAnimationListener(new Animation.AnimationListener()
        {
          // Zeroing the pinned translation at the start keeps the card from being offset twice,
          // once by translationY and once by the animation's own starting offset.
          public void onAnimationStart(Animation paramAnimation)
          {
            FriendsAddAcceptApplicationAnimationView.this.lowerBusinessCard.setTranslationY(0.0F);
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
        this.buttonSlideOutAnimation = new FadeInSlideFromOffsetSet(-editRaiseOffset);
      if (this.editPanelOutAnimation == null)
        this.editPanelOutAnimation = new SlideOutBottomAltSet();
      if (this.topButtonHideAnimation == null)
        this.topButtonHideAnimation = new SlideInFromOffsetNoFillSet(-editRaiseOffset);
      // Mirrors the opening branch: the buttons are enabled again and the containers shown before
      // their return animations start.
      LayoutUtil.setViewEnabled(this.acceptApplicationButton, true);
      LayoutUtil.setViewEnabled(this.cancelApplicationButton, true);
      LayoutUtil.setViewEnabled(this.editApplicationButton, true);
      LayoutUtil.show(this.topButtonContainer);
      LayoutUtil.show(this.acceptButtonContainer);
      getEditPanel(paramBoolean).startAnimation(this.editPanelOutAnimation);
      this.upperBusinessCard.startAnimation(this.cardsMoveOutAnimation);
      this.lowerBusinessCard.startAnimation(this.cardsMoveOutAnimation);
      this.acceptButtonContainer.startAnimation(this.buttonSlideOutAnimation);
      this.topButtonContainer.startAnimation(this.topButtonHideAnimation);
    }
  }

  /**
   * The stub is inflated only on a call with true. A call with false before the first open returns
   * null.
   */
  protected BusinessCardEditPanel getEditPanel(boolean paramBoolean)
  {
    if ((this.editPanel == null) && (paramBoolean))
    {
      this.editPanel = ((BusinessCardEditPanel)LayoutUtil.findStubbedView(this, R.id.vs_friends_add_business_card_edit_panel, R.id.friends_add_business_card_edit_panel));
      // Wiring happens once, at inflation, so the panel shares privateSettingHelper and reports
      // back through onEditFinished and onSettingChanged.
      this.editPanel.setPrivateSettingHelper(this.privateSettingHelper);
      this.editPanel.setCallback(this);
    }
    return this.editPanel;
  }

  /**
   * Builds the animations reused on every show. The accept-time card animations are built per
   * click in onClick instead, because their distances depend on the current layout.
   */
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    this.upperCardShowAnimation = new SlideFadeAnimationSet();
    this.upperCardDismissAnimation = new SlideUpAnimationSet();
    this.lowerCardShowAnimation = new FadeInSlideFromRightSet();
    this.backgroundShowAnimation = new FadeInSet();
    this.backgroundAcceptAnimation = new DelayedFadeOutSet();
    this.buttonContainerAcceptAnimation = new QuickFadeOutAnimation();
    // Keeps the accept button disabled for as long as its container's accept animation runs.
    this.buttonContainerAcceptAnimation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationStart(Animation paramAnimation)
      {
        LayoutUtil.setViewEnabled(FriendsAddAcceptApplicationAnimationView.this.acceptApplicationButton, false);
      }

      public void onAnimationEnd(Animation paramAnimation)
      {
        LayoutUtil.setViewEnabled(FriendsAddAcceptApplicationAnimationView.this.acceptApplicationButton, true);
      }

      public void onAnimationRepeat(Animation paramAnimation)
      {
      }
    });
  }

  /**
   * Inflates the layout into this view itself, over a transparent background.
   */
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    View localView = paramLayoutInflater.inflate(R.layout.friends_add_accept_application_layout, this);
    setBackgroundResource(com.tencent.R.color.transparent);
    return localView;
  }

  /**
   * Besides its own views, it assigns acceptButtonContainer and topButtonContainer, which show,
   * the swipe handlers and toggleEditPanel all animate.
   */
  public void bindView()
  {
    super.bindView();
    this.mBackgroundView = findViewById(R.id.friends_add_accept_application_background);
    this.upperBusinessCard = ((BusinessCardView)LayoutUtil.findViewByIdSafe(this, R.id.upper_business_card_view));
    this.lowerBusinessCard = ((BusinessCardView)LayoutUtil.findViewByIdSafe(this, R.id.lower_business_card_view));
    this.acceptApplicationButton = findViewById(R.id.friends_add_accept_application_button);
    this.cancelApplicationButton = findViewById(R.id.friends_add_cancel_application_button);
    this.editApplicationButton = findViewById(R.id.friends_add_edit_application_button);
    this.acceptButtonContainer = findViewById(R.id.friends_add_accept_application_button_container);
    this.topButtonContainer = findViewById(R.id.friends_add__top_button_contianer);
  }

  /**
   * bringToFront makes the lower card draw above the upper one where they overlap while moving. A
   * clickable root consumes taps so they do not pass to views underneath.
   */
  public void initView()
  {
    super.initView();
    this.upperBusinessCard.setDescEditable(false);
    this.upperBusinessCard.setDescEditButtonVisble(false);
    this.acceptApplicationButton.setOnClickListener(this);
    this.cancelApplicationButton.setOnClickListener(this);
    this.editApplicationButton.setOnClickListener(this);
    this.lowerBusinessCard.bringToFront();
    setClickable(true);
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default:
      break;
    case R.id.friends_add_edit_application_button:
      // Logs a statistics event before the panel opens.
      StatisticsUtil.report(78502730, "ExternalContact_changeProfile_privacy", 1);
      toggleEditPanel(true);
      break;
    case R.id.friends_add_cancel_application_button:
      close();
      break;
    case R.id.friends_add_accept_application_button:
      // Clears leftover animations and translations so the accept animations start clean.
      resetAnimations();
      // Distances come from layout edges. For example, with the upper card's bottom at 500 and the
      // lower card's at 900, the upper card gets 400, and with tops at 100 and 500 the lower card
      // gets -400.
      this.upperCardAcceptAnimation = new SlideFadeOutAnimationSet(AppContext.dip2px(10.0F), this.lowerBusinessCard.getBottom() - this.upperBusinessCard.getBottom());
      // This is the only animation in the shown code with this view as listener, so its end runs
      // onAnimationEnd and hides the whole view.
      this.upperCardAcceptAnimation.setAnimationListener(this);
      this.lowerCardAcceptAnimation = new ScaleBounceSlideSet(this.upperBusinessCard.getTop() - this.lowerBusinessCard.getTop());
      this.upperBusinessCard.startAnimation(this.upperCardAcceptAnimation);
      this.lowerBusinessCard.startAnimation(this.lowerCardAcceptAnimation);
      this.acceptButtonContainer.startAnimation(this.buttonContainerAcceptAnimation);
      this.mBackgroundView.startAnimation(this.backgroundAcceptAnimation);
      // Disabling the container keeps a second tap from restarting the sequence.
      LayoutUtil.setViewEnabled(this.acceptButtonContainer, false);
    }
  }

  protected void onDismissed()
  {
    if (this.callback != null)
      this.callback.onAnimationFinished();
  }

  /**
   * Runs when the upper card's accept animation starts.
   */
  public void onAnimationStart(Animation paramAnimation)
  {
    if (this.callback != null)
      this.callback.onAnimationStarted();
  }

  /**
   * Reports completion, runs onHide, then hides the view once the accept animation ends.
   */
  public void onAnimationEnd(Animation paramAnimation)
  {
    if (this.callback != null)
      this.callback.onAnimationFinished();
    onHide();
    LayoutUtil.hide(this);
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  /**
   * A swipe may start only inside the lower card's visible rectangle. In that case it returns the
   * raw screen Y, and otherwise null.
   */
  protected Float getTouchStartY(MotionEvent paramMotionEvent)
  {
    Object localObject = new Rect();
    getBusinessCard(true).getGlobalVisibleRect((Rect)localObject);
    if (((Rect)localObject).contains(Math.round(paramMotionEvent.getX()), Math.round(paramMotionEvent.getY())))
      return Float.valueOf(paramMotionEvent.getRawY());
    return null;
  }

  /**
   * Swiping is allowed only while the edit panel is not visible.
   */
  protected boolean canSwipe()
  {
    return LayoutUtil.isVisible(getEditPanel(false)) ^ true;
  }

  /**
   * A positive offset pushes the two cards apart by the same amount and fades the buttons to
   * paramFloat. The background alpha never drops below 0.65: paramFloat 0.5 gives 1 - 0.65 * 0.5 =
   * 0.675, and paramFloat 0 gives 0.35, raised to 0.65. A negative offset moves only the lower
   * card, and only while it stays above -swipeMinOffset.
   */
  protected void onSwipeProgress(int paramInt, float paramFloat)
  {
    if (paramInt > 0)
    {
      this.lowerBusinessCard.setTranslationY(paramInt);
      this.acceptButtonContainer.setAlpha(paramFloat);
      this.topButtonContainer.setAlpha(paramFloat);
      this.mBackgroundView.setAlpha(Math.max(0.65F, 1.0F - 0.65F * (1.0F - paramFloat)));
      this.upperBusinessCard.setTranslationY(-paramInt);
    }
    else if (paramInt > -swipeMinOffset)
    {
      this.lowerBusinessCard.setTranslationY(paramInt);
    }
  }

  /**
   * true plays the exit animations. false animates every swiped property back to rest.
   */
  protected void onSwipeReleased(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // The listener is set again on each release, replacing the previous one. When the exit ends,
      // it notifies the callback and hides the view.
      this.lowerCardExitAnimation.setAnimationListener(new Animation.AnimationListener()
      {
        public void onAnimationStart(Animation paramAnimation)
        {
        }

        public void onAnimationEnd(Animation paramAnimation)
        {
          if (FriendsAddAcceptApplicationAnimationView.this.callback != null)
            FriendsAddAcceptApplicationAnimationView.this.callback.onAnimationFinished();
          LayoutUtil.hide(FriendsAddAcceptApplicationAnimationView.this);
        }

        public void onAnimationRepeat(Animation paramAnimation)
        {
        }
      });
      this.upperBusinessCard.startAnimation(this.upperCardDismissAnimation);
      this.lowerBusinessCard.startAnimation(this.lowerCardExitAnimation);
    }
    else
    {
      // Reading the translation before zeroing it lets the animation carry the card from where the
      // finger left it back to 0. For example, a card at translationY 120 starts the animation at
      // 120.
      this.lowerCardRestoreAnimation = new QuickSlideInFromOffsetSet(Math.round(this.lowerBusinessCard.getTranslationY()));
      getBusinessCard(true).setTranslationY(0.0F);
      this.lowerBusinessCard.startAnimation(this.lowerCardRestoreAnimation);
      // The fade reads the current alpha before alpha is reset to 1. Swapping the two lines would
      // make it fade from 1.
      this.acceptButtonContainer.startAnimation(new FadeInFromAlphaSet(this.acceptButtonContainer.getAlpha()));
      this.acceptButtonContainer.setAlpha(1.0F);
      this.topButtonContainer.startAnimation(new FadeInFromAlphaSet(this.topButtonContainer.getAlpha()));
      this.topButtonContainer.setAlpha(1.0F);
      this.mBackgroundView.startAnimation(new FadeInFromAlphaSet(this.mBackgroundView.getAlpha()));
      this.mBackgroundView.setAlpha(1.0F);
      this.upperCardRestoreAnimation = new FastSlideInFromOffsetSet(Math.round(this.upperBusinessCard.getTranslationY()));
      this.upperBusinessCard.setTranslationY(0.0F);
      this.upperBusinessCard.startAnimation(this.upperCardRestoreAnimation);
    }
  }

  /**
   * Closes the panel, tells the callback when the edit was not confirmed, and rebinds the own card
   * from the signed-in contact so it reflects the edited settings.
   */
  public void onEditFinished(boolean paramBoolean)
  {
    toggleEditPanel(false);
    if (!paramBoolean)
      this.callback.onEditCancelled();
    bindSelfCard(LoginState.getLoginUserContact(null));
  }

  /**
   * Rebinds the card so a changed privacy setting shows at once.
   */
  public void onSettingChanged()
  {
    bindSelfCard(LoginState.getLoginUserContact(null));
  }

  /**
   * Both cards run the same cardHideAnimation object after the base close.
   */
  public void close()
  {
    super.close();
    this.upperBusinessCard.startAnimation(this.cardHideAnimation);
    this.lowerBusinessCard.startAnimation(this.cardHideAnimation);
  }

  /**
   * onAnimationStarted and onAnimationFinished come from the accept animation. onAnimationFinished
   * also comes from onDismissed and from a confirmed swipe exit. onEditCancelled comes from
   * onEditFinished(false).
   */
  public static abstract interface AcceptAnimationCallback
  {
    public abstract void onEditCancelled();

    public abstract void onAnimationStarted();

    public abstract void onAnimationFinished();
  }
}
