/*
 * Hosts EnterpriseListFragment for choosing an enterprise and is opened through start with a
 * back-to-home flag and a page type. initView adds the first fragment with the values that
 * initData read from the Intent. A later Intent delivered to the running instance either
 * reconfigures and reloads the top fragment or switches to a new one, depending on
 * "extra_key_ignore_new_intent". The activity listens for "wework.login.event" between onCreate
 * and onDestroy and finishes on code 1, and the back key may move the task to the background
 * instead of closing the page.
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

public class EnterpriseListActivity extends SuperActivity {

    /**
     * The default page type of 1 matches the default used when reading the extra.
     */
    private int mPageType = 1;
    private boolean mIsBackHome = false;
    private long mSelectedEnterpriseId = 0;
    private boolean mIgnoreNewIntent = false;

    /**
     * 开启选择企业页面
     */
    public static void start(boolean isBackHome, int pageType) {
        // Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is set; any exception
        // while starting is logged and swallowed.
        try {
            Intent intent = new Intent(AppUtils.appContext, EnterpriseListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Is_Back_Home", isBackHome);
            intent.putExtra("enterprise_list_page_type", pageType);
            AppUtils.appContext.startActivity(intent);
        } catch (Exception ex) {
            LogUtil.error("EnterpriseListActivity", ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.debug("EnterpriseListActivity", "onCreate ");
        //注册消息通知
        AppUtils.getInstance().registerEventListener(this, new String[]{"wework.login.event"});

        //注册Activity
        ActivityHelper.register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because readIntentExtras reads this.getIntent(), not its
        // argument; without it the old Intent's extras would be read again.
        setIntent(intent);
        readIntentExtras(intent);

        LogUtil.debug("EnterpriseListActivity", "onNewIntent ", mIsBackHome, mPageType);

        // When true, the top fragment, if it is an EnterpriseListFragment, gets the new settings
        // and reloads, and otherwise nothing changes. When false, a fresh fragment is switched to
        // through changeToFragment.
        if (mIgnoreNewIntent) {
            SuperFragment topFragment = this.getTopFragment();
            if (topFragment != null && topFragment instanceof EnterpriseListFragment) {
                EnterpriseListFragment fragment = (EnterpriseListFragment) topFragment;
                //设置页面类型
                fragment.setPageType(mPageType);
                //设置返回桌面
                fragment.setComeFromOutside(mIsBackHome);
                fragment.setTabIndex(R.id.fragment_container);
                fragment.reloadEnterprises();
            }
        } else {
            EnterpriseListFragment fragment = new EnterpriseListFragment();
            //设置页面类型
            fragment.setPageType(mPageType);
            //设置返回桌面
            fragment.setComeFromOutside(mIsBackHome);
            fragment.setTabIndex(R.id.fragment_container);
            this.changeToFragment(fragment, intent);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same topic registered in onCreate, before the base teardown runs.
        AppUtils.getInstance().unregisterEventListener(new String[]{"wework.login.event"}, this);

        super.onDestroy();
        LogUtil.debug("EnterpriseListActivity", "onDestroy ");
    }

    /**
     * 读取 Intent 的参数
     */
    private void readIntentExtras(Intent intent) {
        // Missing extras fall back to false, page type 1 and id 0.
        if (intent != null) {
            mIsBackHome = this.getIntent().getBooleanExtra("Is_Back_Home", false);
            mPageType = this.getIntent().getIntExtra("enterprise_list_page_type", 1);
            mSelectedEnterpriseId = this.getIntent().getLongExtra("extra_key_selected_enterprise_id", 0);
            mIgnoreNewIntent = this.getIntent().getBooleanExtra("extra_key_ignore_new_intent", false);
        }
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        //读取 Intent 的参数
        this.readIntentExtras(this.getIntent());
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        setContentView(R.layout.sdk_common_enterprise_list_activity_layout);
        return null;
    }

    @Override
    public void initView() {
        EnterpriseListFragment fragment = new EnterpriseListFragment();
        //设置页面类型
        fragment.setPageType(mPageType);
        //设置返回桌面
        fragment.setComeFromOutside(mIsBackHome);
        // Only this initial fragment receives mSelectedEnterpriseId; the onNewIntent paths do not
        // pass it.
        fragment.setNeedSelectEnterpriseID(mSelectedEnterpriseId);
        fragment.setTabIndex(R.id.fragment_container);
        this.addFragment(fragment, R.id.fragment_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean isOperate = true;
        int fragCount = this.getVisibleFragmentCount();

        // With back-to-home set and at most one visible list fragment, Back moves the whole task
        // behind others; if that returns false or throws, goHomePage runs instead, and the key is
        // reported as handled. Otherwise the default handling runs.
        if (mIsBackHome && fragCount <= 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (!moveTaskToBack(true)) {
                    AppUtils.goHomePage(this);
                }
            } catch (Throwable throwable) {
                AppUtils.goHomePage(this);
                LogUtil.warn("login", "onKeyDown moveTaskToBack: ", throwable);
            }
        } else {
            isOperate = super.onKeyDown(keyCode, keyEvent);
        }
        return isOperate;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onTPFEvent(String topic, int msgCode, int arg1, int arg2, Object obj) {
        super.onTPFEvent(topic, msgCode, arg1, arg2, obj);

        // Only code 1 of the login topic closes the list; other codes are ignored.
        if ("wework.login.event".equals(topic)) {
            switch (msgCode) {
                case 1: {
                    finish();
                    break;
                }
            }
        }

    }

    /**
     * 统计可见的 EnterpriseListFragment 数量
     */
    public int getVisibleFragmentCount() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        int fragCount = 0;
        if (fragments != null) {
            for (Fragment element : fragments) {
                // Counts only EnterpriseListFragment instances that are currently visible, and
                // returns 0 when the manager gives no fragment list. Example: one shown list
                // fragment and one hidden list fragment give 1.
                if (element instanceof EnterpriseListFragment && element != null && element.isVisible()) {
                    fragCount++;
                }
            }
        }
        return fragCount;
    }
}
