/*
 * Shows a screen telling the user they have no access to an enterprise app, and lets them request
 * it. initData reads the icon, app name and apply type from the launching Intent. bindView looks
 * up the views, and initView fills the top bar and tip text from those values, so initData and
 * bindView must both run before initView. Tapping the apply button sends an open-application
 * request through the current profile's team service and reports the result in a toast. Top-bar
 * button 1 closes the screen.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class EnterpriseAppAuthorityActivity extends SuperActivity implements View.OnClickListener,
        TopBarView.OnButtonClickedListener
{
    private static final String TAG = "EnterpriseAppAuthorityActivity";

    /**
     * Public Intent extra keys that callers use when launching this screen; initData reads the
     * same three keys back.
     */
    public static String extraKeyIconResourceId = "extra_key_icon_resource_id";
    public static String extraKeyAppName        = "extra_key_app_name";
    public static String extraKeyApplyType      = "extra_key_apply_type";

    private TopBarView            mTopBarView;
    private PhotoImageView        appIconView         = null;
    private ConfigurableTextView  noAuthorityTips     = null;
    private TextView              applyButton         = null;

    /**
     * Filled only from Intent extras in initData; without extras they keep Java defaults (0, null,
     * 0), not the fallbacks used there.
     */
    private int                   mIconResId;
    private String                mAppName;
    private int                   applyType;

    private void initTopBarView()
    {
        // Slot 1 gets the back icon, and onTopBarViewButtonClicked finishes on id 1, so the two
        // must stay in step.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, mAppName);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initAuthorityView()
    {
       appIconView.setImageResource(mIconResId);
       // The string resource is a format pattern and the app name fills its placeholder; a null
       // name is formatted as the text "null".
       noAuthorityTips.setText(String.format(AppUtils.getString(R.string.enterprise_app_no_authority_tips), mAppName));
       applyButton.setOnClickListener(this);
    }

    private void applyForApp()
    {
        // applyType from the Intent is passed through unchanged; the callback gets a result code
        // where 0 means the request was sent.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetTeamService().ApplyOpenApplication(applyType, new ISuccessCallback() {
            @Override
            public void onResult(int i) {
                if (i == 0) {
                    ToastUtil.showToast(AppUtils.getString(R.string.enterprise_appinfo_request_sent), com.tencent.R.drawable.icon_success);
                } else {
                    // Any non-zero code is logged with the code, then the failure toast is shown.
                    LogUtil.error(TAG, "requestApp err", i);
                    ToastUtil.showToast(AppUtils.getString(R.string.enterprise_appinfo_request_fail), R.drawable.icon_fail);
                }
            }
        });
    }

    // ------------------------------------------------------------------------
    // @ SuperActivity
    // ------------------------------------------------------------------------

    @Override
    public void initData(Context context, AttributeSet attributeSet)
    {
        super.initData(context, attributeSet);

        if (getIntent() != null) {
            // Missing extras fall back to the default picture and apply type 1; the app name stays
            // null when absent.
            mIconResId = getIntent().getIntExtra(extraKeyIconResourceId, R.drawable.default_pic);
            mAppName = getIntent().getStringExtra(extraKeyAppName);
            applyType = getIntent().getIntExtra(extraKeyApplyType, 1);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater)
    {
        setContentView(R.layout.enterprise_app_authority_layout);
        // The content is set directly by setContentView, so no view is handed back to the caller.
        return null;
    }

    @Override
    public void bindView()
    {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

        appIconView = (PhotoImageView) findViewById(R.id.app_icon_view);
        noAuthorityTips = (ConfigurableTextView) findViewById(R.id.app_no_authority_tips);
        applyButton = (TextView) findViewById(R.id.apply_button);
    }

    @Override
    public void initView()
    {
        initTopBarView();
        initAuthorityView();
    }

    // ------------------------------------------------------------------------
    // @ TopBarView.OnButtonClickedListener
    // ------------------------------------------------------------------------

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
        }
    }

    // ------------------------------------------------------------------------
    // @ View.OnClickListener
    // ------------------------------------------------------------------------

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();

        // Only the apply button is wired to this listener in initAuthorityView; other ids are
        // ignored.
        if (viewId == R.id.apply_button) {
            applyForApp();
        }
    }
}
