/*
 * Account and security screen that shows rows for the account name, password, WeChat binding,
 * mobile number and device management. initData reads the user info and the corp brief info from
 * their managers and requests the device list if none is cached. bindView then finds the rows and
 * initView fills them in. Clicks lead to the WeChat bind or unbind flow, the phone or password
 * change pages and the device list. The two cached objects are replaced and the WeChat row redrawn
 * through updateView after a bind succeeds, when request code 1 returns, and when the user info
 * requested on each resume arrives in onUserInfoReady.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.StringUtil3;
import unnamed.AppFeatureConfig;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.LocalLoginEngine;
import unnamed.AccountManager;
import unnamed.UserInfo;
import unnamed.DeviceListHelper;
import unnamed.SettingEngine;

public class SettingLocalAccountActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
  private TopBarView mTopBarView;

  //layout view
  protected CommonItemView accountItem;
  protected CommonItemView passwordItem;
  protected CommonItemView wechatItem;
  protected CommonItemView mobileItem;
  protected TextView wechatTipsView;
  protected CommonItemView deviceItem;

  //data
  private UserInfo accountInfo = null;
  /**
   * Holds the WeChat binding flag and nickname; each refresh replaces it with a fresh read from
   * the current enterprise session.
   */
  private GrandLogin.CorpBriefInfo corpBriefInfo;

  /**
   * Handed to the superclass in initData as the red-point ids this screen may show.
   */
  protected String[] redPointIds = new String[] {
      "rp.setting.mobile",
  };

  private void initTopBarView() {
    mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
    mTopBarView.setButton(2, 0, R.string.setting_account_safety);
    mTopBarView.setOnButtonClickedListener(this);
  }

  protected void initItemViews() {
    // One arrow drawable shared by the password, WeChat, mobile and device rows.
    final Drawable rightArrow = getResources().getDrawable(R.drawable.setting_next_normal);
    accountItem.setContentInfo(AppUtils.getString(R.string.setting_account));
    accountItem.setButtonTwo(LocalLoginEngine.getAccountName());

    passwordItem.setContentInfo(AppUtils.getString(R.string.login_password));
    passwordItem.setButtonOne(rightArrow);
    passwordItem.setButtonTwo(AppUtils.getString(R.string.login_password_modification));
    passwordItem.setOnClickListener(this);
    // The password row is shown only when isTrialUser returns true and is GONE otherwise.
    boolean showPassword = AppUtils.isTrialUser();
    passwordItem.setVisibility(showPassword ? View.VISIBLE : View.GONE);

    wechatItem.setContentInfo(AppUtils.getString(R.string.setting_account_weixin));
    wechatItem.setButtonOne(rightArrow);
    // When bound, the row shows the nickname with the right icon hidden. When unbound, it shows
    // the not-bound text with the icon. updateView later shows the icon for a bound account only
    // if unbinding is allowed.
    if (corpBriefInfo.isLocalBindWx) {
      wechatItem.setButtonTwo(new String(corpBriefInfo.wxNickName));
      wechatItem.setRightIconShown(false);
    } else {
      wechatItem.setButtonTwo(AppUtils.getString(R.string.common_not_bind_str));
      wechatItem.setRightIconShown(true);
    }
    wechatItem.setOnClickListener(this);
    // The WeChat row and its tip text are shown or hidden together, depending on whether the
    // current account mode is supported.
    ViewUtil.setVisible(wechatItem, isLoginModeSupport());
    ViewUtil.setVisible(wechatTipsView, isLoginModeSupport());

    mobileItem.setContentInfo(getString(R.string.common_mobile));
    mobileItem.setButtonOne(rightArrow);
    // accountInfo must be non-null here, since it was read in initData before initView runs.
    mobileItem.setButtonTwo(accountInfo.mobile);
    mobileItem.setOnClickListener(this);

    deviceItem.setContentInfo(AppUtils.getString(R.string.setting_device_manager));
    deviceItem.setRightIconDrawable(rightArrow);
    deviceItem.setOnClickListener(this);
  }

  private void closePage() {
    finish();
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);
    accountInfo = AccountManager.getUserInfo(this);
    corpBriefInfo = EnterpriseManager.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo();
    mSuperSettingCanShowRedItem = redPointIds;
    // Asks for the device list only when none is cached, so the device page has data without
    // re-requesting it on every visit.
    if (DeviceListHelper.getInstance().getDeviceList().size() == 0) {
      DeviceListHelper.getInstance().requestDeviceList();
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(R.layout.setting_local_account_activity_layout);
    return null;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The account red point is marked read every time this page leaves the foreground.
    markRedRead("rp.setting.account");
  }


  @Override
  public void bindView() {
    super.bindView();
    mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
    accountItem = (CommonItemView) findViewById(R.id.setting_local_account_account);
    passwordItem = (CommonItemView) findViewById(R.id.setting_local_account_password);
    wechatItem = (CommonItemView) findViewById(R.id.setting_local_account_wechat);
    mobileItem = (CommonItemView) findViewById(R.id.setting_local_account_mobile);
    wechatTipsView = (TextView) findViewById(R.id.account_local_account_wechat_tips);
    deviceItem = (CommonItemView) findViewById(R.id.setting_account_device);
  }

  @Override
  public void initView() {
    super.initView();
    initTopBarView();
    initItemViews();
    // Device row visibility is set after initItemViews, so this check alone decides whether the
    // row is shown.
    if (SettingEngine.getInstance().isStoreAvailable()) {
      deviceItem.setVisibility(View.VISIBLE);
    } else {
      deviceItem.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.setting_local_account_wechat:
        // An unbound account starts the bind flow. A bound one opens the unbind page only if the
        // feature config allows it; otherwise the tap does nothing.
        if (!corpBriefInfo.isLocalBindWx) {
          EnterpriseService.getInstance().bindWechat(this, new ICommonLoginCallback() {
            @Override
            public void onLogin(int errorCode, int localCode, int step, String errorTips) {
              LogUtil.log(Log.INFO, "SettingAccountActivity", "localDoBindWeixin errorCode:" + errorCode + ",localCode:" + localCode + ",step:" + step);
              // A non-zero errorCode shows the server's tips in a dialog when they are not blank,
              // and a generic bind-failure toast otherwise.
              if (errorCode != 0) {
                if (!StringUtils2.isBlankOrNull(errorTips)) {
                  DialogUtil.showSimpleDialog(SettingLocalAccountActivity.this, null, errorTips, AppUtils.getString(R.string.common_ok), null, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  });
                } else {
                  ToastUtil.show(R.string.bind_fail);
                }
              } else {
                // On success the brief info is re-read to pick up the new binding, and the redraw
                // is posted to the main thread whichever thread runs the callback.
                corpBriefInfo = EnterpriseManager.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo();
                ThreadUtil.runOnMainThread(new Runnable() {
                  @Override
                  public void run() {
                    updateView();
                  }
                });
              }
            }
          });
        } else {
          if (AppFeatureConfig.canUnbindWx()) {
            unbindWeixin();
          }
        }
        break;

      case R.id.setting_local_account_mobile:
        modifyPhoneNumber();
        break;

      case R.id.setting_local_account_password:
        modifyPassword();
        break;

      case R.id.setting_account_device:
        DeviceListActivity.start(this);
        break;
    }
  }

  private void modifyPhoneNumber() {
    Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
    // When the corp config lists 6 among its non-editable ids, only a toast is shown and no edit
    // page opens.
    if (corpInfo != null && AppUtils.contains(corpInfo.nonEditableId, 6)) {
      ToastUtil.show(AppUtils.getString(R.string.setting_mine_info_unable_to_edit_for_manager_disable, AppUtils.getString(R.string.setting_mobile)), 0);
    } else {
      // With SMS enabled, the confirm page opens with page argument 2; otherwise the local phone
      // change page opens directly.
      if (SettingEngine.getInstance().isOpenSms()) {
        // 跳转短信验证码修改页面
        AppUtils.startActivitySafely(this, PhoneNumberModifyConfirmActivity.createIntentWithPage(this, 2));
      } else {
        AppUtils.startActivitySafely(this, LocalPhoneNumberModifyActivity.createIntent(this));
      }
    }
  }

  private void unbindWeixin() {
    Intent intent = UnbindWXActivity.getIntent2(this);
    AppUtils.startActivitySafely(this, intent);
  }

  /**
   * Left empty so the superclass red-point refresh has no effect on this screen.
   */
  @Override
  public void refreshRedPoint() {
    // do nothing
  }

  /**
   * Touches only the WeChat row; callers that also need the mobile number update it themselves, as
   * onUserInfoReady does.
   */
  protected void updateView() {
    if (corpBriefInfo.isLocalBindWx) {
      wechatItem.setButtonTwo(new String(corpBriefInfo.wxNickName));
      // The arrow on a bound account follows the same canUnbindWx check that onClick uses to
      // decide whether unbinding is offered.
      if (AppFeatureConfig.canUnbindWx()) {
        wechatItem.setRightIconShown(true);
      } else {
        wechatItem.setRightIconShown(false);
      }
    } else {
      wechatItem.setButtonTwo(AppUtils.getString(R.string.common_not_bind_str));
      wechatItem.setRightIconShown(true);
    }
  }

  @Override
  public void onUserInfoReady(User user, UserInfo accountInfo) {
    LogUtil.warn("SettingAccountActivity", "update");
    this.accountInfo = accountInfo;
    corpBriefInfo = EnterpriseManager.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo();
    updateView();
    // The mobile number is refreshed from the newly delivered info, which initItemViews only set
    // once.
    mobileItem.setButtonTwo(this.accountInfo.mobile);
  }

  @Override
  protected void onResume() {
    super.onResume();
    AppUtils.hideSoftInput(mTopBarView);
    // Re-requests user info on every resume; the result arrives through onUserInfoReady because
    // this activity is passed as the callback.
    AccountManager.requestUserInfo(this, true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      // Request code 1 reloads both cached objects and redraws the WeChat row; the mobile row is
      // not touched on this path.
      case 1:
        accountInfo = AccountManager.getUserInfo(this);
        corpBriefInfo = EnterpriseManager.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo();
        updateView();
        break;

      default:
        break;
    }
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId) {
    switch (buttonId) {
      case 1:
        closePage();
        break;
    }
  }

  private void modifyPassword() {
    int authType = AppUtils.runtimeService.getAuthType();
    // Auth types above 0 other than 2 go through the external help URL or an error dialog, e.g. 1
    // or 3. A value of 0, a negative value or 2 opens the built-in password change page.
    if (authType > 0 && authType != 2) {
      String s = AppUtils.runtimeService.getAuthHelpUrl();
      // With no help URL, the page shows the runtime's auth error message in a dialog instead of
      // opening a web page.
      if (!StringUtil3.isEmpty(s)) {
        CommonWebViewActivity.launchBasic(getString(R.string.setting_detail_password_modification), UrlBuilder.buildUrl(s));
      } else {
        String msg = AppUtils.runtimeService.getAuthErrMsg();
        DialogUtil.showSimpleDialog(this, getString(R.string.common_tips), msg, AppUtils.getString(R.string.common_ok), null);
      }
    } else {
      PasswordModificationActivity.start(this);
    }
  }

  private boolean isLoginModeSupport() {
    return LoginModeUtil.getAccountMode().isSupport();
  }
}
