/*
 * A container activity that hosts AnnouncementSettingFragment for a single conversation. It is
 * launched through start with a conversation id, and the fragment is created in initData and shown
 * in initView with the launch intent.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class AnnouncementSettingActivity extends SuperActivity {

    public static void start (Context context, final long conversationId) {
        // A null context falls back to the application context so the launch still has a context.
        if (context == null) {
            context = AppUtils.appContext;
        }
        Intent intent = new Intent(context, AnnouncementSettingActivity.class);
        // AnnouncementSettingFragment reads the id from its arguments under this same key, so the
        // two strings must match.
        intent.putExtra("extra_key_conversation_id", conversationId);
        AppUtils.startActivitySafely(context, intent);
    }


    private SuperFragment fragment;

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.fragment_container);
        return super.initLayout(inflater);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        fragment = new AnnouncementSettingFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // fragment is created in initData, so this relies on initData having run first.
        changeToFragment(fragment, getIntent());
    }
}
