/*
 * Shows the WX nickname bound to the current enterprise session and lets the user unbind it.
 * onCreate builds the views, registers for the phone-number-modify event, reads the session's
 * CorpBriefInfo and fills the screen; onUserInfoReady reads it again and redraws. Tapping the
 * action button runs checkAvailableHongbao first. Success with hasPresent true shows an error
 * dialog, and success with false asks for confirmation, after which doUnbindWx calls the service,
 * updates AccountManager, refreshes the enterprise list and finishes once that refresh succeeds.
 * Progress is shown before each service call and dismissed on the UI thread in each callback path.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IHasAvailbleHongbaoCallBack;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.EnterpriseListCallback;
import unnamed.AccountManager;
import unnamed.UserInfo;

public class UnbindWXActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {

    /**
     * Registered in onCreate and removed in onDestroy with this same array.
     */
    private final String[] eventNames = {"mobile_phone_number_modify_success"};
    private Views views = new Views();
    /**
     * The current session's brief info; updateView reads wxNickName from it, so it must be set
     * before updateView runs.
     */
    private GrandLogin.CorpBriefInfo corpInfo;

    /**
     * Holds the view references that initUI finds; updateView writes into them, so initUI must run
     * first.
     */
    static final class Views {
        TopBarView topBarView;
        ImageView phoneImage;
        TextView currentPhoneNumberText;
        WWIconButton actionButton;
        TextView tipText;
        TextView labelText;

        private Views() {}
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_modify_confirm);
        // Must come before updateView, which writes into the views initUI looks up.
        initUI();

        AppUtils.getInstance().addEventListener(this, eventNames);
        corpInfo = EnterpriseManager.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo();
        updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.getInstance().removeEventListener(eventNames, this);
    }

    @Override
    public void onTPFEvent(String event, int errCode, int errorExtra, int intParam, Object objParam) {
        super.onTPFEvent(event, errCode, errorExtra, intParam, objParam);
    }

    private void initUI() {
        views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        views.topBarView.setOnButtonClickedListener(this);

        views.phoneImage = (ImageView) findViewById(R.id.phone_image);
        views.currentPhoneNumberText = (TextView) findViewById(R.id.current_phone_number);
        views.actionButton = (WWIconButton) findViewById(R.id.action_btn);
        views.actionButton.setOnClickListener(this);
        views.tipText = (TextView) findViewById(R.id.tip);
        views.labelText = (TextView) findViewById(R.id.label_current_phone_number);
        views.topBarView.setButton(2, 0, R.string.setting_account_weixin);
        ViewUtil.show(views.tipText);
    }

    private void updateView() {
        views.phoneImage.setImageResource(R.drawable.phone_wx_bind);
        views.labelText.setText(R.string.label_current_bind_wx);
        views.currentPhoneNumberText.setText(new String(corpInfo.wxNickName));
        views.tipText.setText(R.string.tip_for_unbind_wx);
        views.actionButton.setText(R.string.unbind_wx);
        views.labelText.setVisibility(View.VISIBLE);

    }

    public static Intent getIntent2(final Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UnbindWXActivity.class);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        corpInfo = EnterpriseManager.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo();
        updateView();

    }

    @Override
    public void onTopBarViewButtonClicked(View targetView, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_btn:
                checkUnbindWx();
                break;
            default:
                break;
        }
    }

    /**
     * The check's result picks the next step. A non-zero errCode logs the code and message and
     * shows a toast, with no dialog. Otherwise hasPresent chooses between the error dialog and the
     * confirmation dialog.
     */
    private void checkUnbindWx() {
        showProgress(null);
        EnterpriseService.getInstance().checkAvailableHongbao(new IHasAvailbleHongbaoCallBack() {
            @Override
            public void onResult(int errCode, String errMsg, boolean hasPresent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                if (errCode == 0) {
                    if (hasPresent) {
                        showUnbindErrorDialog();
                    } else {
                        showUnbindConfirmDialog();
                    }
                } else {
                    LogUtil.info("UnbindWXActivity", "checkUnbindWX error, errorCode :" + errCode + " errorMessage:" + errMsg);
                    ToastUtil.showToast(AppUtils.getString(R.string.unbind_wx_error), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Shown when the check reports hasPresent. It has one OK button and no listener, so the flow
     * ends here.
     */
    private void showUnbindErrorDialog() {
        DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.unbind_wx_error_title), AppUtils.getString(R.string.unbind_wx_error_tip),
                AppUtils.getString(R.string.common_ok), null, null);
    }

    /**
     * Only the positive button goes on to doUnbindWx; cancel or dismissal does nothing.
     */
    private void showUnbindConfirmDialog() {
        DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.unbind_wx_confirm),
                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                doUnbindWx();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * On success it calls AccountManager.onWxUnbind before refreshing the enterprise list. The
     * screen closes only if that refresh also returns 0; otherwise it stays open with an error
     * toast, even though the unbind call itself succeeded.
     */
    private void doUnbindWx() {
        showProgress(null);
        EnterpriseService.getInstance().setUnbindWx(new ICommonResultWithMessageCallback() {
            @Override
            public void onResult(int errCode, String errMsg) {
                if (errCode != 0) {
                    LogUtil.info("UnbindWXActivity", "doUnbindWX error, errorCode :" + errCode + " errorMessage:" + errMsg);
                    ToastUtil.showToast(AppUtils.getString(R.string.unbind_wx_error), Toast.LENGTH_SHORT);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });

                } else {
                    AccountManager.onWxUnbind();
                    EnterpriseService.getInstance().refreshEnterpriseList(new EnterpriseListCallback() {
                        @Override
                        public void onEnterpriseList(int errCode, String errMsg, ArrayList<EnterpriseEntity> enterpriseList) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                }
                            });
                            if (errCode == 0) {
                                finish();
                            } else {
                                ToastUtil.showToast(AppUtils.getString(R.string.unbind_wx_error), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
    }
}
