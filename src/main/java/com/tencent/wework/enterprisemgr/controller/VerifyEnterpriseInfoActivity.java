/*
 * Shows the state of the user's join application to one enterprise: the enterprise's logo, name,
 * owner and creation time, the applicant's details, and a status banner. initData takes the record
 * from EnterpriseManager and its application info, and initView fills the views and picks the
 * banner and button texts from the record's status. The action button resends for status 1 via
 * SendApplyStep1Activity, and for status 3 confirms the rejection with EnterpriseService and
 * closes. The resend link either explains that resending is impossible or opens step 1. Back logs
 * out and restarts login when the back-home flag is set, and otherwise just finishes.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.WeworkUtil;
import unnamed.AppContext;
import unnamed.EnterpriseEntity;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.Logger;
import unnamed.StringUtils;

public class VerifyEnterpriseInfoActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
   private String TAG = "ApplyEnterpriseInfoActivity";
   private EnterpriseEntity applyRecord = null;
   private GrandLogin.AppliInfo applicantInfo = null;
   private View mRootView = null;
   private TopBarView mTopBarView = null;
   private ImageView checkIcon = null;
   private TextView checkResultText = null;
   private PhotoImageView photoView = null;
   private TextView enterpriseNameText = null;
   private TextView adminInfoText = null;
   private TextView timeInfoText = null;
   private TextView memberNameText = null;
   private TextView memberMobileText = null;
   private TextView memberMailText = null;
   private TextView actionButton = null;
   private TextView sendAgainText = null;
   private boolean backHome = false;
   private int pageType = 1;

   public static Intent createIntent(Context context, EnterpriseEntity applyRecord, boolean backHome, int pageType)
   {
      EnterpriseManager.getInstance().setCurrentEnterprise(applyRecord);
      Intent intent = new Intent(context, VerifyEnterpriseInfoActivity.class);
      intent.putExtra("extra_key_is_back_home", backHome);
      intent.putExtra("extra_key_page_type", pageType);
      return intent;
   }

   @Override
   public View initLayout(LayoutInflater inflater)
   {
      super.initLayout(inflater);

      setContentView(R.layout.sdk_apply_enterprise_info_layout);

      return null;
   }

   @Override
   public void initData(Context context, AttributeSet attrs)
   {
      super.initData(context, attrs);

      if (this.getIntent() != null)
      {
         this.backHome = getIntent().getBooleanExtra("extra_key_is_back_home", false);
         this.pageType = getIntent().getIntExtra("extra_key_page_type", 1);
      }
      applyRecord = EnterpriseManager.getInstance().getCurrentEnterprise();
      // applyRecord must be non-null. The application info may be null, which fillMemberInfo
      // tolerates by leaving the member fields empty.
      applicantInfo = applyRecord.getAppliInfo();
   }

   @Override
   public void bindView()
   {
      super.bindView();

      mRootView = findViewById(R.id.apply_enterprise_info_root_view);

      mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
      checkIcon = (ImageView) findViewById(R.id.check_icon);
      checkResultText = (TextView) findViewById(R.id.check_result_str);

      photoView = (PhotoImageView) findViewById(R.id.PhotoView);
      enterpriseNameText = (TextView) findViewById(R.id.enterprise_name);
      adminInfoText = (TextView) findViewById(R.id.enterprise_admin_info);
      timeInfoText = (TextView) findViewById(R.id.enterprise_time_info);

      memberNameText = (TextView) findViewById(R.id.member_brief_name);
      memberMobileText = (TextView) findViewById(R.id.member_brief_mobile);
      memberMailText = (TextView) findViewById(R.id.member_brief_mail);
      actionButton = (TextView) findViewById(R.id.action_button);
      actionButton.setOnClickListener(this);
      sendAgainText = (TextView) findViewById(R.id.send_apply_again);
      sendAgainText.setOnClickListener(this);
   }

   @Override
   public void initView()
   {
      super.initView();
      if (this.pageType == 2)
      {
         mTopBarView.setButton(1, R.drawable.top_bar_back_blue, null);
         mTopBarView.getButton(1).setBackgroundResource(0);
         mTopBarView.setBackgroundColor(this.getResources().getColor(com.tencent.R.color.white));
         adjustSystemStatusBar(null, AppContext.getColor(com.tencent.R.color.white), true);
      }
      else
      {
         mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
         mTopBarView.getButton(1).setBackgroundColor(AppContext.getColor(R.color.top_bar_bacground_color));
         mTopBarView.setButton(2, 0, applyRecord.getCorpName());
         adjustSystemStatusBar(null, AppContext.getColor(R.color.top_bar_bacground_color));
      }

      mTopBarView.setOnButtonClickedListener(this);

      fillEnterpriseInfo();

      fillMemberInfo();

      // Status 1 shows the under-review banner, labels the action button as resend and hides the
      // separate resend link. The rejected case shows the error banner, an OK button and the link.
      // Any other status keeps the layout's defaults.
      if (applyRecord.getStatus() == 1)
      {
         checkIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_enterprise_info_audit));
         checkResultText.setText(AppContext.getString(R.string.enterprise_checking_str));
         checkResultText.setTextColor(AppContext.getColor(R.color.enterprise_waiting_check));
         actionButton.setText(AppContext.getString(R.string.send_apply_again_str));
         sendAgainText.setVisibility(View.GONE);
      }
      else if (EnterpriseEntity.isStatusThreeOf(applyRecord))
      {
         checkIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_enterprise_info_error));
         checkResultText.setText(AppContext.getString(R.string.enterprise_rejected_str));
         checkResultText.setTextColor(AppContext.getColor(R.color.enterprise_info_error_tips_color));
         actionButton.setText(AppContext.getString(R.string.common_ok));
         sendAgainText.setVisibility(View.VISIBLE);
      }

      // Touching the background hides the keyboard. Returning false leaves the event for other
      // handlers.
      bindRootTouchListener();
   }

   private void bindRootTouchListener()
   {
      mRootView.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event)
         {
            AppContext.hideSoftInput(v);
            return false;
         }
      });
   }

   private void fillEnterpriseInfo()
   {
      photoView.setContact(applyRecord.getCorpLogo());
      enterpriseNameText.setText(applyRecord.getCorpName());

      adminInfoText.setText(getString(R.string.enterprise_item_admin_info, applyRecord.getOwnerName()));
      // The creation time is in seconds. The 1000L multiplier forces long arithmetic, so a value
      // like 1,700,000,000 becomes 1,700,000,000,000 milliseconds without overflowing an int
      // before formatting.
      timeInfoText.setText(getString(R.string.enterprise_item_time_info, StringUtils.formatTime("yyyy-MM-dd HH:mm:ss", applyRecord.getCreateTime() * 1000L)));
   }

   private void fillMemberInfo()
   {
      // Each field is set only when present, so a missing value leaves that view's layout text
      // unchanged.
      if (applicantInfo != null)
      {
         if (applicantInfo.name != null)
         {
            memberNameText.setText(new String(applicantInfo.name));
         }

         if (applicantInfo.phone != null)
         {
            memberMobileText.setText(new String(applicantInfo.phone));
         }

         if (applicantInfo.mail != null)
         {
            memberMailText.setText(new String(applicantInfo.mail));
         }
      }
   }

   @Override
   public void onClick(View v)
   {
      // The intent is built before the id is checked. Building it also re-sets the current
      // enterprise in EnterpriseManager to this same record on every click, even when the intent
      // is never started.
      Intent intent = SendApplyStep1Activity.createIntent(this, applyRecord, backHome, pageType);

      switch (v.getId())
      {
      case R.id.action_button:
         if (applyRecord.getStatus() == 1)
         {
            startActivity(intent);
         }
         else if (applyRecord.getStatus() == 3)
         {
            // The result is only logged on failure. The page finishes at once, without waiting for
            // the callback.
            EnterpriseService.getInstance().confirmRejectApplication(applyRecord.getCorpId(), new ICommonResultCallback() {
               @Override
               public void onResult(int result)
               {
                  if (result != 0)
                  {
                     Logger.e(TAG, "invoke deleteMyEnterprise,errorCode:", result);
                  }
               }
            });
            finish();
         }
         break;
      case R.id.send_apply_again:
         // When the record is not accepted, a dialog explains that the application cannot be sent,
         // and its OK button closes the page. Otherwise a rejected record goes to step 1 to edit
         // and resend.
         if (!applyRecord.isAccepted())
         {
            DialogUtil.showSimpleDialog(this, AppContext.getString(R.string.send_apply_fail),
                  getString(R.string.send_apply_fail_info, applyRecord.getCorpName()),
                  getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which)
               {
                  if (which == DialogInterface.BUTTON_POSITIVE)
                  {
                     finish();
                  }
               }
            });
         }
         else if (EnterpriseEntity.isStatusThreeOf(applyRecord))
         {
            startActivity(intent);
         }
         break;
      default:
         Logger.d(TAG, "click is un use");
         break;
      }
   }

   @Override
   public void onTopBarViewButtonClicked(View v, int id)
   {
      switch (id)
      {
      case 1:
         handleBackAction();
         break;
      default:
         break;
      }
   }

   private void handleBackAction()
   {
      // With backHome set, back signs the user out rather than returning to a previous page.
      if (backHome)
      {
         logout();
      }
      else
      {
         finish();
      }
   }

   private void logout()
   {// 退出登录
      Logger.d(TAG, "doLogout()");
      // Updating the account state, starting login and finishing all happen inside the callback,
      // so this page stays open until the service reports the logout.
      EnterpriseService.logout(new ILogoutCallback() {
         @Override
         public void onLogout()
         {
            AccountManager.updateAccountState(2, -1);
            WeworkUtil.startLoginByDomain(VerifyEnterpriseInfoActivity.this, false);
            finish();
         }
      });
   }

   @Override
   public boolean isLoginActivity()
   {
      return true;
   }
}
