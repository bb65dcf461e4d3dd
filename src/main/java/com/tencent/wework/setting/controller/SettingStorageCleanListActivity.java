/*
 * Shows one conversation's storage-clean items split across two tabs, files at index 0 and images
 * at index 1. initData reads the conversation id from the launch intent and allocates the fragment
 * slots. bindView finds the tab bar and top bar. initView then builds the tabs and picks the
 * starting one from the helper's items for that conversation. Every later tab change goes through
 * onTabSwitched to switchToTab, which creates the matching fragment on first use and hands it the
 * activity's launch intent.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.Logger;
import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.TabItem;
import unnamed.StorageCleanListHelper;

public class SettingStorageCleanListActivity extends SuperActivity implements
        SwitchTab.OnTabChangeListener, TopBarView.OnButtonClickedListener
{
    private TopBarView mTopBarView;
    private SwitchTab mSwitchTab;
    /**
     * Two slots indexed like the tabs: 0 holds the file-list fragment and 1 holds the image-list
     * fragment. The array is allocated in initData and each slot is filled lazily by getFragment.
     */
    private SettingStorageCleanListBaseFragment[] fragments;
    private ConversationItem.ConversationID mConversationID = null;

    /**
     * Stores the id under "extra_key_conversation_id", the same key initData reads back.
     */
    public static void start(Context context,
                             ConversationItem.ConversationID conversationID)
    {
        Intent intent = new Intent();
        intent.putExtra("extra_key_conversation_id", conversationID);
        startWithIntent(context, intent);
    }

    /**
     * With a null context the application context is used. A non-Activity context must launch with
     * FLAG_ACTIVITY_NEW_TASK. A null intent is replaced with an empty one, so the started screen
     * has no conversation id.
     */
    public static void startWithIntent(Context context, Intent intent) {
        if (context == null)
        {
            context = AppUtils.appContext;
        }

        if (intent == null) {
            intent = new Intent();
        }

        intent.setClass(context, SettingStorageCleanListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Creates the fragment on first request and returns the cached one afterwards. The index must
     * be 0 or 1, because the array has only two slots.
     */
    private SettingStorageCleanListBaseFragment getFragment(int index) {
        if (fragments[index] == null)
        {
            switch (index)
            {
                case 0:
                    fragments[index] = new SettingStorageCleanFileListFragment();
                    break;
                case 1:
                    fragments[index] = new SettingStorageCleanImageListFragment();
                    break;
            }
        }
        return fragments[index];
    }

    /**
     * Empty items give tab 0. Otherwise tab 0 is chosen as soon as one file-type message is found,
     * and tab 1 only when none is. For example, a conversation holding only images opens on the
     * image tab.
     */
    private int getInitialTabIndex() {
        List<StorageCleanListHelper.CleanFileItem> items = StorageCleanListHelper.getInstance().getItemsForConversation(mConversationID);
        int initialTabIndex;
        if (AppUtils.isEmpty(items))
        {
            initialTabIndex = 0;
        }
        else
        {
            boolean hasFile = false;
            for (StorageCleanListHelper.CleanFileItem cleanFileItem : items)
            {
                if (MessageItem2.isFileType(cleanFileItem.getMessageType())) {
                    hasFile = true;
                    break;
                }
            }

            if (hasFile)
            {
                initialTabIndex = 0;
            }
            else
            {
                initialTabIndex = 1;
            }
        }
        return initialTabIndex;
    }

    /**
     * The tab indices set here must match the cases in getFragment. The listener is registered
     * before setTabView receives the starting index.
     */
    private void initTabs() {
        TabItem[] tabItems = new TabItem[2];
        TabItem tabItem = new TabItem(this);
        tabItem.setTitle(AppUtils.getString(R.string.common_file));
        tabItem.setTabIndex(0);
        tabItems[0] = tabItem;
        tabItem = new TabItem(this);
        tabItem.setTitle(AppUtils.getString(R.string.common_image));
        tabItem.setTabIndex(1);
        tabItems[1] = tabItem;
        mSwitchTab.addListener(this);
        mSwitchTab.setTabView(tabItems, getInitialTabIndex());
    }

    /**
     * Updates the tab highlight first, then shows the fragment for that index together with the
     * activity's launch intent.
     */
    private void switchToTab(int index) {
        mSwitchTab.updateTabStates(index);
        changeToFragment(getFragment(index), getIntent());
    }

    @Override
    protected boolean isReplaceFragment() {
        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        if (intent != null)
        {
            mConversationID = intent.getParcelableExtra("extra_key_conversation_id");
        }
        // Allocated here so the array exists before initView runs initTabs and any tab switch
        // calls getFragment.
        fragments = new SettingStorageCleanListBaseFragment[2];
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly with setContentView, so no view is returned to the caller.
        setContentView(R.layout.setting_storage_clean_main_list_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mSwitchTab = (SwitchTab) findViewById(R.id.setting_storage_clean_main_list_switch_tab);
    }

    @Override
    public void initView() {
        super.initView();
        initTabs();
        mTopBarView.setDefaultStyle(R.string.setting_clear_storage_title, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId)
        {
            default:
                break;
            // Button id 1 closes the screen; every other id is ignored.
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onSameTabClicked(int index) {

    }

    @Override
    public void onTabSwitched(int prevTabIndex, int nextTabIndex) {
        Logger.d( "SettingStorageCleanListActivity", "onTabChanged", "preIndex", prevTabIndex, "curIndex", nextTabIndex);
        // Tab switches reach a fragment only through this path. Clicking the tab that is already
        // selected or double-tapping a tab does nothing.
        switchToTab(nextTabIndex);
    }

    @Override
    public void onTabDoubleTapped(int index) {

    }
}
