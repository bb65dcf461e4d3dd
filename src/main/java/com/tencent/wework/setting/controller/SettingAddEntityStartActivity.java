/*
 * Starts adding an account by asking for a domain, which checkDomain passes to the engine's local
 * domain search. On result code 0 it opens the account input screen. Otherwise it shows a dialog
 * with the engine's message, or with a generic tip when that message is blank. finish is
 * overridden so that leaving this screen in any way also opens the main screen.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.DialogUtil;
import unnamed.LocalLoginEngine;
import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.WeworkUtil;

public class SettingAddEntityStartActivity extends CommonActivity {

    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;

    @BindView(R.id.save_domain_info_btn)
    QMUIRoundButton mActionButton;

    @BindView(R.id.domain_info_edit_text)
    ClearableTextInputEditText domainInfoInput;

    /**
     * Builds an explicit intent with no extras, so callers only need a context.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SettingAddEntityStartActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_add_entity_start_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarButtons();

        mBigTitleView.setMainTitle(getString(R.string.switch_entity_title));
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The domain text is passed as typed, without trimming or an empty check.
                checkDomain(domainInfoInput.getText().toString());
            }
        });
    }

    private void checkDomain(String domain) {
        showProgress(getString(R.string.common_waiting));
        LocalLoginEngine.searchLocalDomains(domain, new LocalLoginEngine.ResultCallback() {
            @Override
            public void onCallback(int client, String errMsg) {
                // Progress is dismissed before branching, so both outcomes close it.
                dismissProgress();
                if (client == 0) {
                    // This screen stays open under the account screen, so returning to it is still
                    // possible.
                    startActivity(SettingAddEntityInputAccountActivity.getIntent(SettingAddEntityStartActivity.this));
                } else {
                    String message;
                    // Example: an errMsg of null or blank text shows the generic domain tip, while
                    // any other text is shown as it is.
                    if (StringUtils2.isBlankOrNull(errMsg)) {
                        message = getString(R.string.login_org_domain_common_error_tips);
                    } else {
                        message = errMsg;
                    }
                    // The dialog has one OK button and a null listener, so it only informs.
                    DialogUtil.showConfirmDialog(SettingAddEntityStartActivity.this, getString(R.string.common_tips), message, getString(R.string.common_ok), null);
                }
            }
        });
    }

    private void initTopBarButtons() {
        getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
        getTopBar().setButton(2, 0, R.string.switch_account_add_account);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBar, int id) {
        switch (id) {
        case 1:
            // Goes through the overridden finish, which also launches the main screen.
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void finish() {
        // super.finish runs first and the main intent is started after it, built with false. Every
        // finish call, including the back button, therefore opens the main screen.
        super.finish();
        // When finish will always go to Main.
        AppUtils.startActivitySafely(WeworkUtil.createWeworkMainIntent(false));
    }
}
