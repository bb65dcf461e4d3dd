/*
 * Shows the address that a claim mail was sent to and lets the user ask for it again or get help.
 * The address comes in through the Intent extra set by launch, is read in initData and displayed
 * in initView. Tapping the not-received text opens a two-item list: type 0 resends the mail
 * through the enterprise service, and type 1 opens a help web page. A successful resend stays on
 * this page and gives no further feedback.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.StringUtils;
import unnamed.ToastUtil;

@SuppressWarnings("unused")
public class VirtualEnterpriseClaimVerifyMailActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private ConfigurableTextView mMailNameText;
    private TopBarView mTopbar = null;
    private TextView mNoReceiveView = null;

    /**
     * Address from the launch extra; it is null if the extra is absent, and fetchCorpMail then
     * does nothing.
     */
    private String mMailName = null;

    /**
     * Stores the address under the key that initData reads back.
     */
    public static void launch(Context context, String mailName) {
        Intent intent = new Intent(context, VirtualEnterpriseClaimVerifyMailActivity.class);
        intent.putExtra("extra_mail_name", mailName);
        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater i) {
        setContentView(R.layout.sdk_my_enterprise_verify_email);
        return null;
    }

    @Override
    public void bindView() {
        mMailNameText = (ConfigurableTextView) findViewById(R.id.mail_name);
        mTopbar = (TopBarView) findViewById(R.id.top_bar_view);
        mNoReceiveView = (TextView) findViewById(R.id.mail_norecive);
        // The not-received text is the only click source handled in onClick.
        mNoReceiveView.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mMailName = getIntent().getStringExtra("extra_mail_name");
    }

    @Override
    public void initView() {
        super.initView();
        mTopbar.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopbar.setOnButtonClickedListener(this);
        // Fills in the address from initData, so initData must have run before this.
        mMailNameText.setText(mMailName);
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mail_norecive:
                showResendOptions();
                break;
        }
    }

    /**
     * Each menu item carries a type code that the selection listener switches on; the list order
     * only decides how they are displayed.
     */
    private void showResendOptions() {
        final List<MenuItem2> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem2(AppUtils.getString(R.string.reget_claim_mail_str), 0));
        menuItems.add(new MenuItem2(AppUtils.getString(R.string.reget_verifycode_description), 1));
        DialogUtil.showItemList(this, null, menuItems, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 item) {
                // A null selection, or any type other than 0 or 1, does nothing.
                if (null != item) {
                    switch (item.type) {
                        // resend the claim mail
                        case 0:
                            fetchCorpMail(mMailName);
                            break;

                        // open the help page
                        case 1:
                            openVerifyHelpPage2();
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Same request flow as on the check-mail page: blank input is ignored, a missing network shows
     * a toast, and otherwise a progress dialog shows until the callback.
     */
    private void fetchCorpMail(final String corpMail) {
        LogUtil.debug("VirtualEnterpriseClaimVerifyMailActivity", "getFetchCorpMail()", corpMail);

        if (!StringUtils.isBlankOrNull(corpMail)) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToast(R.string.login_verify_fail_net_error, 0);

            } else {
                DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
                EnterpriseService.getInstance().sendClaimCorpMail(corpMail, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        LogUtil.debug("VirtualEnterpriseClaimVerifyMailActivity", "getFetchCorpMail()->onResult:", errCode);

                        DialogUtil.dismissProgress3(VirtualEnterpriseClaimVerifyMailActivity.this);

                        // On failure a tip is shown. On success the dialog just closes, and the
                        // user stays here.
                        if (errCode != 0) {
                            ToastUtil.showErrorTips(R.string.send_claim_mail_failed);
                            return;
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens a fixed help page in the common web view, titled with the not-received string.
     */
    private void openVerifyHelpPage2() {
        LogUtil.debug("VirtualEnterpriseClaimVerifyMailActivity", "openVerifyHelpPage()");

        CommonWebViewActivity.launchBasic(getString(R.string.login_un_receive_verifycode),
                "https://support.example/faq/161012QjINbm161012jI3Uf6.html?platform=15");
    }
}
