/*
 * Shows the settings page for an announcement conversation: a summary header, switches for pinning
 * and for the silence setting, and a row that opens the announcement list. initData reads the
 * conversation id from the fragment arguments, bindView finds the views, and initView fills them
 * and wires the listeners. initView uses both the id and the bound views, so it needs initData and
 * bindView to have run before it. The switches keep their own copy of each flag and push every
 * change to ConversationEngine.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.controller.AnnouncementListActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConversationEngine;

public class AnnouncementSettingFragment extends BaseFragment implements View.OnClickListener    {

    /**
     * Stays 0 when the fragment has no arguments or the key is absent.
     */
    private long conversationId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.announcement_setting_layout;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Bundle bundle = getArguments();
        if (bundle != null) {
            conversationId = bundle.getLong("extra_key_conversation_id", conversationId);
        }
    }

    private CommonSummaryView summaryView;
    private CommonItemView stickiedItem;
    private CommonItemView silenceItem;
    private CommonItemView entryItem;

    @Override
    public void bindView() {
        super.bindView();
        summaryView = (CommonSummaryView) getContentView().findViewById(R.id.announcement_setting_summary_view);
        stickiedItem = (CommonItemView) getContentView().findViewById(R.id.announcement_setting_stickied);
        silenceItem = (CommonItemView) getContentView().findViewById(R.id.announcement_setting_silence);
        entryItem = (CommonItemView) getContentView().findViewById(R.id.announcement_setting_entry);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.announcement);

        summaryView.setPhoto("", R.drawable.announce_avatar);
        summaryView.setTitle(AppUtils.getString(R.string.announcement));

        // When no item is found, neither switch nor the entry row gets a listener, so the row's
        // click does nothing.
        final ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);

        if (item != null) {
            // One-element arrays let the anonymous listeners flip a value they captured; the
            // switches track this local copy rather than reading the item again.
            final boolean[] isTop = {item.isTop()};
            final boolean[] hasUnread = {item.hasUnreadTip()};        // 是否静音是由这一条控制的

            stickiedItem.setAccessoryChecked(item.isTop(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From false, one click makes the flag true, passes true to the engine and
                    // then shows the switch checked.
                    isTop[0] = !isTop[0];
                    ConversationEngine.getInstance().setConversationTop(conversationId, isTop[0]);
                    stickiedItem.setChecked(isTop[0]);
                }
            });

            // The silence switch is shown checked when hasUnreadTip is true, and a click passes
            // the negation of the current value to setConversationShield.
            silenceItem.setAccessoryChecked(item.hasUnreadTip(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasUnread[0] = !hasUnread[0];
                    ConversationEngine.getInstance().setConversationShield(conversationId, hasUnread[0]);
                    silenceItem.setChecked(hasUnread[0]);
                }
            });

            // Clicks on the row go to this fragment's onClick.
            entryItem.setRightIconShown(true);
            entryItem.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        ConversationEngine.getInstance().findItemById(conversationId);
        switch (v.getId()) {

            // Only the entry row's id is handled here; clicks from any other view do nothing.
            case R.id.announcement_setting_entry:
                // 进入公告列表
                AnnouncementListActivity.start();
                break;
        }
    }
}
