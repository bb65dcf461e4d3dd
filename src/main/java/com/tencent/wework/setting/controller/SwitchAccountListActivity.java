/*
 * Lists the enterprise accounts stored on the device in two lists and lets the user switch to one
 * of them or add a new one. initData creates both adapters, wires the click listeners and calls
 * loadAccounts. loadAccounts reads every enterprise from EnterpriseService, marks the one matching
 * the current vid, and splits the entries by status into the wait list or the main list.
 * Confirming a row or the add text calls switchAccount or addAccount. Each starts
 * logoutWithSwitch, whose callback resets shared login state and then logs into the chosen account
 * or opens the add-enterprise screen. onResume refreshes the corp list, reloads, and routes by the
 * LoginModeUtil flags those two methods set; isCurrentAccountFound, written by loadAccounts and
 * both logout callbacks, drives swipe-back and the top bar.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qmui.widget.QMUIWrapContentListView;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.views.SwitchAccountListItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiManager;
import unnamed.DialogUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;
import unnamed.ActivityTracker;
import unnamed.AccountManager;
import unnamed.SwitchAccountAdapter;

public class SwitchAccountListActivity extends CommonActivity {
    @BindView(R.id.account_list)
    QMUIWrapContentListView mListView;

    @BindView(R.id.account_wait_list)
    QMUIWrapContentListView mWaitListView;

    @BindView(R.id.add_account)
    TextView mAddAccountText;

    @BindView(R.id.account_list_wait_tips)
    TextView mWaitTips;

    /**
     * Builds an explicit intent with no extras; the activity reads nothing from it and loads all
     * its data itself in initData.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, SwitchAccountListActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.switch_account_list_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        // initData dereferences the four @BindView fields, so binding must have happened before
        // initData runs or those calls throw NullPointerException.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Both adapters are created before loadAccounts is called, because loadAccounts passes its
        // lists to each adapter through setAccountList.
        accountAdapter = new SwitchAccountAdapter(this);
        mListView.setAdapter(accountAdapter);
        mListView.setOnItemClickListener(accountItemClickListener);

        waitAdapter = new SwitchAccountAdapter(this);
        mWaitListView.setAdapter(waitAdapter);
        mWaitListView.setOnItemClickListener(waitItemClickListener);

        mAddAccountText.setOnClickListener(addAccountClickListener);

        loadAccounts();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
    }

    AdapterView.OnItemClickListener accountItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The row's data comes from accountAdapter by position; the method returns without a
            // dialog when that data is null or the row view is not a SwitchAccountListItemView.
            final SwitchAccountListItemView.SwitchAccountInfo accountInfo = (SwitchAccountListItemView.SwitchAccountInfo) accountAdapter.getItem(position);
            SwitchAccountListItemView accountView = null;
            if (view instanceof SwitchAccountListItemView) {
                accountView = (SwitchAccountListItemView) view;
            }
            if (accountInfo == null || accountView == null) {
                return;
            }
            // A selected row is the account currently logged in, so tapping it does nothing.
            if (accountInfo.isSelect()) {
                return;
            }
            DialogUtil.showSimpleDialog(SwitchAccountListActivity.this,
                    AppUtils.getString(R.string.switch_account_dialog_title),
                    accountInfo.getCorpName(),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Only the positive button switches; vid, account name and
                                    // corp name come from the tapped row, and the account name
                                    // holds the staff local user id that loadAccounts copied into
                                    // it.
                                    switchAccount(accountInfo.getVid(), accountInfo.getAccountName(), accountInfo.getCorpName());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    };

    AdapterView.OnItemClickListener waitItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Same checks and dialog as accountItemClickListener but reading from waitAdapter, so
            // entries in the wait list can be switched to in the same way.
            final SwitchAccountListItemView.SwitchAccountInfo accountInfo = (SwitchAccountListItemView.SwitchAccountInfo) waitAdapter.getItem(position);
            SwitchAccountListItemView accountView = null;
            if (view instanceof SwitchAccountListItemView) {
                accountView = (SwitchAccountListItemView) view;
            }
            if (accountInfo == null || accountView == null) {
                return;
            }
            if (accountInfo.isSelect()) {
                return;
            }
            DialogUtil.showSimpleDialog(SwitchAccountListActivity.this,
                    AppUtils.getString(R.string.switch_account_dialog_title),
                    accountInfo.getCorpName(),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    switchAccount(accountInfo.getVid(), accountInfo.getAccountName(), accountInfo.getCorpName());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    };

    View.OnClickListener addAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Asks for confirmation before addAccount, which logs the current account out first.
            DialogUtil.showSimpleDialog(SwitchAccountListActivity.this,
                    AppUtils.getString(R.string.switch_account_add_dialog_title),
                    AppUtils.getString(R.string.switch_account_add_dialog_tips),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    addAccount();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    };

    private void initTopBar() {
        // Button id 1 carries the back icon that onTopBarViewButtonClicked handles, and id 2
        // carries the title text.
        getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
        getTopBar().setButton(2, 0, R.string.switch_account);
    }

    private void updateTopBar(boolean isLogined, List<SwitchAccountListItemView.SwitchAccountInfo> accountList) {
        // Nothing changes when there is no top bar, including the add text's enabled state.
        if (getTopBar() != null) {
            if (isLogined) {
                getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
                getTopBar().setButton(2, 0, R.string.switch_account);
            } else {
                getTopBar().setButton(2, 0, R.string.switch_account);
                getTopBar().getButton(1).setVisibility(View.GONE);
            }
            // The add text is enabled only when the main list has exactly one entry; for any other
            // size its enabled state is left as it was.
            if (accountList.size() == 1) {
                mAddAccountText.setEnabled(true);
            }
        }
    }

    private List<EnterpriseEntity> loginAccounts;

    /**
     * Replaced with a new ArrayList on every loadAccounts, so each adapter receives a fresh list
     * object rather than an updated one.
     */
    private List<SwitchAccountListItemView.SwitchAccountInfo> accountList;

    private List<SwitchAccountListItemView.SwitchAccountInfo> waitAccountList;

    private SwitchAccountAdapter accountAdapter;

    private SwitchAccountAdapter waitAdapter;

    /**
     * True only after loadAccounts matched the current account; both logout callbacks reset it to
     * false, which also turns off swipe-back.
     */
    private boolean isCurrentAccountFound;

    private void loadAccounts() {
        accountList = new ArrayList<>();
        waitAccountList = new ArrayList<>();

        // When no enterprises are stored, the loop is skipped. Both lists stay empty, the wait
        // tips are hidden, and isCurrentAccountFound keeps whatever value it had before.
        loginAccounts = EnterpriseService.getInstance().getAllEnterprises();
        if (loginAccounts.size() > 0) {
            isCurrentAccountFound = false;

            for (EnterpriseEntity loginAccount : loginAccounts) {
                SwitchAccountListItemView.SwitchAccountInfo account = new SwitchAccountListItemView.SwitchAccountInfo();
                account.setAccountName(loginAccount.getStaffLocalUserId());
                account.setCorpName(loginAccount.getCorpShortName());
                account.setVid(loginAccount.getVid());
                account.setCorpId(loginAccount.getCorpId());

                // Selection needs both conditions. For example, with current vid 42 and profile
                // state 1, the entry with vid 42 is selected and the flag set; with any other
                // state no entry is selected, even one whose vid matches.
                if (loginAccount.getVid() == AccountManager.getCurrentVid()
                        && Profile.getInstance().getState() == 1) {
                    account.setSelect(true);
                    isCurrentAccountFound = true;
                } else {
                    account.setSelect(false);
                }

                // status 100 puts the enterprise into the wait list
                if (100 == loginAccount.getStatus()) {
                    waitAccountList.add(account);
                } else {
                    accountList.add(account);
                }
            }
        }
        // The tips above the wait list show only while it has at least one entry.
        mWaitTips.setVisibility(waitAccountList.size() > 0 ? View.VISIBLE : View.GONE);
        accountAdapter.setAccountList(accountList);
        waitAdapter.setAccountList(waitAccountList);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            // Only the back button closes the screen; every other button id is ignored.
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is allowed only while loadAccounts has found the current account, so after a
        // logout the user cannot swipe away from this screen.
        return isCurrentAccountFound;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The top bar is updated from the lists of the last load, before the refresh below
        // completes.
        updateTopBar(isCurrentAccountFound, accountList);
        Application.getInstance().GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager()
                .GetLoginService()
                .RefreshSidCorpList(new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        // The lists are reloaded whatever errCode the refresh reports, so a failed
                        // refresh still redraws from the locally stored enterprises.
                        loadAccounts();
                    }
                });
        // switchAccount sets the logout-login flag and addAccount sets the logout-add flag. On
        // return to this screen the first restarts domain login, and the second clears every
        // tracked activity and opens LocalLoginEnterpriseListActivity with no transition
        // animation.
        if (LoginModeUtil.isSwitchAccountLogoutLogin()) {
            WeworkUtil.startLoginByDomain(this, true);
        } else if (LoginModeUtil.isSwitchAccountLogoutAdd()) {
            ActivityTracker.getInstance().clearAllActivities();
            AppUtils.startActivitySafely(this, LocalLoginEnterpriseListActivity.createIntent(AppUtils.appContext, 4));
            overridePendingTransition(0, 0);
        }
    }

    private void switchAccount(final long vid, final String userName, final String corpName) {
        // The progress dialog is dismissed only in loginToAccount's callback, after both logout
        // and login have finished.
        DialogUtil.showProgress(this, AppUtils.getString(R.string.logining));
        EnterpriseService.logoutWithSwitch(new ILogoutCallback() {
            @Override
            public void onLogout() {
                // Cleanup order inside the callback: the emoji group list is cleared, login status
                // and corp id are reset, and every tracked activity except this one is closed. The
                // local selection is then cleared before the new login starts.
                EmojiManager.getCustomEmojiStore().clearGroupList();
                AccountManager.setLoginStatus(2, -1);
                Application.getInstance().resetCorpId();
                ActivityTracker.getInstance().clearOtherActivitiesByClass(SwitchAccountListActivity.class);
                isCurrentAccountFound = false;
                clearSelection();

                loginToAccount(vid, userName, corpName);
            }
        }, true);
        // The flag is set right after logoutWithSwitch is called, not inside its callback, so it
        // does not wait for onLogout.
        LoginModeUtil.setSwitchAccountLogoutLogin(true);
    }

    private void loginToAccount(long vid, String userName, String corpName) {
        EnterpriseService.getInstance().switchAccountLogin(this, vid, userName, corpName, new ICommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int error, int status, int errorExtra, String finishLoginMessage, Common.UserInfo userInfo) {
                // Success (error 0) opens the main screen. Any other code shows
                // finishLoginMessage, or the generic login_fail text when it is empty; for
                // example, error 5 with an empty message shows login_fail.
                DialogUtil.dismissProgress3(SwitchAccountListActivity.this);
                if (error == 0) {
                    AppUtils.startActivitySafely(WeworkUtil.createWeworkMainIntent(true));
                } else {
                    String errorText = AppUtils.getString(R.string.login_fail);
                    if (!TextUtils.isEmpty(finishLoginMessage)) {
                        errorText = finishLoginMessage;
                    }
                    DialogUtil.showSimpleDialog(SwitchAccountListActivity.this,
                            null, errorText, getString(R.string.common_ok),
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The failure dialog's only button clears every tracked
                                    // activity and starts the login activity, so a failed switch
                                    // always ends at the login screen.
                                    ActivityTracker.getInstance().clearAllActivities();
                                    WeworkUtil.startLoginActivity(SwitchAccountListActivity.this, false, false);
                                }
                            });
                }
            }
        });
    }

    private void notifyAdapters() {
        // Redraws the main list after its selection flags change; the null check covers a call
        // made before initData has created the adapter.
        if (accountAdapter != null) {
            accountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void addAccount() {
        // Runs the same logout cleanup as switchAccount but shows no progress dialog. It then
        // opens SettingAddEntityStartActivity instead of logging into a stored account.
        EnterpriseService.logoutWithSwitch(new ILogoutCallback() {
            @Override
            public void onLogout() {
                EmojiManager.getCustomEmojiStore().clearGroupList();
                AccountManager.setLoginStatus(2, -1);
                Application.getInstance().resetCorpId();
                ActivityTracker.getInstance().clearOtherActivitiesByClass(SwitchAccountListActivity.class);
                isCurrentAccountFound = false;
                clearSelection();
                Intent loginIntent = SettingAddEntityStartActivity.getIntent(SwitchAccountListActivity.this);
                startActivity(loginIntent);
            }
        }, true);
        // Both flags are set right after logoutWithSwitch is called, and onResume later reads the
        // LoginModeUtil flag to route the user.
        LoginModeUtil.setSwitchAccountLogoutAdd(true);
        Application.getInstance().GetSettingManager().setIsAddAccount(true);
    }

    private void clearSelection() {
        // Clears the selected mark on main-list entries so that no row shows as current after
        // logout, until the next loadAccounts marks one again.
        for (SwitchAccountListItemView.SwitchAccountInfo account : accountList) {
            account.setSelect(false);
        }
        notifyAdapters();
    }
}
