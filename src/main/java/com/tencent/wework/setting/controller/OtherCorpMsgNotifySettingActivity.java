/*
 * Shows a settings screen with one switch for whether messages from other logged-in corporations
 * appear in conversations, and per-corporation notify types beneath it. initData reads the global
 * switch value and queues a refresh message, and the handler's refresh calls refreshView, which
 * rebuilds the whole item list and binds it to the adapter. Tapping a corporation row opens a
 * picker whose callback stores the chosen type on that row's profile and refreshes. An accessory
 * click flips the switch, saves it, hides or re-caches one fixed conversation item, and refreshes.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.Callback;
import unnamed.ConversationEngine;
import unnamed.OtherCorpSettingAdapter;
import unnamed.OtherCorpSettingAdapter.ActionItem;
import unnamed.OtherCorpSettingAdapter.CheckableItem;
import unnamed.OtherCorpSettingAdapter.ItemData;

public class OtherCorpMsgNotifySettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;

    private RecyclerView recyclerListView = null;
    private OtherCorpSettingAdapter corpListAdapter = null;


    /**
     * Local copy of the global setting: loaded in initData, flipped on accessory click, and it
     * decides whether corporation rows are built at all.
     */
    private boolean notifyEnabled = false;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        notifyEnabled = Application.getInstance().GetSettingManager().getOtherCorpNotifyEnable();

        // The refresh is posted through the handler instead of being called here, so the list is
        // built only after initData returns, on the handler's thread.
        scheduleRefresh();
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * activity; only message 257 does anything.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 257: {
                    handleRefresh();
                    break;
                }
            }
        }
    };

    public void scheduleRefresh() {
        // Dropping any pending 257 before sending merges quick repeated calls: three calls before
        // the queue runs give a single rebuild.
        mHandler.removeMessages(257);
        mHandler.sendEmptyMessage(257);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.other_corp_msg_notify_setting_layout);
        // Returns null because the content view is already set directly.
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView)findViewById(R.id.top_bar_view);

        recyclerListView = (RecyclerView) findViewById(R.id.recycler_list_view);

    }

    @Override
    public void initView() {
        initTopBarView();

        initListView();
    }

    private void initTopBarView() {
        // Button 1 is the back button matched in onTopBarViewButtonClicked; button 2 carries the
        // title text.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, getString(R.string.other_corp_title));
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initListView() {
        corpListAdapter = new OtherCorpSettingAdapter(this);

        recyclerListView.setLayoutManager(new LinearLayoutManager(this));
        recyclerListView.setAdapter(corpListAdapter);

        corpListAdapter.setListener(itemClickListener);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Needs corpListAdapter, which initListView creates from initView; each call rebuilds
        // every row from current settings.
        List<ItemData> itemList = buildItems();
        corpListAdapter.bindData(itemList);
    }

    private void handleRefresh() {
        refreshView();
    }


    /**
     * The checkable switch row always comes first; when enabled, one action row follows per login
     * profile, and only the first carries the section header. With three profiles and the switch
     * on, four items result and the header sits on the second; with the switch off, one item.
     */
    private List<ItemData> buildItems() {

        List<ItemData> itemList = new ArrayList<>();

        CheckableItem enableItem = new CheckableItem();
        enableItem.contentInfo = AppUtils.getString(R.string.setting_enterprise_other_corp_msg_show_in_conversation);
        enableItem.checked = notifyEnabled;
        enableItem.footerTips = AppUtils.getString(R.string.setting_enterprise_other_corp_msg_show_in_conversation_tips);
        itemList.add(enableItem);

        if(notifyEnabled) {

            List<Profile> profileList = Application.getInstance().GetProfileManager().GetLoginProfileList();
            for(int i=0; i<profileList.size(); ++i) {
                Profile profile = profileList.get(i);
                ActionItem corpItem = new ActionItem();
                corpItem.contentInfo = profile.getCorpInfo().name;
                corpItem.rightText = getNotifyTypeText(profile);
                corpItem.profile = profile;
                if(i == 0)
                    corpItem.headerTitle = AppUtils.getString(R.string.setting_enterprise_other_corp_msg_list_header_title);
                else
                    corpItem.headerTitle = null;
                itemList.add(corpItem);
            }
        }


        return itemList;
    }

    private String getNotifyTypeText(Profile profile) {
        int notifyType = profile.getSettings().GetOtherCorpMsgNotifyType();
        // Type 1 maps to the no-notify label; every other value, including 0, shows the
        // always-notify label.
        String notifyTypeText = notifyType == 1
                ? AppUtils.getString(R.string.setting_enterprise_other_corp_msg_none_notity)
                : AppUtils.getString(R.string.setting_enterprise_other_corp_msg_notity_always);
        return notifyTypeText;
    }




    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * Writes the picked type to the profile's settings, then rebuilds so that row's right text
     * shows the new label.
     */
    private void setNotifyType(Profile profile, Integer notifyType) {
        profile.getSettings().SetOtherCorpMsgNotifyType(notifyType);
        refreshView();
    }

    private int getNotifyType(Profile profile) {
        return profile.getSettings().GetOtherCorpMsgNotifyType();
    }

    /**
     * Parallel to getNotifyTypeLabels by index: 0 pairs with always-notify and 1 with no-notify,
     * matching getNotifyTypeText.
     */
    private int[] getNotifyTypeValues() {
        return new int[] { 0, 1 };
    }

    private String[] getNotifyTypeLabels() {
        String[] l = {
                AppUtils.getString(R.string.setting_enterprise_other_corp_msg_notity_always),
                AppUtils.getString(R.string.setting_enterprise_other_corp_msg_none_notity)
        };
        return l;
    }



    private OtherCorpSettingAdapter.ItemListener itemClickListener = new OtherCorpSettingAdapter.ItemListener() {

        @Override
        public void onItemClick(int section, int row, View content, View footer, OtherCorpSettingAdapter.ItemData item) {
            if (item == null) {
                return;
            }

            // Only corporation rows open the picker; the switch row changes through
            // onItemAccessoryClick instead.
            if (item instanceof OtherCorpSettingAdapter.ActionItem) {
                final ActionItem actionItem = (ActionItem)item;
                // The picker is given the labels, their values and the profile's current type, so
                // the current choice is preselected.
                SettingCommonPickerActivity.start(

                        AppUtils.getString(R.string.top_bar_back),
                        getNotifyTypeLabels(), getNotifyTypeValues(), getNotifyType(actionItem.profile),
                        new Callback() {
                            // The picked value arrives as an Object and is cast to Integer;
                            // actionItem is captured final so the write goes to the tapped row's
                            // profile.
                            @Override
                            public void call(Object object) {
                                applyNotifyType((Integer) object);
                            }

                            public void applyNotifyType(Integer value) {
                                setNotifyType(actionItem.profile, value);
                            }
                        }

                );

            }
        }

        @Override
        public void onItemAccessoryClick(int section, int row, OtherCorpSettingAdapter.ItemData item) {
            // The item argument is not checked: each accessory click flips the flag and saves it
            // at once.
            notifyEnabled = !notifyEnabled;
            Application.getInstance().GetSettingManager().setOtherCorpNotifyEnable(notifyEnabled);

            // Looks up one conversation item by the fixed pair 3 and 11000; when none exists only
            // the setting changes.
            ConversationItem ci = ConversationEngine.getInstance().getConversationItem(3, 11000L);
            if (ci != null) {
                // Turning off marks that item invisible; turning on pushes its conversation back
                // into the cache with the true flag.
                if (!notifyEnabled) {
                    ConversationEngine.getInstance().markItemInvisible(ci.getLocalId());
                } else {
                    ConversationEngine.getInstance().updateConversationCache(
                            new Conversation[]{ci.getConversation()}, true);
                }
            }

            // Rebuilding adds or removes the corporation rows to match the new flag.
            refreshView();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
