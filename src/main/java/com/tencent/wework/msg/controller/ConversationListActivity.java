/*
 * Hosts ConversationListFragment in a plain fragment container and is started through two static
 * helpers. initData creates the fragment, initLayout sets the container layout, and initView shows
 * the fragment with the launch intent, so extras such as a folder id reach it.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class ConversationListActivity extends SuperActivity
{

    private SuperFragment mCurrentFragment;

    /**
     * A null context falls back to the application context and a null intent to an empty one; a
     * context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity on
     * Android.
     */
    public static void startConversationList(Context context, Intent intent)
    {
        if (context == null)
        {
            context = AppUtils.appContext;
        }
        if (intent == null)
        {
            intent = new Intent();

        }
        intent.setClass(context, ConversationListActivity.class);
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithFolder(Context context, ConversationItem.ConversationID folder)
    {
        Intent intent = new Intent();
        // Reaches the fragment through the intent that initView passes to changeToFragment.
        intent.putExtra("extra_key_folder_id", folder);
        startConversationList(context, intent);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet)
    {
        super.initData(context, attributeSet);
        mCurrentFragment = new ConversationListFragment();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater)
    {
        setContentView(R.layout.fragment_container);
        // Returns null because the layout is already set here through setContentView.
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();
        changeToFragment(mCurrentFragment, getIntent());

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Each time the screen stops, asks the conversation service for shielded and top
        // conversations, passing null for both arguments.
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager().GetConversationService()
                .GetShieldAndTopConversations(null,
                        null);
    }
}
