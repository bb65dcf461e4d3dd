/*
 * Shows the general settings menu as a list and opens the matching page when a row is tapped.
 * initData builds a fixed list of typed items once, initView attaches the list view and click
 * listener, and refreshView hands the items to the adapter. onItemClick maps the tapped position
 * back into that same list, so list order and adapter rows must stay aligned. Most entries also
 * clear a red point key before navigating.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.msg.controller.ConversationBackgroundSettingEntryActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.GesturePrefs;
import unnamed.SettingEngine;
import unnamed.SettingsListAdapter;
import unnamed.SoterManager;

public class GeneralSettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    
    private SuperListView listView;
    private SettingsListAdapter adapter;
    /**
     * Built once in initData; positions in the list view index straight into it.
     */
    private List<SettingsListAdapter.ListItem> mData;
    
    @Override
    public void refreshRedPoint() {
        super.refreshRedPoint();
    }
    
    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        mData = new ArrayList<SettingsListAdapter.ListItem>();
        SettingsListAdapter.ListItem item;
        // 0: separator, 1: font size, 2: chat background, 3: features, 4: lock password, 5: storage clean
        item = new SettingsListAdapter.ListItem(0, "");
        mData.add(item);
        item = new SettingsListAdapter.ListItem(1, AppUtils.getString(R.string.setting_font_size));
        mData.add(item);
        item = new SettingsListAdapter.ListItem(2, AppUtils.getString(R.string.chatting_bg));
        mData.add(item);
        item = new SettingsListAdapter.ListItem(3, AppUtils.getString(R.string.setting_app));
        mData.add(item);
        {
            // Adds a separator and then the lock item, whose title comes from SoterManager rather
            // than a string resource.
            item = new SettingsListAdapter.ListItem(0, "");
            mData.add(item);
            item = new SettingsListAdapter.ListItem(4, SoterManager.getLockItemTitle());
            mData.add(item);
        }
        item = new SettingsListAdapter.ListItem(0, "");
        mData.add(item);
        {
            item = new SettingsListAdapter.ListItem(5, AppUtils.getString(R.string.setting_clear_storage_title));
            mData.add(item);
        }
        // The adapter is created empty; updateData supplies mData later, during refreshView.
        adapter = new SettingsListAdapter(getActivity());
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.base_list_view_layout;
    }
    
    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.common_general);
        
        listView = (SuperListView) getContentView();
        listView.setOnItemClickListener(this);
        listView.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));
        refreshView();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes position n in the list is entry n of mData, with no offset rows.
        SettingsListAdapter.ListItem item = mData.get(position);
        // Type 0 separators fall through to default and do nothing.
        switch (item.type) {
            case 1:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.font");
                startActivity(new Intent(getActivity(), SettingFontSizeActivity.class));
                break;
            case 2:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.bg");
                
                startActivity(ConversationBackgroundSettingEntryActivity
                        .createIntent(getActivity(), 2, 0L));
                break;
            case 3:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.function");
                startActivity(new Intent(getActivity(), SettingAppActivity.class));
                break;
            case 4: {
                // With no gesture password saved, the setup page opens; otherwise the gesture
                // password page opens with code 7.
                if (GesturePrefs.isGesturePwdEmpty()) {
                    startActivity(SettingGestureConfigActivity.createPageStateIntent());
                } else {
                    startActivity(SettingGesturePwdActivity.newIntent(7));
                }
            }
            break;
            case 5:
                // Storage clean is opened through its own static start helper instead of
                // startActivity.
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.common.clear");
                SettingStorageCleanMainListActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
    
    @Override
    public void refreshView() {
        super.refreshView();
        // Data is pushed into the adapter before the adapter is attached to the list.
        updateData();
        listView.setAdapter(adapter);
    }
    
    @Override
    public void updateData() {
        super.updateData();
        adapter.setData(mData);
    }
}
