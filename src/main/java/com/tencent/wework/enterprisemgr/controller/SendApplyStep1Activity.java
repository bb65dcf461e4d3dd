/*
 * Collects the applicant's name, mobile and email to send a join application again for the
 * enterprise record held as current in EnterpriseManager, with the fields prefilled from that
 * record's stored application info. createIntent stores the record in EnterpriseManager and passes
 * the back-home flag and page type as intent extras. initData reads them back and fetches the
 * record, and initView styles the top bar and fills the fields. initView therefore relies on the
 * views found in bindView and the record loaded in initData. Pressing the send button validates
 * the input, checks the record and the network, then sends the application, and opens
 * SendApplyStep2Activity only on a zero result.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.EnterpriseEntity;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class SendApplyStep1Activity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
   private String TAG = "SendApplyStep1Activity";
   private View mRootView = null;
   private TopBarView mTopBarView = null;
   private EditText nameEdit = null;
   private EditText mobileEdit = null;
   private EditText emailEdit = null;
   private TextView sendApplyButton = null;
   /**
    * Comes from the EnterpriseManager singleton, not from the intent. It must be non-null because
    * fillApplicantInfo and submitApply dereference it without checks.
    */
   private EnterpriseEntity applyRecord = null;
   private boolean backHome = false;
   /**
    * Value 2 selects the white top bar with a blue back icon. Any other value, including the
    * default 1, uses the coloured bar with a title.
    */
   private int pageType = 1;

   public static Intent createIntent(Context context, EnterpriseEntity applyRecord, boolean backHome, int pageType)
   {
      // The record travels through shared EnterpriseManager state rather than the intent. Whatever
      // is current when initData runs is what this page edits, so a later createIntent call for
      // another record replaces it.
      EnterpriseManager.getInstance().setCurrentEnterprise(applyRecord);
      Intent intent = new Intent(context, SendApplyStep1Activity.class);
      intent.putExtra(ExtraKeys.backHomeExtraKey, backHome);
      intent.putExtra(ExtraKeys.pageTypeExtraKey, pageType);
      return intent;
   }

   @Override
   public View initLayout(LayoutInflater inflater)
   {
      super.initLayout(inflater);

      // Content is installed directly with setContentView, so null is returned instead of an
      // inflated view.
      setContentView(R.layout.sdk_send_apply_step1_layout);

      return null;
   }

   @Override
   public void bindView()
   {
      super.bindView();

      mRootView = findViewById(R.id.send_apply_step1_root_view);
      mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
      nameEdit = (EditText) findViewById(R.id.apply_member_name_edit);
      mobileEdit = (EditText) findViewById(R.id.apply_member_mobile_edit);
      emailEdit = (EditText) findViewById(R.id.apply_member_email_edit);
      sendApplyButton = (TextView) findViewById(R.id.send_apply_btn);
      sendApplyButton.setOnClickListener(this);
   }

   @Override
   public void initData(Context context, AttributeSet attrs)
   {
      super.initData(context, attrs);

      if (this.getIntent() != null)
      {
         this.backHome = getIntent().getBooleanExtra(ExtraKeys.backHomeExtraKey, false);
         // Falls back to 1, the coloured-bar style, when the extra is absent.
         this.pageType = getIntent().getIntExtra(ExtraKeys.pageTypeExtraKey, 1);
      }

      applyRecord = EnterpriseManager.getInstance().getCurrentEnterprise();
   }

   @Override
   public void initView()
   {
      super.initView();

      initTopBarView();
      bindRootTouchListener();
      fillApplicantInfo();
   }

   private void initTopBarView()
   {
      // 左上角的返回按钮
      if (this.pageType == 2)
      {
         // In white mode no title is set, and the back button's background is cleared so the white
         // bar shows through. The status bar is tinted white with the extra true flag.
         mTopBarView.setButton(1, R.drawable.top_bar_back_blue, null);
         mTopBarView.getButton(1).setBackgroundResource(0);
         mTopBarView.setBackgroundColor(this.getResources().getColor(com.tencent.R.color.white));
         adjustSystemStatusBar(null, AppContext.getColor(com.tencent.R.color.white), true);
      }
      else
      {
         mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
         mTopBarView.getButton(1).setBackgroundColor(AppContext.getColor(R.color.top_bar_bacground_color));

         // The send-apply title appears only in the coloured-bar mode.
         mTopBarView.setButton(2, 0, AppContext.getString(R.string.send_apply_member_str));
         adjustSystemStatusBar(null, AppContext.getColor(R.color.top_bar_bacground_color));
      }
      mTopBarView.setOnButtonClickedListener(this);
   }

   private void fillApplicantInfo()
   {
      GrandLogin.AppliInfo info = this.applyRecord.getAppliInfo();
      if (info != null)
      {
         // The name goes through fillEditText, which skips blank values. Phone and mail are set
         // whenever they are non-null, even if they are empty.
         fillEditText(nameEdit, info.name);

         if(info.phone != null)
         {
            mobileEdit.setText(new String(info.phone));
         }

         if(info.mail != null)
         {
            emailEdit.setText(new String(info.mail));
         }
      }
   }

   private void fillEditText(EditText editText, String value)
   {
      if (editText == null || StringUtils.isBlankOrNull(value))
      {
         return;
      }

      editText.setText(value);
      nameEdit.setSelection(value.length());
   }

   private void bindRootTouchListener()
   {
      mRootView.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event)
         {
            // Hides the keyboard when the background is touched. Returning false leaves the event
            // unconsumed so other handlers still receive it.
            AppContext.hideSoftInput(v);
            return false;
         }
      });
   }

   private final TextWatcher mTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
         updateSubmitState();
      }

      @Override
      public void afterTextChanged(Editable s)
      {
         updateSubmitState();
      }
   };

   private void updateSubmitState()
   {
      // Enabled only when both name and mobile are non-empty; email is optional. For example, a
      // name of "A" with an empty mobile keeps the button disabled.
      boolean isEnable = (nameEdit.getText().length() > 0) && (mobileEdit.getText().length() > 0);
      sendApplyButton.setEnabled(isEnable);
   }

   private void exitPage()
   {
      finish();
   }

   @Override
   public void onTopBarViewButtonClicked(View v, int id)
   {
      // The keyboard is hidden for any top-bar button. Only id 1, the back button, then acts,
      // closing the page without sending anything.
      AppContext.hideSoftInput(v);

      switch (id)
      {
      case 1:
         exitPage();
         break;
      default:
         break;
      }
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
      case R.id.send_apply_btn:
         submitApply();
         break;
      default:
         break;
      }
   }

   /**
    * Copies the current text of each field as typed, so an empty field yields an empty string
    * rather than leaving the field unset.
    */
   private GrandLogin.AppliInfo buildAppliInfo()
   {
      GrandLogin.AppliInfo appliInfo = new GrandLogin.AppliInfo();
      if (nameEdit != null && nameEdit.getText().toString() != null)
      {
         appliInfo.name = nameEdit.getText().toString();
      }
      if (mobileEdit != null && mobileEdit.getText().toString() != null)
      {
         appliInfo.phone = mobileEdit.getText().toString();
      }
      if (emailEdit != null && emailEdit.getText().toString() != null)
      {
         appliInfo.mail = emailEdit.getText().toString();
      }
      return appliInfo;
   }

   private void submitApply()
   {
      // The name check runs first, so an empty name shows only the name toast, even when the
      // record is not accepted or there is no network.
      if (nameEdit.getText().toString().length() <= 0)
      {
         ToastUtil.showToast(R.string.apply_member_name_empty_fail, Toast.LENGTH_LONG);
         return;
      }

      // When the record is not accepted, nothing is sent. A dialog naming the enterprise is shown,
      // and its OK button closes this page.
      if (!this.applyRecord.isAccepted())
      {
         DialogUtil.showSimpleDialog(this, AppContext.getString(R.string.send_apply_fail), getString(R.string.send_apply_fail_info, applyRecord.getCorpName()), getString(R.string.common_ok), null,
               new DialogInterface.OnClickListener() {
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
      else if (!NetworkUtil.isNetworkConnected())
      {
         ToastUtil.showToast(R.string.no_network_activity_title, Toast.LENGTH_LONG);
      }
      else
      {
         GrandLogin.AppliInfo appliInfo = buildAppliInfo();

         // The callback sorts results in three ways. Result 13 shows its own toast, any other
         // non-zero result shows the generic failure toast, and only 0 continues to the next step.
         EnterpriseService.getInstance().resendApplication(applyRecord.getCorpId(), appliInfo, new ICommonResultCallback() {
            @Override
            public void onResult(int result)
            {
               Logger.d(TAG, "invoke reApply(),errorCode:", result);
               if (13 == result)
               {//该企业申请已被处理，不能再重新申请
                  ToastUtil.showToast(R.string.join_request_has_been_accepted_toast);
                  return;
               }
               if (result != 0)
               {
                  ToastUtil.showToast(
                        AppContext.getString(
                              R.string.join_request_failed_toast));
                  return;
               }
               // Passes on the same record, flag and page type. This page is not finished, so it
               // stays beneath step 2 on the back stack.
               Intent intent = SendApplyStep2Activity.createIntent(SendApplyStep1Activity.this, applyRecord, backHome, pageType);
               startActivity(intent);
            }
         });
      }
   }

   public static class ExtraKeys
   {
      /**
       * SendApplyStep2Activity and VerifyEnterpriseInfoActivity write these same keys as string
       * literals, so the values must stay identical in all three places.
       */
      public static String backHomeExtraKey = "extra_key_is_back_home";
      public static String pageTypeExtraKey = "extra_key_page_type";
   }

   @Override
   public boolean isLoginActivity()
   {
      // Reports true, as the other two application pages do.
      return true;
   }
}
