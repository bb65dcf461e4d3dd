/*
 * Shows an enterprise member info card and lets the user enter that enterprise, leave it, or log
 * out and return to login. initData takes the current enterprise from EnterpriseManager plus the
 * page type and back-home flag from the intent, and copies the staff fields that updateView later
 * puts on the card. The enter button disables itself and logs in, first through the
 * captcha-confirm callback for status-ten enterprises, then opens the main page and finishes on
 * success. In back-home mode, the back key and top bar back button both log out, and onResume
 * refreshes the enterprise list through mHandler.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseService;
import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.ImageEngineHolder;
import unnamed.LogUtil;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;

/**
 * Info card shown before entering an enterprise. The entity never travels in the intent: initData
 * reads it from EnterpriseManager's current enterprise, which createIntent sets.
 */
public class NormalEnterpriseInfoActivity extends SuperActivity implements View.OnClickListener,
    TopBarView.OnButtonClickedListener
{
  private final String TAG = "NormalEnterpriseInfoActivity";
  private TopBarView mTopBarView = null;
  private TextView cardTitleView = null;
  private TextView cardSubTitleView = null;
  private CommonInfoCardView infoCardView = null;
  protected TextView enterButton = null;
  protected TextView bottomLinkButton = null;

  private EnterpriseEntity enterpriseEntity = null;
  /**
   * Page type from the intent: 22 shows the creator titles, 6 and 7 choose the colored top bar, 17
   * to 20 add a statistics report after login, and 2, 12 and 13 jump to the enterprise view after
   * leaving a corp.
   */
  private int fromPageType = 0;
  /**
   * When true, back logs out instead of closing, onResume refreshes the enterprise list, and the
   * top bar may offer the create-enterprise button.
   */
  private boolean isBackHome = false;

  /**
   * Copied from the entity's staffInfo in initData and left null when staffInfo is null.
   */
  private String staffName = null;
  private String staffPhone = null;
  private String staffCorpMail = null;
  private String staffCorpPosition = null;
  private String staffCorpRank = null;
  private String headImageUrl = null;

  /**
   * Has a side effect on shared state: the given entity replaces EnterpriseManager's current
   * enterprise even if the returned intent is never started. With isReStartKernel,
   * FLAG_ACTIVITY_CLEAR_TOP is added, so an existing instance of this activity in the task has the
   * activities above it cleared.
   */
  public static Intent createIntent(final Context context, final EnterpriseEntity entity,
      final int fromPageType, final boolean isBackHome, final int notifyIntentExtra,
      final boolean isReStartKernel)
  {
      LogUtil.debug("NormalEnterpriseInfoActivity", "createIntent():", fromPageType);

      EnterpriseManager.getInstance().setCurrentEnterprise(entity);

      final Intent intent = new Intent(context,
          NormalEnterpriseInfoActivity.class);
      intent.putExtra("extra_from_page_type", fromPageType);
      intent.putExtra("extra_is_back_home", isBackHome);
      intent.putExtra("Notify_Type", notifyIntentExtra);

      if(isReStartKernel){
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }

      return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
      // An exception from the base onCreate is logged and not rethrown; the page then closes.
      try
      {
          super.onCreate(savedInstanceState);
      } catch (Exception e)
      {
          LogUtil.warn(TAG, "onCreate Exception. ", e);
          finish();
      }
  }

  @Override
  public View initLayout(LayoutInflater layoutInflater)
  {
      super.initLayout(layoutInflater);
      setContentView(R.layout.sdk_normal_enterprise_info_layout);
      return null;
  }

  @Override
  public void bindView()
  {
      super.bindView();
      mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

      cardTitleView = (TextView) findViewById(R.id.normal_enterprise_card_title);
      cardSubTitleView = (TextView) findViewById(R.id.normal_enterprise_card_sub_title);

      infoCardView = (CommonInfoCardView) findViewById(R.id.enterprise_info_card);
      enterButton = (TextView) findViewById(R.id.enter_button);

      bottomLinkButton = (TextView) findViewById(R.id.bottom_link_btn);
      enterButton.setOnClickListener(this);
      infoCardView.setBackGroundColor(com.tencent.R.color.white);
      bottomLinkButton.setOnClickListener(this);
  }

  @Override
  public void initData(final Context context, final AttributeSet attrs)
  {
      super.initData(context, attrs);
      // Whatever entity was last set as current in EnterpriseManager is the one shown, so another
      // createIntent call before this point changes what appears.
      enterpriseEntity = EnterpriseManager.getInstance()
          .getCurrentEnterprise();
      if (getIntent() != null)
      {
          fromPageType = getIntent().getIntExtra("extra_from_page_type",
              0);
          isBackHome = getIntent().getBooleanExtra("extra_is_back_home",
              false);
      }

      // A missing entity or brief info finishes the page before any staff fields are copied.
      if ((enterpriseEntity == null)
          || (enterpriseEntity.getCorpBriefInfo() == null))
      {
          LogUtil.warn(TAG, "invalid data. entity == null! ");
          this.finish();
          return;
      }

      LogUtil.debug(TAG, "initData():", fromPageType);
      if (enterpriseEntity.getCorpBriefInfo().staffInfo != null)
      {
          staffName = enterpriseEntity.getCorpBriefInfo().staffInfo.name;

          staffPhone = enterpriseEntity.getCorpBriefInfo().staffInfo.phone;
          staffCorpMail = enterpriseEntity.getCorpBriefInfo().staffInfo.corpMail;
          staffCorpPosition = enterpriseEntity.getCorpBriefInfo().staffInfo.corpPosition;
          staffCorpRank = enterpriseEntity.getCorpBriefInfo().staffInfo.corpRank;
          headImageUrl = enterpriseEntity.getCorpBriefInfo().staffInfo.headImage;

          // With no head image in staffInfo, the avatar URL for the current account vid is used
          // instead, and any cached image for that URL is removed before the card loads it.
          if (StringUtil3.isEmpty(headImageUrl))
          {
            headImageUrl = ConfigFactory
                  .getWxAvatarUrl(AccountManager.getVid());
              ImageEngineHolder.getEngine()
                  .removeCache(headImageUrl);
          }
      }
  }

  @Override
  protected void onResume()
  {
      super.onResume();
      // The refresh runs on every resume but only in back-home mode; its result arrives through
      // mHandler.
      if(isBackHome){
          refreshEnterpriseList();
      }
  }

  @Override
  public void initView()
  {
      super.initView();

      // configTopBarAndCheckStyle also sets up the top bar buttons, so it must run before
      // updateView; it returns true only for page types 6 and 7, which get the colored status bar,
      // while others get white with the extra true flag.
      if (configTopBarAndCheckStyle()) {
          adjustSystemStatusBar(null,
              Integer.valueOf((AppUtils
                  .getColor(R.color.top_bar_bacground_color))));
      } else
      {

          adjustSystemStatusBar(
              null,
              Integer.valueOf((AppUtils.getColor(com.tencent.R.color.white))),
              Boolean.valueOf(true));
      }

      updateView();
      LogUtil.verbose(TAG, "initView, CommonInfoCard ");
  }

  /**
   * The corp name subtitle is configured before the title and the other subtitles, and
   * adjustTitleMargin runs last, once every text is set.
   */
  private void initInfoCard()
  {
      infoCardView.setShareIconVisibility(false);
      infoCardView.setPhotoImage(headImageUrl,
          R.drawable.contact_avatar_default, false);

      configSubTitle3();
      configBriefInfoTitle2();
      configSubTitle1();
      configSubTitle2();
      configSubTitle4();
      configSubTitle5();

      infoCardView.adjustTitleMargin();
  }

  protected void updateView()
  {
    configCreatorTitle();
      initInfoCard();

      // The enter label is formatted with an empty argument; both login failure paths restore this
      // same text.
      enterButton.setText(getString(R.string.enterprise_enter_str,
          ""));

      if (enterpriseEntity != null)
      {
          // Since && binds tighter than ||, this is statusTen || (!wework && !admin2). Example: a
          // non-status-ten enterprise that is not a wework enterprise and where the user is not
          // admin gives true and the link shows; a wework enterprise that is not status ten gives
          // false and the link is gone. With no entity the link is always visible.
          boolean showgoHomeBtn = enterpriseEntity.isStatusTen()
              || !EnterpriseManager.getInstance().isWeworkEnterprise(
                  enterpriseEntity)
              && !EnterpriseManager.getInstance().isEnterpriseAdmin2(
                  enterpriseEntity);
          if (enterpriseEntity.isStatusTen()) {
              bottomLinkButton.setVisibility(View.VISIBLE);
          } else {
              bottomLinkButton.setVisibility(showgoHomeBtn ? View.VISIBLE : View.GONE);
          }
      }
      else
      {
          bottomLinkButton.setVisibility(View.VISIBLE);
      }
  }

  private void configCreatorTitle()
  {
      // Only page type 22 shows the creator title and subtitle; every other type hides both.
      if (fromPageType == 22)
      {
          cardTitleView.setText(AppUtils
              .getString(R.string.normal_enterprise_info_card_title_for_creator));
          cardSubTitleView
                  .setText(AppUtils
                          .getString(R.string.normal_enterprise_info_card_subtitle_for_creator));

          cardTitleView.setVisibility(View.VISIBLE);
          cardSubTitleView.setVisibility(View.VISIBLE);
      }
      else
      {
          cardTitleView.setVisibility(View.GONE);
          cardSubTitleView.setVisibility(View.GONE);
      }
  }

  /**
   * Configures the top bar buttons for the current page type.
   *
   * @return true if the top bar uses the colored background style
   */
  private boolean configTopBarAndCheckStyle()
  {
      // Set to true only for page types 6 and 7; the return value picks the status bar color in
      // initView.
      boolean padHorizontalMode = false;
      if ((fromPageType == 7) || (fromPageType == 6))
      {
          // left arrow button
          mTopBarView.setButton(1,
              R.drawable.top_bar_back_normal, null);
          mTopBarView.getButton(1)
              .setBackgroundColor(
                  AppUtils.getColor(R.color.top_bar_bacground_color));

          if (isBackHome) {
              // The add button (id 8) appears only in back-home mode and when the service allows
              // creating a corp.
              if (EnterpriseService.getInstance().canCreateCrop()) {
                  mTopBarView.setButton(8,
                      R.drawable.top_bar_add_normal, 0);
              }
          }

          if (enterpriseEntity != null) {
              mTopBarView.setButton(2, 0,
                      R.string.top_bar_back);
          }
          padHorizontalMode = true;
      }
      else if (fromPageType == 65535)
      {
          // Page type 65535 keeps button 1 but with no icon and no background, on a white bar.
          mTopBarView.setButton(1, 0, null);
          mTopBarView
              .getButton(1)
              .setBackgroundResource(0);
          mTopBarView.setBackgroundColor(getResources().getColor(
              com.tencent.R.color.white));
      }
      else
      {
          mTopBarView.setButton(1,
              R.drawable.top_bar_back_blue, null);
          mTopBarView
              .getButton(1)
              .setBackgroundResource(0);
          mTopBarView.setBackgroundColor(getResources().getColor(
              com.tencent.R.color.white));

      }

      // The listener is registered on every branch, so ids 1 and 8 reach
      // onTopBarViewButtonClicked.
      mTopBarView.setOnButtonClickedListener(this);
      return padHorizontalMode;
  }

  @Override
  public void onTopBarViewButtonClicked(View btn, int btnId)
  {
    // Id 1 is back and id 8 is create enterprise; any other id is ignored.
    switch (btnId) {
      case 1:
        handleBackAction();
        break;
      case 8:

        // Creating an enterprise requires a locally bound WeChat account; without one, a dialog
        // offers binding first, and only the positive button starts it.
        if (!EnterpriseService.getInstance().isLocalBindWx()) {
          DialogUtil.showSimpleDialog(this, null,
              AppUtils.getString(R.string.create_enterprise_need_wx_tip),
              AppUtils.getString(R.string.common_ok),
              AppUtils.getString(R.string.common_cancel),

              new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                  switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                      EnterpriseService
                          .getInstance()
                          .bindWechat(NormalEnterpriseInfoActivity.this,
                              new ICommonLoginCallback() {

                                @Override
                                public void onLogin(final int errorCode,
                                    final int subErrorCode,
                                    final int slaveErrorCode,
                                    final String resultMessage) {
                                  // After a successful bind the create page opens; on failure the
                                  // server message is toasted, or the generic bind_fail text when
                                  // that message is blank or null.
                                  if (errorCode == 0) {
                                    final Intent intent = new Intent(
                                        NormalEnterpriseInfoActivity.this,
                                        RealEnterpriseCreateActivity.class);
                                    startActivity(intent);
                                  } else {
                                    if (StringUtils2
                                        .isBlankOrNull(resultMessage)) {
                                      ToastUtil.showToastById(R.string.bind_fail);
                                    } else {
                                      ToastUtil.showToast(resultMessage);
                                    }
                                  }
                                }
                              });
                      break;
                    case DialogInterface.BUTTON_NEGATIVE:
                    default:
                      break;
                  }

                }
              });

        }else{
          startActivity(new Intent(this, RealEnterpriseCreateActivity.class));
        }
        break;
      default:
            break;
        }
  }

  /**
   * Shared by the top bar back button and the hardware back key, so both behave the same.
   */
  private void handleBackAction()
  {
      if(isBackHome){
          doLogout4();
      }else{
         onBackClick();
      }
  }

  @Override
  public void onClick(final View v)
  {
      switch (v.getId())
      {
          case R.id.bottom_link_btn:
              onBottomLinkClick();
              break;
          case R.id.enter_button:
              onEnterButtonClick();
              break;
          default:
              break;
      }
  }

  protected void onEnterButtonClick()
  {
      // Disabling blocks more taps while a login is in flight; the failure branches of
      // loginToEnterprise and mConfirmCorpCallback restore the text and re-enable it.
      enterButton.setText(R.string.logining);
      enterButton.setEnabled(false);
      LogUtil.debug(
          TAG,
          "handleEnterBtnClick():",
          enterpriseEntity == null ? "null" : enterpriseEntity
              .isStatusTen());
      // Status-ten enterprises are first confirmed through checkCaptchaByConfirmedCorp with empty
      // strings for the remaining arguments; mConfirmCorpCallback then continues to
      // loginToEnterprise. A null entity goes straight to loginToEnterprise.
      if ((enterpriseEntity != null) && (enterpriseEntity.isStatusTen()))
      {
          EnterpriseService.checkCaptchaByConfirmedCorp(
              enterpriseEntity.getCorpId(), "", "", "", "",
              mConfirmCorpCallback);
      }
      else
      {
          loginToEnterprise(enterpriseEntity);
      }
  }

  /**
   * On errorCode 0 this reports the statistics event for page types 17 to 20, reports the corp
   * entry, starts the main page and finishes; any other code only restores the enter button, with
   * no message shown.
   */
  private void loginToEnterprise(final EnterpriseEntity entity)
  {
        EnterpriseService
            .getInstance()
            .selectEnterpriseAndLogin(this, entity, false, false,
                    new ICommonLoginWithUserInfoCallback() {

                @Override
                public void onLogin(final int errorCode,
                    final int subErrorCode, final int slaveErrorCode,
                    final String resultMessage, final Common.UserInfo userData) {
                    LogUtil.debug(
                        TAG,
                        "gotoConversationPage(): errorCode=",
                        errorCode, subErrorCode, slaveErrorCode, fromPageType);
                    if (errorCode == 0)
                    {
                        if (fromPageType == 18 || fromPageType == 20 || fromPageType == 17
                            || fromPageType == 19)
                        {
                            StatisticsUtil.reportEvent(78502730,
                                "login_find_v2r_unactive_verify_login_succ", 1);
                        }
                        EnterpriseService.getInstance()
                            .reportRealCorpEnter();

                        Intent mainIntent = WeworkUtil
                            .createWeworkMainIntent(true);
                        AppUtils.startActivitySafely(mainIntent);
                        finish();
                    }
                    else
                    {
                        enterButton.setText(getString(
                            R.string.enterprise_enter_str, ""));
                        enterButton.setEnabled(true);
                    }
                }
            });
    }

  private ILoginCallback mConfirmCorpCallback = new ILoginCallback()
  {

      @Override
      public void onLogin(int errorCode, int extraCode, int serverType)
      {
          LogUtil.debug(TAG,
              "mConfirmCorpCallback-->onLogin():", errorCode, serverType);
          dismissProgress();
          if (errorCode == 0)
          {
              // The entity is fetched again by corp id after confirmation, so the login uses the
              // service's copy rather than the one read in initData.
              EnterpriseEntity pEntity = EnterpriseService.getInstance()
                  .getEnterpriseByCorpId(
                      enterpriseEntity.getCorpId());
              loginToEnterprise(pEntity);
          }
          else
          {
              // Failure restores the enter button and shows a dialog, and its OK button just dismisses it.
              enterButton.setText(getString(
                  R.string.enterprise_enter_str, ""));
              enterButton.setEnabled(true);
              DialogUtil.showSimpleDialog(NormalEnterpriseInfoActivity.this, null,
                  AppUtils.getString(R.string.login_fail),
                  AppUtils.getString(R.string.common_ok), null,
                  new DialogInterface.OnClickListener() {

                      @Override
                      public void onClick(final DialogInterface dialog,
                          final int which)
                      {
                          switch (which)
                          {
                              case DialogInterface.BUTTON_POSITIVE:

                                  break;

                              default:
                                  break;
                          }

                      }
                  });
          }
      }
  };

  /**
   * The refresh result is only logged; the UI update is posted to mHandler as message 257, and
   * removing any pending 257 first keeps at most one queued.
   */
  private void refreshEnterpriseList() {

    EnterpriseService.getInstance().refreshEnterpriseList(
        new EnterpriseMemberCallback() {

          @Override
          public void onResult(final int errorCode, final String resultMessage,
              final ArrayList<EnterpriseEntity> departmentList) {

            LogUtil.debug(TAG, "refreshMyEnterpriseList:", errorCode,
                departmentList != null ? departmentList.size() : 0);

            mHandler.removeMessages(257);
            mHandler.sendEmptyMessage(257);

          }
        });
  }

  /**
   * Created with the no-argument constructor, so it is bound to the Looper of the thread that
   * builds the activity and onEnterpriseListRefreshed runs on that thread.
   */
  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 257:
                onEnterpriseListRefreshed();
                break;
            default:
                break;
        }
    }
  };


  private void onEnterpriseListRefreshed(){
      // Reads the full list back from EnterpriseService instead of using the list passed to the
      // refresh callback.
      notifyDataPrepared4(EnterpriseService.getInstance().getAllEnterprises());
  }

  /**
   * Counts enterprises whose status is 2 and whose vid is positive, then logs the list size and
   * that count; a null or empty list logs a single line instead.
   */
  private void notifyDataPrepared4(final List<EnterpriseEntity> departmentList) {

    if ((departmentList != null) && (departmentList.size() > 0)) {

        List<EnterpriseEntity> localBindedWxEnterpriseList = new ArrayList<EnterpriseEntity>();
      int localBindedWxCount = 0;

      for (EnterpriseEntity entity : departmentList) {
          if (2 == entity.getStatus()
              && entity.getVid() > 0) {
            localBindedWxCount++;
          }
      }

      LogUtil.debug(TAG, "notifyDataPrepared()... ",
        departmentList.size(), localBindedWxCount);

    } else {
      LogUtil.debug(TAG, "notifyDataPrepared()... departmentList.size() <= 0");
    }
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event)
  {
      // Returning true consumes the back key, so the default back handling does not also close the
      // page.
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
          handleBackAction();
          return true;
      }
      return super.onKeyDown(keyCode, event);
  }

  /**
   * Once the logout callback fires, the login state is set with the values 2 and -1, the domain
   * login page opens, and this page finishes.
   */
  private void doLogout4(){
    LogUtil.debug(TAG, "doLogout()");
    EnterpriseService.logout(new ILogoutCallback() {

        @Override
        public void onLogout() {
            AccountManager.setLoginState(2, -1);
            WeworkUtil.startLoginByDomain(NormalEnterpriseInfoActivity.this , false);
            finish();

        }
    });
}

  /**
   * The English name becomes the title only when the entity uses English and that name is not
   * blank; otherwise the staff name does. Example: an English entity with English name Ann shows
   * Ann as the title, and configSubTitle1 then shows the staff name. The question icon shows when
   * the real name is blank.
   */
  private void configBriefInfoTitle2()
  {
      infoCardView.setTitleRightArrowVisible(false);
      final String showName = (shouldUseAlternateName() && !StringUtils2
          .isBlankOrNull(enterpriseEntity.getEnglishName())) ? enterpriseEntity
          .getEnglishName() : enterpriseEntity
          .getStaffName();
      infoCardView.setTitle(showName);
      LogUtil.debug(TAG, "configBriefInfoTitle():",
          enterpriseEntity.getRealName());
      infoCardView.setQusIconVisible(StringUtils2
          .isBlankOrNull(enterpriseEntity.getRealName()));
  }

  private void configSubTitle1()
  {
      // Mirrors configBriefInfoTitle2, so whichever of the two names is not the title appears as
      // the first subtitle.
      if (shouldUseAlternateName() && !StringUtils2.isBlankOrNull(enterpriseEntity.getEnglishName()))
      {
          infoCardView.setSubTitle1(enterpriseEntity.getStaffName());
      } else
      {
          infoCardView.setSubTitle1(enterpriseEntity.getEnglishName());
      }
  }

  private void configSubTitle2()
  {
      // When the entity hides this info item, an empty string replaces the position; the same
      // pattern hides mail and phone in configSubTitle4 and configSubTitle5.
      if (!enterpriseEntity.isInfoItemHide(2097152))
      {
          infoCardView.setSubTitle2(staffCorpPosition);
      } else
      {
          infoCardView.setSubTitle2("");
      }
  }

  /**
   * Shows the short corp name, or the full name when the short one is null or empty. The icon is
   * the verified badge when verified, the question icon when brief info exists and its licence is
   * not authed, and otherwise stays 0.
   */
  private void configSubTitle3()
  {
      final String showCorpName = enterpriseEntity.getCorpShortName();
      String showValue = "";
      if (StringUtil3.isNullOrEmpty(showCorpName))
      {
          showValue = enterpriseEntity.getCorpFullName();
      } else
      {
          showValue = showCorpName;
      }

      infoCardView.setSubTitle3(showValue);
      infoCardView.setSubTitle3ArrowVisible(false);

      int drawableId = 0;

      if (EnterpriseManager.isEnterpriseVerified(
          enterpriseEntity))
      {
          drawableId = R.drawable.enterprise_verifyed_icon;
      } else if ((enterpriseEntity.getCorpBriefInfo() != null)
          && !enterpriseEntity.getCorpBriefInfo().bAuthedLicence)
      {

          drawableId = R.drawable.enterprise_qus_icon;
      }
      infoCardView.setmSubtitle3TextViewDrawable(drawableId);

  }

  private void configSubTitle4()
  {
      if (!enterpriseEntity
          .isInfoItemHide(1048576))
      {
          infoCardView.setSubTitle4(staffCorpMail);
      } else
      {
          infoCardView.setSubTitle4("");
      }
  }

  private void configSubTitle5()
  {

      if (!enterpriseEntity
          .isInfoItemHide(262144))
      {
          infoCardView.setSubTitle5(staffPhone);
      } else
      {
          infoCardView.setSubTitle5("");
      }
  }

  private boolean shouldUseAlternateName()
  {
      return enterpriseEntity.isEnglishLanguage();
  }

  /**
   * The exit happens only after the positive button of this confirm dialog; any other button just
   * closes it.
   */
  private void onBottomLinkClick()
  {

      DialogUtil.showSimpleDialog(this, null, AppUtils
          .getString(R.string.virtual_corp_not_mine_dialog_content),
          AppUtils.getString(R.string.common_ok),
          AppUtils.getString(R.string.common_cancel),

          new DialogInterface.OnClickListener() {

              @Override
              public void onClick(final DialogInterface dialog, final int which)
              {
                  switch (which)
                  {
                      case DialogInterface.BUTTON_POSITIVE:
                        doExitCorp2();
                        break;

                      default:
                          break;
                  }

              }
          });
  }

  /**
   * Does nothing when there is no entity. The progress dialog is dismissed in the callback for
   * both outcomes; on success the exit is reported, page types 2, 12 and 13 also jump to the
   * enterprise view, and the page finishes, while failure only shows a toast and keeps the page
   * open.
   */
  private void doExitCorp2()
  {
    LogUtil.debug(TAG, "doExitCorp()");
      if (enterpriseEntity != null)
      {
          DialogUtil.showProgress(this,
              AppUtils.getString(R.string.progressing));
          EnterpriseService.getInstance().deleteEnterprise(
              enterpriseEntity.getCorpId(),
              enterpriseEntity.getVid(), enterpriseEntity.getQyhInfo(),
              new ICommonResultCallback()
              {
                  @Override
                  public void onResult(int errorCode)
                  {
                      LogUtil.debug(TAG,
                          "doExitCorp()-->onResult:", errorCode);
                      DialogUtil
                          .dismissProgress3(NormalEnterpriseInfoActivity.this);
                      if (errorCode == 0)
                      {
                          EnterpriseService.getInstance().reportFindRealExit(enterpriseEntity);
                        if (fromPageType == 2 || fromPageType == 13 || fromPageType == 12) {
                          EnterpriseService.getInstance().jumpToEnterpriseView(NormalEnterpriseInfoActivity.this, true, "", -1);
                        }
                        finish();
                      }
                      else
                      {
                          ToastUtil.showToastById(R.string.process_fail);
                      }
                  }
              });
      }
  }


  @Override
  public boolean isLoginActivity()
  {
    return true;
  }
}
