/*
 * Entry screen of the login flow: fades in the logo and login button, and on a tap either opens
 * server settings or resolves a login domain before handing over to the login activity. When the
 * build does not require server setting and the network check passes, onLoginButtonClick looks up
 * local domains for a fixed custom domain; success calls enterMainScreen and failure opens the
 * configuration screen with request 108. A long press on the logo opens a menu of diagnostics,
 * feedback and server settings. The onLoginConfigChanged override also calls enterMainScreen,
 * which starts the login activity and finishes this one.
 */
package com.tencent.wework.login.controller;

import android.view.WindowManager;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.WeworkUtil;
import unnamed.BuildConfig;
import unnamed.ColorCompat;
import unnamed.CommonDialog;
import unnamed.DialogUtil;
import unnamed.FeedbackHelper;
import unnamed.LocalLoginEngine;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class LoginBeginningActivity extends SuperWxAuthActivity implements View.OnClickListener
{
    private QMUIRoundButton loginButton;
    private ImageView logoView;
    /**
     * Refers to this activity; the anonymous listeners use it to build the menu and dialogs.
     */
    Context context = this;

    private int stateFlag = 0;

    /**
     * Resolved when the activity object is constructed, through the current profile's service
     * manager; the long-press diagnostics call it.
     */
    public LoginService loginService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();

    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent(context, LoginBeginningActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP: when an instance already exists in the task,
        // the activities above it are closed instead of a new one being added.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater)
    {
        // Sets the content view directly and returns null, and colors the status bar with the
        // white from getTopBarBackgroundColor.
        setContentView(R.layout.login_beginning_layout);
        AppContext.setStatusBarColor(getWindow(), getTopBarBackgroundColor());
        return null;
    }

    @Override
    protected int getTopBarBackgroundColor()
    {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    @Override
    public boolean isFullScreen()
    {
        return true;
    }

    @Override
    public void bindView()
    {
        this.logoView = ((ImageView)findViewById(R.id.login_beginning_logo));
        this.loginButton = ((QMUIRoundButton)findViewById(R.id.login_beginning_btn));
        this.loginButton.setOnClickListener(this);
        this.logoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each menu item dismisses the menu before acting; the ping, connect and log
                // analysis items show the string returned by the login service in a confirm
                // dialog.
                CommonDialog.MenuBuilder builder = new CommonDialog.MenuBuilder(context);

                builder.addItem(new QMUIDialogMenuItemView.TextItemView(context, getString(R.string.debug_ping_test)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                DialogUtil.showConfirmDialog(context, "", loginService.testPing(), AppContext.getString(R.string.common_ok), null);
                            }
                        });

                builder.addItem(new QMUIDialogMenuItemView.TextItemView(context, getString(R.string.debug_ping_connect)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                DialogUtil.showConfirmDialog(context, "", loginService.testConnect(), AppContext.getString(R.string.common_ok), null);
                            }
                        });

                builder.addItem(new QMUIDialogMenuItemView.TextItemView(context, getString(R.string.debug_log_file_analyse)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                DialogUtil.showConfirmDialog(context, "",
                                        loginService.logFileAnalyse(),
                                        AppContext.getString(R.string.common_ok), null);
                            }
                        });

                builder.addItem(new QMUIDialogMenuItemView.TextItemView(context, getString(R.string.setting_detail_server_setting)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = LoginSettingActivity.createIntent(LoginBeginningActivity.this);
                                // Uses request code 108, the same as the other routes to the
                                // settings and configuration screens.
                                AppContext.startActivitySafely(context, 108, intent);
                            }
                        });

                builder.addItem(new QMUIDialogMenuItemView.TextItemView(context, getString(R.string.debug_send_feedback)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Shows a toast, then subscribes to the log-email observable with
                                // no handlers, so its outcome is not observed here.
                                ToastUtil.show(AppContext.getString(R.string.start_feed_back), 1);
                                FeedbackHelper.getLogEmailObservable().subscribe();
                            }
                        }).create().show();
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        startEntryAnimation();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.login_beginning_btn:
                onLoginButtonClick();
                break;
        }
    }

    private void onLoginButtonClick() {
        // Builds that need server setting go straight to the settings screen and skip the network
        // check and domain lookup.
        if (BuildConfig.needServerSetting())
        {
            Intent intent = LoginSettingActivity.createIntent(this);
            // FLAG_FORCE_NOT_FULLSCREEN is set on this
            // full-screen window before the next screen opens; gotoConfigActivity does the same.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            AppContext.startActivitySafely(this, 108, intent);
        }
        else if (checkNetWorkConnected(true))
        {
            // The progress dialog shown here is dismissed by gotoConfigActivity on failure, while
            // success leaves through enterMainScreen, which finishes this screen.
            showProgress(AppContext.getString(R.string.common_waiting));
            String customDomain = "wuhancity";
            if (!StringUtils.isBlankOrNull(customDomain))
            {
                LocalLoginEngine.searchLocalDomains(customDomain, new LocalLoginEngine.ResultCallback()
                {
                    public void onCallback(int serverCode, String localtip)
                    {
                        // Code 0 enters the login screen; any other code shows the set-failed
                        // toast and falls back to the configuration screen.
                        if (serverCode == 0)
                        {
                            enterMainScreen();
                            return;
                        }
                        ToastUtil.showResId(R.string.common_set_failed);
                        gotoConfigActivity();
                    }
                });
            }
            else {
                LocalLoginEngine.refreshDomain(new LocalLoginEngine.DomainsCallback()
                {
                    public void onDomainsResult(int serverCode, int localCode, int num, WwLoginKeys.DomainsInfo domain)
                    {
                        LoginBeginningActivity.this.dismissProgress();
                        AppConfig.migrateLoginDomainType(2);
                        if (serverCode == 0)
                        {
                            enterMainScreen();
                        }
                        else {
                            ToastUtil.showResId(R.string.login_config_failed_network_error);
                            gotoConfigActivity();
                        }
                    }
                });
            }
        }
    }

    /**
     * Dismisses the progress dialog, clears full-screen mode on the window as onLoginButtonClick
     * does, and opens the configuration screen with request 108.
     */
    private void gotoConfigActivity()
    {
        dismissProgress();
        Intent intent = LoginConfigActivity.createIntent(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        AppContext.startActivitySafely(this, 108, intent);
    }

    @Override
    protected void onLoginConfigChanged()
    {
        enterMainScreen();
    }

    /**
     * Starts the login activity through WeworkUtil with both flags false and finishes this screen
     * so it leaves the back stack.
     */
    private void enterMainScreen() {
        WeworkUtil.startLoginActivity(this,false,false);
        finish();
    }


    /**
     * Both views fade from alpha 0 to 1 over 1500 ms with deceleration; the logo starts at once
     * and the button 800 ms later, so it is fully shown 2300 ms after the set starts, and the set
     * itself starts 200 ms after this call, about 2500 ms in total.
     */
    private void startEntryAnimation()
    {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(1500L);
        ArrayList animators = new ArrayList();
        animators.add(createFadeAnimator(this.logoView, 1500, 0, true, null));
        animators.add(createFadeAnimator(this.loginButton, 1500, 800, true, null));
        animatorSet.playTogether(animators);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                animatorSet.start();
            }
        }, 200L);
    }

    /**
     * fadeIn true animates alpha from 0 to 1 and false from 1 to 0; the listener is attached only
     * when non-null.
     */
    private Animator createFadeAnimator(View view, int durationMillis, int startDelay, boolean fadeIn, Animator.AnimatorListener listener) {
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{fadeIn ? 0.0F : 1.0F, !fadeIn ? 0.0F : 1.0F});
        animator.setDuration(durationMillis);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is turned off for this entry screen.
        return false;
    }
}
