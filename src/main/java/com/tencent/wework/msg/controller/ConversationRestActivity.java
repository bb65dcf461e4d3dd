/*
 * Runs the screen shown while a rest period is on. bindView looks up the views and attaches this
 * class as their click listener, and initView then fills them through refreshView. The stop-rest
 * button clears the rest time, stores when rest was cancelled and closes the screen. The other
 * button opens the contact list when star contacts exist; otherwise it opens a multi-select picker
 * whose callback saves the picked contacts as stars before opening the list.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.controller.EnterpriseContactActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.SelectFactory;
import unnamed.SettingEngine;
import unnamed.ViewUtil;

public class ConversationRestActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
  
  private final String TAG = ConversationRestActivity.class.getSimpleName();
  
  @Override
  public View initLayout(LayoutInflater inflater) {
    // The content view is set here, so returning null leaves the base class nothing else to
    // inflate.
    setContentView(R.layout.conversation_rest_layout);
    return null;
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);
  }
  
  @Override
  public void bindView() {
    super.bindView();
    
    // These lookups must run before refreshView, which reads every one of these fields.
    mTopBarView = (TopBarView) findViewById(R.id.topbar);
    iconView = (ImageView) findViewById(R.id.rest_icon);
    cancelButton = (WWIconButton) findViewById(R.id.rest_cancel_btn);
    descView = (TextView) findViewById(R.id.rest_desc);
    openVipButton = findViewById(R.id.open_vip_page_btn);
    vipTipsView = (TextView) findViewById(R.id.rest_vip_tips);
    
    cancelButton.setOnClickListener(this);
    mTopBarView.setOnButtonClickedListener(this);
    openVipButton.setOnClickListener(this);
  }
  
  @Override
  public void initView() {
    super.initView();
    refreshView();
  }
  
  @Override
  public void refreshView() {
    // Order does not matter, because each step updates a different view.
    initTopBar();
    
    refreshDesc();
    refreshCancelButton();
    refreshVipButton();
    refreshVipTips();
  }
  
  private void refreshVipTips() {
    // Visibility first follows the star-contact notify setting, and then ViewUtil.hide is applied
    // to the same view.
    if (SettingEngine.getInstance().isAllowStarContactNotify()) {
      vipTipsView.setVisibility(View.VISIBLE);
    } else {
      vipTipsView.setVisibility(View.GONE);
    }
    
    ViewUtil.hide(vipTipsView);
  }
  
  private void refreshVipButton() {
    if (SettingEngine.getInstance().isAllowStarContactNotify()) {
      openVipButton.setVisibility(View.VISIBLE);
    } else {
      openVipButton.setVisibility(View.GONE);
    }
    
    ViewUtil.hide(openVipButton);
  }
  
  private void refreshDesc() {
    descView.setText(getRestDesc());
  }
  
  private void initTopBar() {
    // Top bar button 1 is given the close icon; onTopBarViewButtonClicked finishes the screen on
    // that same index.
    mTopBarView.setButton(1, R.drawable.top_bar_search_delete_normal, -1);
  }
  
  private void refreshCancelButton() {
    ViewUtil.setVisible(cancelButton, true);
    
    if (ViewUtil.isVisible(cancelButton)) {
      cancelButton.setText(R.string.conversation_menu_stop_rest);
    }
  }
  
  private String getRestDesc() {
    String desc = AppUtils.getString(R.string.relax_ing);
    return desc;
  }
  
  @Override
  public void onClick(View view) {
    // Views are matched by identity against the fields saved in bindView.
    if (cancelButton == view) {
      // The click is reported before the rest is ended and the screen is closed.
      StatisticsUtil.report(StatisticsUtil.EmCountReportItem.REST_FOR_BAR_END_REST, 1);
      endRest();
      finish();
    } else if (openVipButton == view) {
      StatisticsUtil.report(StatisticsUtil.EmCountReportItem.REST_FOR_BAR_ADD_CONTACT, 1);
      addContacts();
    }
  }
  
  private void endRest() {
    SettingEngine.getInstance().setRestTime(0L);
    // Epoch milliseconds are divided into whole seconds and narrowed to int, so 1,700,000,000,000
    // ms is stored as 1,700,000,000.
    SettingEngine.getInstance().setRestCancelFlag((int) (System.currentTimeMillis() / 1000L));
  }
  
  @Override
  public void onTopBarViewButtonClicked(View topBarView, int whichButton) {
    if (whichButton == 1) {
      finish();
    }
  }
  
  private TopBarView mTopBarView = null;
  private WWIconButton cancelButton = null;
  private ImageView iconView = null;
  private TextView descView = null;
  
  private View openVipButton = null;
  private TextView vipTipsView = null;
  
  private int[] pendingIds = null;
  
  /**
   * Always returns true. The popupAnimation extra is set to true for the started activity.
   */
  public static boolean launch(Activity activty) {
    Intent intent = new Intent(activty, ConversationRestActivity.class);
    intent.putExtra("popupAnimation", true);
    activty.startActivity(intent);
    return true;
  }
  
  private void goToContactList() {
    EnterpriseContactActivity.startWithTypeTwo(this);
  }
  
  public boolean addContacts() {
    long[] starContacts = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
        .getContactStarList();
    
    // A null or empty star list sends the user to the picker, and any existing stars skip straight
    // to the contact list.
    if (null != starContacts && starContacts.length > 0) {
      goToContactList();
    } else {
      int mode = 1;
      // The star list is fetched again here and passed to the picker as its initial selection.
      SelectFactory.startMultiSelect(this, mode, Application.getInstance().GetProfileManager().GetCurrentProfile()
          .getSettings().getContactStarList(), contactPickCallback);
    }
    
    return true;
  }
  
  private SelectFactory.SimpleSelectCallback contactPickCallback = new SelectFactory.SimpleSelectCallback() {
    @Override
    public void onSelectResult(boolean isCanceled, ContactItem[] selectedList) {
      LogUtil.warn(TAG, isCanceled, selectedList);
      // A cancelled or null selection leaves the stars unchanged and keeps this screen open.
      if (!isCanceled && null != selectedList) {
        long[] newIds = new long[selectedList.length];
        {
          int i = 0;
          // The index keeps the ids in picker order, so three picked contacts fill slots 0, 1 and
          // 2.
          for (ContactItem contact : selectedList) {
            newIds[i] = contact.getUser().getRemoteId();
            ++i;
          }
        }
        // The new array replaces the star list as a whole.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStars(newIds);
        goToContactList();
      }
    }
  };
  
}
