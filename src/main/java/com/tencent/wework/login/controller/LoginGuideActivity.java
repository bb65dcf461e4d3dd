/*
 * Shows a help screen with a white top bar that closes on its close button or the Back key. Its
 * register and download rows each open a web page and report an analytics event. initView sets the
 * texts and the download section's visibility from AppUtils.appType, using the fields filled by
 * bindView.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.utils.WwAppType;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import moai.oss.OssDefine;

import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.ViewUtil;

/**
 * Login help screen with register and download entries. Its texts and visibility depend on
 * AppUtils.appType.
 */
public class LoginGuideActivity extends SuperWxAuthActivity {

    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;
    @BindView(R.id.register_tips)
    LinearLayout mRegisterTips;
    @BindView(R.id.download_tips)
    LinearLayout mDownloadTips;
    @BindView(R.id.login_guide_info)
    TextView mLoginGuideInfo;
    @BindView(R.id.download_title)
    TextView mDownloadTitle;
    @BindView(R.id.login_guide_divider_download_tips)
    TextView mLoginGuideDividerDownloadTips;

    public static String DOWNLOAD_URL = "https://work.weixin.qq.com/wework_admin/commdownload?from=wwlocal";

    public static String registerUrl = "https://work.weixin.qq.com/server/register";


    /**
     * Installs the layout itself with setContentView and returns null instead of a view.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.login_guide_layout);
        return null;
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return ColorCompat.getColor(this, com.tencent.R.color.white);
    }

    @Override
    public void bindView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mTopBarView.setBackgroundResource(com.tencent.R.color.white);
        // Slot 1 holds the close icon, and the listener below finishes the activity when that same
        // id is clicked.
        mTopBarView.setButton(1, R.drawable.top_bar_close_blue, -1);
        // Resource 0 removes the button's background drawable.
        mTopBarView.getButton(1).setBackgroundResource(0);

        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        finish();
                        break;
                }
            }
        });

        // GOV gets the government strings; any other app type, not only ENTERPRISE, gets the
        // enterprise strings.
        mLoginGuideInfo.setText(WwAppType.GOV == AppUtils.appType ? AppUtils.getString(R.string.login_guide_info_gov) : AppUtils.getString(R.string.login_guide_info_enterprise));
        mLoginGuideDividerDownloadTips.setText(WwAppType.GOV == AppUtils.appType ? AppUtils.getString(R.string.login_guide_divider_gov_download_tips) : AppUtils.getString(R.string.login_guide_divider_enterprise_download_tips));

        mRegisterTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page with an empty title, then reports the registration event.
                CommonWebViewActivity.launchBasic("", registerUrl);
                OssDefine.OFFICIAL_WEBSITE_REGISTRATION.report();
            }
        });

        mDownloadTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.launchBasic("", DOWNLOAD_URL);
                OssDefine.DOWNLOAD_PUBLIC_VERSION.report();
            }
        });

        // The download title and row show only for ENTERPRISE. A type that is neither GOV nor
        // ENTERPRISE therefore gets the enterprise texts with no download row.
        ViewUtil.setVisible(mDownloadTitle, WwAppType.ENTERPRISE == AppUtils.appType);
        ViewUtil.setVisible(mDownloadTips, WwAppType.ENTERPRISE == AppUtils.appType);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is read from the event, not the parameter. Returning true consumes every
        // key-down, not only Back.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }

    /**
     * Builds the launch intent with the popupAnimation extra set to true.
     */
    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, LoginGuideActivity.class);
        intent.putExtra("popupAnimation", true);
        return intent;
    }
}
