/*
 * Shows the last screen of a password-recovery flow in one of three modes: success, cannot
 * recover, or a recovery notice. The mode travels in the "type" extra that createIntent writes and
 * initData reads. initView then relies on both that mode and on bindView having filled the view
 * fields. It uses the mode to pick which of title, description and action button are visible,
 * which text and icon are shown, and which top-bar icon appears. Only the success mode sends the
 * user back into login, from either the action button or top-bar button 1, before the screen
 * closes.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ConfigFactory;
import unnamed.WeworkUtil;

public class LoginForgetPasswordFinishActivity extends LightSuperActivity implements TopBarView.OnButtonClickedListener {
    @BindView(R.id.topbar)
    TopBarView mTopbar;
    @BindView(com.tencent.R.id.icon)
    ImageView mIconIv;
    @BindView(com.tencent.R.id.title)
    TextView mTitleTv;
    @BindView(com.tencent.R.id.desc)
    TextView mDescTv;
    @BindView(R.id.action_btn)
    Button mActionBtn;
    /**
     * Default mode, used only until initData replaces it with the value from the intent.
     */
    private EnterType enterType = EnterType.TYPE_SUCCESS;

    /**
     * Enum constants are Serializable, which is why createIntent can put one straight into an
     * Intent extra.
     */
    enum EnterType {
        TYPE_SUCCESS,   // 修改成功
        TYPE_FAIL,      // 不可找回
        TYPE_INFO,      // 找回须知
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.login_forget_password_finish_layout);
        // The layout is already installed by setContentView, so no separate view is handed back.
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // If the "type" extra is missing this sets enterType to null; initView then matches no
        // branch, showing only the empty description with no text or icon change.
        enterType = (EnterType) getIntent().getSerializableExtra("type");
    }

    @Override
    public void bindView() {
        // Fills the @BindView fields; initView and setupTopBar dereference them, so this must run
        // first.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();

        // Success shows the title and action button and hides the description; the other two modes
        // show only the description.
        mTitleTv.setVisibility(enterType == EnterType.TYPE_SUCCESS ? View.VISIBLE : View.GONE);
        mDescTv.setVisibility(enterType == EnterType.TYPE_SUCCESS ? View.GONE : View.VISIBLE);
        mActionBtn.setVisibility(enterType == EnterType.TYPE_SUCCESS ? View.VISIBLE : View.GONE);

        if (enterType == EnterType.TYPE_SUCCESS) {
            mTitleTv.setText(R.string.login_success_set_new_pwd);
            mIconIv.setImageResource(R.drawable.login_forget_found_success);
        } else if (enterType == EnterType.TYPE_FAIL) {
            mDescTv.setText(R.string.login_forget_can_not_found_pwd);
            mIconIv.setImageResource(R.drawable.login_forget_found_fail);
        } else if (enterType == EnterType.TYPE_INFO) {
            mDescTv.setText(R.string.login_forget_pwd_info);
            // The notice mode reuses the failure icon.
            mIconIv.setImageResource(R.drawable.login_forget_found_fail);
        }
        mActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the success mode restarts login; in the other modes the button just closes
                // the screen.
                if (enterType == EnterType.TYPE_SUCCESS) {
                    // The flag is set before login starts, so the login screen can see that it was
                    // entered from password recovery.
                    ConfigFactory.setFromLoginForgetPwd(true);
                    WeworkUtil.startLoginByDomain(LoginForgetPasswordFinishActivity.this, false);
                }
                finish();
            }
        });
    }

    private void setupTopBar() {
        // Button 1 is the only one handled in onTopBarViewButtonClicked; the notice mode shows a
        // close icon, the others a back arrow.
        mTopbar.setButton(1,
                enterType == EnterType.TYPE_INFO ? R.drawable.topbar_icon_down_close : R.drawable.top_bar_back_blue,
                null);
        // Clears the button's background drawable so only the icon shows on the white bar.
        mTopbar.getButton(1).setBackgroundResource(0);
        mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopbar.setOnButtonClickedListener(this);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            if (enterType == EnterType.TYPE_SUCCESS) {
                WeworkUtil.startLoginActivity(this, false, false);
            }
            finish();
            // Runs after finish so the notice screen leaves by sliding out at the bottom, matching
            // its close icon.
            if (enterType == EnterType.TYPE_INFO) {
                overridePendingTransition(R.anim.persistent, R.anim.common_slide_bottom_out);
            }
        }
    }

    public static Intent createIntent(Context context, EnterType enterType) {
        Intent intent = new Intent(context, LoginForgetPasswordFinishActivity.class);
        intent.putExtra("type", enterType);
        if (enterType == EnterType.TYPE_SUCCESS) {
            // FLAG_ACTIVITY_CLEAR_TOP makes Android close activities above an existing instance in
            // the task and deliver the intent to it, so earlier recovery steps are removed on
            // success.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }
}
