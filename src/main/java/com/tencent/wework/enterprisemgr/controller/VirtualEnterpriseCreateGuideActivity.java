/*
 * Offers two next steps for a corporate email: uploading a work card or re-entering registration
 * details. Each button logs the mail, reports a statistic and starts the matching activity. launch
 * passes the mail and a back-home flag, and onCreate subscribes the activity to login events. When
 * the flag is set, the Back key moves the task to the background instead of closing this screen.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;

@SuppressWarnings("unused")
public class VirtualEnterpriseCreateGuideActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private Button mUploadCardButton = null;
    private Button mReInputButton = null;

    /**
     * Mail from the launch extra, passed on to the upload-card activity; it is null if the extra
     * is absent.
     */
    private String mCorpMail = null;
    /**
     * Defaults to false when the extra is missing, and Back then behaves normally.
     */
    private boolean mIsBackHome = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int msgId = msg.what;

            switch (msgId) {

                default:
                    break;
            }
        }
    };

    /**
     * Both extras use the keys that initData reads back.
     */
    public static void launch(Context context, String corpMail, boolean isBackHome) {
        Intent intent = new Intent(context, VirtualEnterpriseCreateGuideActivity.class);
        intent.putExtra("extra_corp_mail", corpMail);
        intent.putExtra("extra_is_back_home", isBackHome);
        context.startActivity(intent);
    }

    private void initTopBar() {
        // Button 1 is the back arrow, which onTopBarViewButtonClicked routes to onBackClick.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, (R.string.login_complete_profile_none_title));
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        final Intent intent = getIntent();
        if (null != intent) {
            mCorpMail = intent.getStringExtra("extra_corp_mail");
            mIsBackHome = intent.getBooleanExtra("extra_is_back_home", false);
        }
    }

    @Override
    public View initLayout(LayoutInflater factory) {
        setContentView(R.layout.sdk_virtual_enterprise_create_guid_layout);
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listen for login events
        AppUtils.getInstance().registerEventObserver(this, new String[]{
                "wework.login.event",
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

        mUploadCardButton = (Button) findViewById(R.id.btn_upload_work_card);
        mUploadCardButton.setOnClickListener(this);

        mReInputButton = (Button) findViewById(R.id.btn_re_input);
        mReInputButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initTopBar();
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        // The keyboard is hidden before any top-bar action is handled.
        AppUtils.hideSoftInput(button);

        switch (buttonId) {
            case 1:
                onBackClick();
                break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload_work_card:
                handleUploadWorkCardClick2();
                break;

            case R.id.btn_re_input:
                handleReInputClick2();
                break;

            default:
                break;
        }
    }

    private void handleUploadWorkCardClick2() {
        LogUtil.debug("VirtualEnterpriseCreateGuideActivity.corefee", "handleUploadWorkCardClick()", mCorpMail);
        StatisticsUtil.report(78502731, "find_none_buttonclick_loadpic", 1);

        // Passes mode 1 and the current mail to the upload-card screen.
        VirtualUploadCardActivity.start(this, 1, mCorpMail);
    }

    private void handleReInputClick2() {
        LogUtil.debug("VirtualEnterpriseCreateGuideActivity.corefee", "handleReInputClick()", mCorpMail);
        StatisticsUtil.report(78502731, "find_none_buttonclick_refill", 1);

        // Opens registration with fixed arguments and empty strings; the current mail is not
        // passed on.
        EnterpriseRegisterInfoActivity.start(this, 0, false, true, "", "", 0);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    /**
     * With the flag set, Back sends the whole task to the background. moveTaskToBack returns false
     * if the task did not move, and any thrown error is logged; both cases fall back to the home
     * page. Returning true consumes the key, so this activity is not finished. Other keys, or a
     * false flag, go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mIsBackHome && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (!moveTaskToBack(true)) {
                    AppUtils.goHomePage(this);
                }
            } catch (Throwable e) {
                AppUtils.goHomePage(this);
                LogUtil.warn("login", "onKeyDown moveTaskToBack: ", e);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
