/*
 * Confirms that a join application was sent. Both its OK button and its top-bar back button leave
 * by opening an enterprise list and finishing this page. createIntent stores the record in
 * EnterpriseManager and passes the back-home flag, page type and enterprise name as extras.
 * initData reads the flag and type, and initView shows the name as the title in coloured-bar mode.
 * goToEnterpriseList picks the destination from the back-home flag.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.Logger;

public class SendApplyStep2Activity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
   private String TAG = "SendApplyStep2Activity";
   private TopBarView mTopBarView = null;
   private TextView sendApplyOkButton = null;
   private boolean backHome = false;
   private int pageType = 1;

   public static Intent createIntent(Context context, EnterpriseEntity applyRecord, boolean backHome, int pageType)
   {
      EnterpriseManager.getInstance().setCurrentEnterprise(applyRecord);
      Intent intent = new Intent(context, SendApplyStep2Activity.class);
      intent.putExtra("extra_key_is_back_home", backHome);
      intent.putExtra("extra_key_page_type", pageType);
      // applyRecord must be non-null here. The name is copied into the intent so the title does
      // not depend on EnterpriseManager state when the page is shown.
      intent.putExtra("extra_key_enterprise_name", applyRecord.getCorpName());
      return intent;
   }

   @Override
   public View initLayout(LayoutInflater inflater)
   {
      super.initLayout(inflater);

      setContentView(R.layout.sdk_send_apply_step2_layout);

      return null;
   }

   @Override
   public void initData(Context context, AttributeSet attrs)
   {
      super.initData(context, attrs);

      if (this.getIntent() != null)
      {
         this.backHome = getIntent().getBooleanExtra("extra_key_is_back_home", false);
         // The defaults, false and 1, apply when the extras are missing.
         this.pageType = getIntent().getIntExtra("extra_key_page_type", 1);
      }
   }

   @Override
   public void bindView()
   {
      super.bindView();

      mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
      sendApplyOkButton = (TextView) findViewById(R.id.send_apply_ok_btn);
      sendApplyOkButton.setOnClickListener(this);
   }

   @Override
   public void initView()
   {
      super.initView();
      // Page type 2 gives the white bar with no title. Other values give the coloured bar titled
      // with the enterprise name carried in the intent.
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

         // 中间的选中项的企业名称
         mTopBarView.setButton(2, 0, getIntent().getStringExtra("extra_key_enterprise_name"));
         adjustSystemStatusBar(null, AppContext.getColor(R.color.top_bar_bacground_color));
      }
      mTopBarView.setOnButtonClickedListener(this);
   }

   @Override
   public void onTopBarViewButtonClicked(View v, int id)
   {
      switch (id)
      {
      // Back and the OK button behave identically: open the list, then finish.
      case 1:
         goToEnterpriseList();
         finish();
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
      case R.id.send_apply_ok_btn:
         goToEnterpriseList();
         finish();
         break;
      default:
         break;
      }
   }

   private void goToEnterpriseList()
   {
      /**
       * 发送申请或者使用离开按钮后返回企业列表
       * */
      Logger.d(TAG, "EnterpriseService apply Step");
      // backHome is true in this branch, so the login enterprise list is opened instead of the
      // ordinary one.
      if (backHome)
      {
         startActivity(LoginEnterpriseListActivity.createIntent(this, true, backHome, 3, -1, "", true));
      }
      else
      {
         Intent intent = new Intent(this, EnterpriseListActivity.class);
         // With CLEAR_TOP, an EnterpriseListActivity already in the task is brought forward and
         // the pages above it, including the application steps, are removed.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra("enterprise_list_page_type", 1);
         intent.putExtra("extra_key_ignore_new_intent", true);
         intent.putExtra("Is_Back_Home", backHome);
         startActivity(intent);
      }
   }

   @Override
   public boolean isLoginActivity()
   {
      return true;
   }
}
