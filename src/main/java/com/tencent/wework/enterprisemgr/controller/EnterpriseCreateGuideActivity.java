/*
 * Guide screen for a logged-in account that offers to create an enterprise, to search again by
 * phone or email, or to log in with another mobile. initView hides the create button when
 * canCreateCrop is false and picks the search button text from isLocalBindWx. When the screen is
 * started with isBackHome, each onResume requests the enterprise list. The result is posted to
 * mHandler as message 257, which reads the cached list and, if it is non-empty, finishes this
 * screen and jumps to the enterprise home. The top bar back asks for confirmation and then logs
 * out, and in the isBackHome case the hardware back key sends the task to the background.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;
import unnamed.EnterpriseMemberCallback;
import unnamed.AccountManager;

public class EnterpriseCreateGuideActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private Button enterpriseCreateButton = null;
    private Button mobileChangeButton = null;
    private TextView changeMobileLoginText = null;
    private boolean isBackHome = false;
    private View mRootView = null;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there; the list-request callback reaches the UI only through this
     * handler.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // enterprise list has been refreshed
                case 257: {
                        refreshEnterpriseList();
                        break;
                    }
                default:
                    break;
            }
        }
    };


    private void initTopBar() {
        // 1: back button, 2: title
        this.mTopBarView.setButton(2, 0, R.string.enterprisemgr_my_enterprise_title);
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_blue, null);
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        // The status bar is recoloured white, and the root layout is offset by the status bar
        // height so the content starts below it.
        adjustSystemStatusBar(Boolean.valueOf(true), Integer.valueOf(AppUtils.getColor(com.tencent.R.color.white)), Boolean.valueOf(true));
        ViewUtil.setMargins(this.mRootView, -1, AppUtils.getStatusBarHeight(), -1, -1);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The extra key is case-sensitive. A missing extra leaves isBackHome false, which turns
        // off both the list request in onResume and the special back-key handling.
        this.isBackHome = this.getIntent().getBooleanExtra("Is_Back_Home", false);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        this.setContentView(R.layout.sdk_enterprisemgr_create_guid_layout);
        return null;
    }

    protected void onResume() {
        super.onResume();
        if (this.isBackHome) {
            // Runs on every resume, so coming back from the create or search screens checks again
            // whether an enterprise now exists.
            requestMyEnterpriseList();
        }
    }

    public void bindView() {
        this.mTopBarView = (TopBarView)this.findViewById(R.id.top_bar_view);
        this.mRootView = this.findViewById(R.id.create_guide_root_layout);
        this.enterpriseCreateButton = (Button)this.findViewById(R.id.enterprise_create_btn);
        this.enterpriseCreateButton.setOnClickListener(this);
        this.mobileChangeButton = (Button)this.findViewById(R.id.mobile_change_btn);
        this.mobileChangeButton.setOnClickListener(this);
        this.changeMobileLoginText = (TextView)this.findViewById(R.id.change_mobile_login);
        this.changeMobileLoginText.setOnClickListener(this);
    }

    public void initView() {
        this.initTopBar();
        if(!EnterpriseService.getInstance().canCreateCrop()) {
            this.enterpriseCreateButton.setVisibility(View.GONE);
        }

        if(!EnterpriseService.getInstance().isLocalBindWx()) {
            this.mobileChangeButton.setText(R.string.enterprise_login_staff_re_search_by_email);
            this.changeMobileLoginText.setVisibility(View.VISIBLE);
        } else {
            this.mobileChangeButton.setText(R.string.enterprise_login_staff_re_search);
            this.changeMobileLoginText.setVisibility(View.GONE);
        }

    }

    public boolean isLoginActivity() {
        return true;
    }

    public void onTopBarViewButtonClicked(View v, int id) {
        AppUtils.hideSoftInput(v);
        switch (id) {
            case 1:
                this.exitCurrentAccount();
                break;
            // Id 8 leads to the same exit confirmation as the back button.
            case 8:
                this.exitCurrentAccount();
                break;
            default:
                break;
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_change_btn:
                this.onMobileChangeClick();
                break;
            case R.id.change_mobile_login:
                this.loginByAnotherMobile();
                break;
            case R.id.enterprise_create_btn:
                this.onCreateEnterpriseClick();
                break;
            default:
                break;
        }

    }

    /**
     * Unlike onMobileChangeClick, this logs out first and then, inside the logout callback, starts
     * verification with mode 3 and finishes this screen.
     */
    private void loginByAnotherMobile() {
        LogUtil.d("EnterpriseCreateGuideActivity", "handleLoginByAnotherMobile()...");
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                AccountManager.setAccountState(2, -1);
                LoginVeryfyStep1Activity.start(EnterpriseCreateGuideActivity.this, 3, true);
                finish();
            }
        });
    }

    private void onMobileChangeClick() {
        LogUtil.d("EnterpriseCreateGuideActivity", "handleMobileChangeBtnClick() isBindWeixin():", EnterpriseService.getInstance().isLocalBindWx());
        // Without a local WX binding, verification starts in mode 9, otherwise in mode 8, and this
        // screen stays open underneath.
        if(!EnterpriseService.getInstance().isLocalBindWx()) {
            LoginVeryfyStep1Activity.start(this, 9, false);
        } else {
            LoginVeryfyStep1Activity.start(this, 8, false);
        }
    }

    private void onCreateEnterpriseClick() {
        // Creating needs a WX binding. When none exists, the user confirms a dialog and bindWechat
        // runs; only errorCode 0 from that bind opens RealEnterpriseCreateActivity, otherwise the
        // error message or a generic bind-failure toast is shown. The cancel button does nothing.
        if(!EnterpriseService.getInstance().isLocalBindWx()) {
            DialogUtil.showSimpleDialog(this, (String)null, AppUtils.getString(R.string.create_enterprise_need_wx_tip), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            EnterpriseService.getInstance().bindWechat(EnterpriseCreateGuideActivity.this, new ICommonLoginCallback() {
                                public void onLogin(int errorCode, int corpId, int vid, String errorMsg) {
                                    if(errorCode == 0) {
                                        Intent intent = new Intent(EnterpriseCreateGuideActivity.this, RealEnterpriseCreateActivity.class);
                                        startActivity(intent);
                                    } else if(StringUtils2.isBlankOrNull(errorMsg)) {
                                        ToastUtil.showTextRes(R.string.bind_fail);
                                    } else {
                                        ToastUtil.showText(errorMsg);
                                    }

                                }
                            });
                        default:
                    }
                }
            });
        } else {
            this.startActivity(new Intent(this, RealEnterpriseCreateActivity.class));
        }

    }

    /**
     * With isBackHome, back is always consumed and the task moves to the background; if
     * moveTaskToBack returns false or throws, goHomePage is used instead. Other keys, and back
     * without isBackHome, go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bKeyDown = true;
        if(this.isBackHome && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if(!this.moveTaskToBack(true)) {
                    AppUtils.goHomePage(this);
                }
            } catch (Throwable e) {
                AppUtils.goHomePage(this);
                LogUtil.w("login", "onKeyDown moveTaskToBack: ", e);
            }
        } else {
            bKeyDown = super.onKeyDown(keyCode, event);
        }

        return bKeyDown;
    }

    private void onLogout() {
        LogUtil.d("EnterpriseCreateGuideActivity", "onLogout()");
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                LogUtil.d("EnterpriseCreateGuideActivity", "onLogout()--onLogout");
                AccountManager.setAccountState(2, -1);
                WeworkUtil.startLoginByDomain(EnterpriseCreateGuideActivity.this, false);
                finish();
            }
        });
    }

    private void requestMyEnterpriseList() {
        EnterpriseService.getInstance().requestEnterpriseList(new EnterpriseMemberCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, ArrayList<EnterpriseEntity> entityList) {
                LogUtil.d("EnterpriseCreateGuideActivity", "refreshMyEnterpriseList:", errorCode, entityList != null ? entityList.size() : 0);
                // Removing pending 257 messages before sending keeps at most one refresh queued,
                // even when several requests finish close together. The refresh runs whatever
                // errorCode is and reads the service's cached list rather than entityList.
                mHandler.removeMessages(257);
                mHandler.sendEmptyMessage(257);
            }
        });
    }

    private void refreshEnterpriseList() {
        ArrayList<EnterpriseEntity> departmentList = EnterpriseService.getInstance().getEnterpriseList(2);
        this.notifyDataPrepared(departmentList);
    }

    private void notifyDataPrepared(ArrayList<EnterpriseEntity> departmentList) {
        // A null or empty list leaves the guide on screen; only a non-empty list together with
        // isBackHome finishes it and opens the enterprise home.
        if(departmentList != null && departmentList.size() > 0) {
            LogUtil.d("EnterpriseCreateGuideActivity", "notifyDataPrepared()... ", departmentList.size(), Integer.valueOf(departmentList.size()), this.isBackHome);
            if(departmentList.size() > 0 && this.isBackHome) {
                this.finish();
                EnterpriseService.getInstance();
                EnterpriseService.jumpToEnterpriseHome(this, false);
            }
        } else {
            LogUtil.d("EnterpriseCreateGuideActivity", "notifyDataPrepared()... departmentList.size() <= 0");
        }

    }

    /**
     * Only the confirm button triggers onLogout, which logs out, resets the account state and
     * starts domain login before finishing.
     */
    private void exitCurrentAccount() {
        LogUtil.d("EnterpriseCreateGuideActivity", "onExitCurrentAccount()");
        DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.setting_exit_dialog_title), (String)null, AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        onLogout();
                    default:
                }
            }
        });
    }
}
