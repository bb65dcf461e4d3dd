/*
 * Detail and settings page for an open-platform app's conversation. It shows the app's icon, name
 * and description, with switches for pinning, do-not-disturb and live location, plus an entry
 * button, a gesture-password authorisation row and a clear-history action. initData reads the
 * arguments, bindView looks up the views, and initView fills them and subscribes to two event
 * topics. onTPFEvent keeps the switches in step with changes made elsewhere, and onDestroy
 * unsubscribes. Each switch click reads the current state from OpenApiEngine rather than from the
 * view, then writes the inverted value back.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.Set;

import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.DialogUtil;
import unnamed.GesturePrefs;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.ConversationEngine;
import unnamed.MessageManager;
import unnamed.OpenApiEngine;
import unnamed.SoterManager;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class OpenApiDetailFragment extends SuperFragment implements View.OnClickListener,TopBarView.OnButtonClickedListener {
  /**
   * These topic names are used to subscribe in initView, to unsubscribe in onDestroy, and to match
   * sourceName in onTPFEvent, so all three must stay the same.
   */
  private static String[] TOPICS = {"event_topic_conversation_updata","event_topic_setting_update"};

  private Set<Long> secondAuthIds;

  private TopBarView mTopBarView;
  private CommonSummaryView summaryView;
  private CommonDescriptionView descriptionView;
  private CommonItemView stickyItem;
  private CommonItemView noDisturbItem;
  private CommonItemView locationItem;
  private CommonItemView contentSearchItem;
  private CommonItemView entryItem;
  private CommonItemView gestureItem;
  private ConfigurableTextView clearHistoryView;
  private String description;
  private long openId;
  private String iconUrl;
  private String mName;
  private long localConversationId;
  private String homePageUrl;

  /**
   * 100 is kept as the source type when no arguments are supplied. It is read again in
   * openAppEntry.
   */
  private int fromType = 100;
  private int locationFlag = 0;

  private void setupSettingItems() {
    // 设置为置顶联系人
    this.stickyItem.setContentInfo(AppUtils.getString(R.string.open_app_stickied));
    this.stickyItem.setAccessoryChecked(
            OpenApiEngine.isConversationTop(this.openId),
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The new state is the inverse of the engine's current value, not of the checkbox.
                // This keeps repeated clicks correct even after onTPFEvent has changed the view.
                final boolean isChecked = !OpenApiEngine.isConversationTop(openId);
                stickyItem.setChecked(isChecked);
                OpenApiEngine.setConversationTop(openId, isChecked);
              }
            });

    // 设置为免打扰模式
    this.noDisturbItem.setContentInfo(AppUtils.getString(R.string.conversation_no_disturb));
    this.noDisturbItem.setAccessoryChecked(
            OpenApiEngine.isConversationShield(this.openId),
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // This follows the same pattern as the pinned switch: read the shield state from
                // the engine, invert it, update the view, then store it.
                final boolean isChecked = !OpenApiEngine.isConversationShield(openId);
                noDisturbItem.setChecked(isChecked);
                OpenApiEngine.setConversationShield(openId, isChecked);
              }
            });

    // 支持实时位置
    ViewUtil.setVisible(locationItem, locationFlag > 0);
    // The location row is shown and wired only when the caller passed a positive location flag;
    // otherwise it stays hidden and has no listener.
    if (locationFlag > 0) {
      locationItem.setContentInfo(AppUtils.getString(R.string.open_api_detail_supply_location));
      final Boolean bEnable = OpenApiEngine.getInstance().isLocationEnabled(openId);
      // An unknown (null) location state is shown as unchecked.
      final boolean enabled = bEnable != null && bEnable;
      locationItem.setAccessoryChecked(enabled, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final Boolean enable = OpenApiEngine.getInstance().isLocationEnabled(openId);
          // The location state has three cases. Unknown (null) shows a dialog. Disabled opens the
          // permission dialog and turns location on only if the positive button is pressed.
          // Enabled turns location off at once without asking.
          if (enable == null) {
            // 不知道是否开启
            DialogHelper.show(getActivity(), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case DialogInterface.BUTTON_NEGATIVE:
                    break;
                }
              }
            });
          } else if (!enable) {
            // 开启
            OpenApiEngine.showLocationPermissionDialog(getActivity(), mName, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case DialogInterface.BUTTON_POSITIVE:
                    locationItem.setChecked(true);
                    OpenApiEngine.getInstance().updateLocationConfig(openId, true);
                    break;
                }
              }
            });
          } else {
            // 关闭
            locationItem.setChecked(false);
            OpenApiEngine.getInstance().updateLocationConfig(openId, false);
          }
        }
      });
    }
    // 手势密码发送授权项
    OpenApiEngine.fetchAppInfo(openId, new OpenApiEngine.AppItemCallback() {
      @Override
      public void onAppItem(AppInfo appInfo) {
        if (appInfo != null) {
          boolean visible = appInfo.openSendAuth && !GesturePrefs.isGesturePwdEmpty();
          ViewUtil.setVisible(gestureItem, visible);
          if (visible) {
            String title = AppUtils.getString(R.string.setting_gestures_password);
            // When the engine reports that soter is enabled, an extra string is appended to the
            // row title.
            if (SoterManager.getInstance().isSoterEnabled()) {
              title += AppUtils.getString(R.string.open_api_gestures_item);
            }
            gestureItem.setContentInfo(title);
            gestureItem.setRightText(AppUtils.getString(R.string.setting_gestures_open_send_auth));
          }
        }
      }
    });
  }

  private void openMessageSearch() {
    MessageSearchActivity.startSearch(getActivity(), this.localConversationId);
  }

  private void openAppEntry() {
    final int fromType = this.fromType;
    // With no home page URL, the app detail is fetched instead. If that detail also has a blank
    // home URL, the conversation for its appId is opened; otherwise the URL is opened with the
    // fetched title. A null detail is only logged.
    if (StringUtils2.isBlankOrNull(this.homePageUrl)) {
      // 兼容之前不带URL的参数
      OpenApiEngine.getOneCorpAppDetail(openId, new OpenApiEngine.AppDetailCallback() {
        @Override
        public void onAppDetail(final int resultCode, final WwOpenapi.WSNewCorpAppDetail detail) {
          if (detail != null) {
            String homeUrl = StringUtils2.bytesToStringSafe(detail.homeInfo);
            String title = StringUtils2.bytesToStringSafe(detail.name);
            long appId = detail.appId;
            LogUtil.debug("OpenApiDetailFragment", "detail info: homeUrl/title/appId = " + homeUrl + "/" + title + "/" + appId);
            if (StringUtils2.isBlankOrNull(homeUrl)) {
              ConversationEngine.openConversationById(appId);
            } else {
              OpenApiEngine.startOpenApiUrl(getActivity(), title, homeUrl, "", false, appId, null);
            }
          } else {
            LogUtil.debug("OpenApiDetailFragment", "detail is null");
          }
        }
      });
    } else {
      // With a URL already known, it opens directly using the stored name, URL and open id.
      OpenApiEngine.openAppUrl(this.mName, this.homePageUrl, this.openId);
    }
  }

  private void clearHistory() {
      String msg = AppUtils.getString(R.string.open_api_setting_clear_all_message_warning);
      String title = AppUtils.getString(R.string.open_api_setting_clear_all_message);
      String cancel = AppUtils.getString(R.string.cancel);
      // Only the positive button clears the history; any other button just closes the dialog.
      DialogUtil.showSimpleDialog(getContext(), null, msg, title, cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                  case DialogInterface.BUTTON_POSITIVE:
                      clearConversationHistory();
                      break;
              }
          }
      });
  }

  private void clearConversationHistory() {
      ConversationItem item = ConversationEngine.getInstance().findItemByRemoteId(openId);
      // The conversation is found through the remote open id at click time, not through
      // localConversationId.
      MessageManager.getInstance().clearConversation(getContext(), item, (ICommonResultCallback)null);
  }

  private void setupEntryItem() {
    ViewUtil.setVisible(entryItem, true);
    if (ViewUtil.isVisible(entryItem)) {
      entryItem.setRightIconShown(true);
      entryItem.setContentInfo(AppUtils.getString(R.string.open_app_enter));
      entryItem.setOnClickListener(this);
    }
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    Bundle args = getArguments();
    if (args != null) {
      // A missing id defaults to 0, and the strings default to empty. An empty homePageUrl sends
      // openAppEntry down the fetch path.
      this.openId = args.getLong("extra_key_open_id", 0);
      this.iconUrl = args.getString("extra_key_icon_url", "");
      this.mName = args.getString("extra_key_title", "");
      this.description = args.getString("extra_key_description", "");
      this.homePageUrl = args.getString("extra_key_app_home_page", "");;
      // localConversationId stays 0 when no local conversation matches the open id. It is used
      // only when opening message search.
      ConversationItem item = ConversationEngine.getInstance().findItemByRemoteId(this.openId);
      if (item != null) {
        this.localConversationId = item.getLocalId();
      }
      this.fromType = args.getInt("extra_key_from_type", 100);
      // The field's own initial value (0) is the default, which keeps the location row hidden.
      this.locationFlag = args.getInt("extra_key_enable_location", locationFlag);
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(R.layout.open_api_detail_layout, null);
  }

  @Override
  public void bindView() {
    super.bindView();

    this.mTopBarView = (TopBarView) getRootView().findViewById(R.id.top_bar_view);
    this.summaryView = (CommonSummaryView) getRootView().findViewById(R.id.open_api_summary_view);
    this.descriptionView = (CommonDescriptionView) getRootView().findViewById(R.id.open_api_description_view);
    this.stickyItem = (CommonItemView) getRootView().findViewById(R.id.open_api_description_sticky_view);
    this.noDisturbItem = (CommonItemView) getRootView().findViewById(R.id.open_api_description_no_disturb_view);
    this.locationItem = (CommonItemView) getRootView().findViewById(R.id.open_api_location_view);
    this.contentSearchItem = (CommonItemView) getRootView().findViewById(R.id.open_api_content_search);
    this.entryItem = (CommonItemView) getRootView().findViewById(R.id.open_app_entry);
    this.gestureItem = (CommonItemView) getRootView().findViewById(R.id.open_api_gesture_view);
    this.clearHistoryView = (ConfigurableTextView) getRootView().findViewById(R.id.open_api_clear_history);
  }

  @Override
  public void initView() {
    super.initView();

    this.mTopBarView.setDefaultStyle(R.string.open_api_detail);
    this.mTopBarView.setOnButtonClickedListener(this);

    this.summaryView.setPhoto(this.iconUrl);
    this.summaryView.setTitle(this.mName);
    this.descriptionView.setTitle(AppUtils.getString(R.string.open_api_description));
    this.descriptionView.setContent(this.description);

    // 设置如置顶联系人、免打扰模式等设置信息
    setupSettingItems();

    // 聊天内容搜索
    this.contentSearchItem.setRightIconShown(true);
    this.contentSearchItem.setContentInfo(AppUtils.getString(R.string.group_setting_search_history));
    this.contentSearchItem.setOnClickListener(this);
    // The search row gets its text and click listener but is then hidden, so onClick receives its
    // id only if something makes it visible again.
    ViewUtil.setVisible(this.contentSearchItem, false);

    // 更新进入按钮
    setupEntryItem();

      // This subscription must be matched by removeTopicListener in onDestroy, or the fragment
      // keeps receiving events after it is gone.
      AppUtils.getInstance().addTopicListener(this, TOPICS);

      // 清空聊天记录
      this.clearHistoryView.setOnClickListener(this);
  }

  @Override
  public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
    switch (buttonId) {
      // Button id 1 on the top bar closes the page; other ids are ignored.
      case 1:
        finish();
        break;
    }
  }

  @Override
  public void onClick(View view) {
    // Dispatches on the view id for the three rows that register this fragment as their click
    // listener.
    switch (view.getId()) {
        case R.id.open_api_clear_history:
            clearHistory();
            break;
      case R.id.open_api_content_search:
        openMessageSearch();
        break;
      case R.id.open_app_entry:
          openAppEntry();
        break;
    }
  }

    @Override
    public void onTPFEvent(String sourceName, int msgCode, int param1, int param2, Object content) {
        super.onTPFEvent(sourceName, msgCode, param1, param2, content);
        // For conversation updates, code 103 sets the pinned switch and 107 the do-not-disturb
        // switch. For setting updates, code 100 sets the location switch. In every case a positive
        // param1 means on.
        if (TextUtils.equals(sourceName, "event_topic_conversation_updata")) {
            switch (msgCode) {
                case 103:
                    stickyItem.setChecked( param1 > 0 ? true : false);;
                    break;

                case 107:
                    this.noDisturbItem.setChecked(param1 > 0 ? true : false);
                    break;
            }
        } else if (TextUtils.equals(sourceName, "event_topic_setting_update")) {
            switch (msgCode) {
                case 100: {
                    Logger.d("OpenApiDetailFragment", "onTPFEvent", "EVENT_CODE_SETTING_UPDATE", "arg1", param1);
                    this.locationItem.setChecked(param1 > 0 ? true : false);
                    break;
                }
            }
        }
    }

  @Override
  public void onDestroy() {
    super.onDestroy();
      AppUtils.getInstance().removeTopicListener(TOPICS, this);
    // 授权的应用ID
    if (this.secondAuthIds != null) {
      // Longs.toArray turns the set of authorised app ids into the long[] that SetAppSecondAuth
      // takes. Nothing is written when the set is null.
      long ids[] = Longs.toArray(this.secondAuthIds);
      Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().SetAppSecondAuth(ids);
    }
  }

}
