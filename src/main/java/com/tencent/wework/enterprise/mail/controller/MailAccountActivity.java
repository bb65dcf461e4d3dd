/*
 * Hosts a MailDetailSettingFragment in the fragment container, hands it the launching intent's
 * extras, and forwards activity results to whatever fragment is on top.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

public class MailAccountActivity extends SuperActivity {

    /**
     * A null context is ignored instead of launching anything.
     */
    public static void start(Context act) {

        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, MailAccountActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        MailDetailSettingFragment fragment = new MailDetailSettingFragment();
        fragment.setTabIndex(R.layout.fragment_container);
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment, R.id.fragment_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any failure while forwarding, for example a null top fragment, is swallowed, so the
        // result callback still returns normally.
        try {
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Throwable e) {
        }
    }
}
