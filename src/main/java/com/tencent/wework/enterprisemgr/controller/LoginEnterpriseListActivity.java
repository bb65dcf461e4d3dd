/*
 * Hosts a LoginEnterpriseListFragment in fragment_container, configured from intent extras.
 * initData calls parseIntent to copy the extras into fields, and initView adds the first fragment
 * from them. onNewIntent either reconfigures and refreshes the top list fragment, when
 * ignoreNewIntent is set, or swaps in a new one. The activity listens for "wework.login.event"
 * from onCreate to onDestroy and finishes when that event arrives with what 1. Back with
 * isBackHome and at most one visible list fragment moves the task to the background instead of the
 * normal back handling.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.LogUtil;

/**
 * 登录企业列表界面
 */

public class LoginEnterpriseListActivity extends SuperActivity {

    /**
     * Defaults apply until parseIntent runs; a missing extra parses to the same defaults.
     */
    private int pageType = 1;
    private boolean isBackHome = false;

    private long selectedEnterpriseId = 0;

    private boolean ignoreNewIntent = false;

    /**
     * Raw corp-list bytes passed through to the fragment in initView, never read here.
     */
    private byte[] corpList = null;
    private String registerEmail = null;

    public static Intent createIntent(Context context, boolean ignoreNewIntent, boolean isBackHome, int pageType, int notifyType, String registerEmail, boolean isClearTask) {
        Intent intent = new Intent(context, LoginEnterpriseListActivity.class);
        intent.putExtra("extra_key_is_back_home", isBackHome);
        intent.putExtra("extra_key_ignore_new_intent", ignoreNewIntent);
        intent.putExtra("enterprise_list_page_type", pageType);
        intent.putExtra("extra_key_register_email", registerEmail);
        intent.putExtra("Notify_Type", notifyType);
        if (isClearTask) {
            // setFlags replaces any earlier flags with FLAG_ACTIVITY_CLEAR_TOP alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * 用于指定选择的企业
     */
    public static Intent createIntent(Context context, long enterpriseId, int pageType, byte[] corpInfoList) {
        // This variant puts no back-home or ignore-new-intent extras, so both parse as false.
        Intent intent = new Intent(context, LoginEnterpriseListActivity.class);
        intent.putExtra("enterprise_list_page_type", pageType);
        intent.putExtra("extra_key_selected_enterprise_id", enterpriseId);
        intent.putExtra("extra_key_corp_list", corpInfoList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("LoginEnterpriseListActivity", "onCreate ");
        AppUtils.getInstance().addEventListener(this, new String[]{"wework.login.event"});
        ActivityHelper.registerActivity(this);
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent must come first, because parseIntent reads getIntent() rather than its
        // argument; without it the old extras would be parsed.
        setIntent(newIntent);
        parseIntent(newIntent);
        LogUtil.debug("LoginEnterpriseListActivity", "onNewIntent ", isBackHome, pageType, registerEmail);
        // When ignoreNewIntent is set, only a list fragment on top is updated; any other top
        // fragment leaves the screen unchanged. Neither branch passes the selected id or corp
        // list.
        if (ignoreNewIntent) {
            SuperFragment fm = getTopFragment();
            if (fm instanceof LoginEnterpriseListFragment) {
                LoginEnterpriseListFragment topFragment = (LoginEnterpriseListFragment) fm;
                topFragment.setPageType(pageType);
                topFragment.setBackHome(isBackHome);
                topFragment.setRegisterEmail(registerEmail);
                topFragment.setTabIndex(R.id.fragment_container);
                topFragment.refresh();
            }
        } else {
            LoginEnterpriseListFragment pageFragment = new LoginEnterpriseListFragment();
            pageFragment.setPageType(pageType);
            pageFragment.setBackHome(isBackHome);
            pageFragment.setRegisterEmail(registerEmail);
            pageFragment.setTabIndex(R.id.fragment_container);

            changeToFragment(pageFragment, newIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, matching its registration in onCreate.
        AppUtils.getInstance().removeEventListener(new String[]{"wework.login.event"}, this);
        super.onDestroy();
        LogUtil.debug("LoginEnterpriseListActivity", "onDestroy ");
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            // 是否回首页
            this.isBackHome = getIntent().getBooleanExtra("extra_key_is_back_home", false);
            this.pageType = getIntent().getIntExtra("enterprise_list_page_type", 1);
            this.selectedEnterpriseId = getIntent().getLongExtra("extra_key_selected_enterprise_id", 0);
            this.ignoreNewIntent = getIntent().getBooleanExtra("extra_key_ignore_new_intent", false);
            this.registerEmail = getIntent().getStringExtra("extra_key_register_email");
            this.ignoreNewIntent = getIntent().getBooleanExtra("extra_key_ignore_new_intent", false);
            this.corpList = getIntent().getByteArrayExtra("extra_key_corp_list");
        }
        LogUtil.debug("LoginEnterpriseListActivity", "parseIntentData()", pageType, registerEmail);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        parseIntent(getIntent());
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.sdk_common_enterprise_list_activity_layout);
        return null;
    }

    @Override
    public void initView() {
        LoginEnterpriseListFragment pageFragment = new LoginEnterpriseListFragment();
        pageFragment.setPageType(pageType);
        pageFragment.setBackHome(isBackHome);
        pageFragment.setSelectedEnterpriseId(selectedEnterpriseId);
        pageFragment.setRegisterEmail(registerEmail);
        pageFragment.setCorpList(corpList);
        pageFragment.setTabIndex(R.id.fragment_container);

        addFragment(pageFragment, R.id.fragment_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bReturn = true;
        int backCount = getLoginFragmentCount();
        // With isBackHome true and one visible list fragment, back calls moveTaskToBack(true); if
        // that returns false or throws, goHomePage runs instead. Either way the key is consumed.
        if (isBackHome && backCount <= 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (!moveTaskToBack(true)) {
                    AppUtils.goHomePage(this);
                }
            } catch (Throwable e) {
                AppUtils.goHomePage(this);
                LogUtil.warn("LoginEnterpriseListActivity", "onKeyDown moveTaskToBack: ", e);
            }
        } else {
            // Any other key, or back with more than one visible list fragment, gets the default
            // handling.
            bReturn = super.onKeyDown(keyCode, event);
        }
        return bReturn;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onTPFEvent(String event, int what, int wparam, int lparam, Object object) {
        super.onTPFEvent(event, what, wparam, lparam, object);
        if ("wework.login.event".equals(event)) {
            switch (what) {
                case 1:
                    finish();
                    break;
            }
        }
    }


    public int getLoginFragmentCount() {
        int count = 0;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // The instanceof test also excludes null entries that getFragments may return;
                // only visible list fragments are counted.
                if (fragment instanceof LoginEnterpriseListFragment && fragment != null && fragment.isVisible()) {
                    count++;
                }
            }
        }
        return count;
    }
}
