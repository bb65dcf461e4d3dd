/*
 * Shows the login splash screen, then tells the host to close it by calling dispatchCallback with
 * MSG_FINISH_SPLASH. initData checks for a custom splash image, and that choice sets
 * animationDuration. If the image decodes, the logo views are hidden and a timer finishes the
 * splash. If it does not, the enterprise logo, name and divider are shown, and when the window
 * gains focus they fade in over animationDuration; the end of that fade finishes the splash.
 * Tapping the custom image opens its jump URL in a web page, sets jumpClicked so the timer and the
 * fade end do nothing, and finishes the splash 1500 ms later instead.
 */
package com.tencent.wework.login.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebFragment;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CustomSplashPageHelper;
import unnamed.DensityUtil;
import unnamed.EnterpriseManager;
import unnamed.ImageDrawableUtil;
import unnamed.LogUtil;
import unnamed.PermissionHelper;
import unnamed.ThreadUtil;

public class LoginSplashFragment extends SuperFragment {

    private static final String TAG = "LoginSplashActivity";

    /**
     * These view fields are filled by LoginSplashFragment_ViewBinding when initLayout calls
     * ButterKnife.bind, and unbind sets them back to null, so they are only usable between those
     * two points.
     */
    @BindView(R.id.corp_icon)
    EnterpriseImageView mCorpLogo;

    @BindView(R.id.corp_name)
    TextView mCorpName;

    @BindView(R.id.divider_view)
    View mDivider;

    @BindView(R.id.launch_rtx_logo)
    ImageView mWeworkWatermark;

    @BindView(R.id.custom_splash_container)
    View mSplashContainer;
    @BindView(R.id.custom_splash)
    ImageView mSplash;

    /**
     * Serves as both the delay before the custom splash is finished and the length of the logo
     * fade. It is 2200 ms, and initData cuts it to 1200 ms when no custom splash is available.
     */
    private int animationDuration = 2200;

    private AnimatorSet mAnimatorSet;

    /**
     * Stays null when CustomSplashPageHelper reports no usable splash; loadSplashBitmap and
     * jumpUrl both treat null as "no custom splash".
     */
    private CustomSplashPageHelper.SplashInfo splashInfo = null;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        splashInfo = CustomSplashPageHelper.getAvailableSplash();
        if (splashInfo == null) {
            animationDuration = 1200;
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {

        View rootView = inflater.inflate(R.layout.login_splash_layout, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initView() {
        super.initView();
        // A true result means the custom image is on screen. In that case setupLogoViews is never
        // called, so showLogoAnimation stays false and the focus-driven fade does nothing.
        if (loadSplashBitmap()) {
            hideLogoViews();
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs after animationDuration (2200 ms here, since a splash exists). It
                    // does not finish the splash if the user already tapped the image or if the
                    // required permissions are still missing.
                    if (!jumpClicked && PermissionHelper.hasRequiredPermissions(getActivity())) {
                        finishSplash();
                    }
                }
            }, animationDuration);
        } else {
            setupLogoViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void hideLogoViews() {
        mCorpLogo.setVisibility(View.GONE);
        mCorpName.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mWeworkWatermark.setVisibility(View.GONE);
    }

    private void setupLogoViews() {
        // The intent extra defaults to true. When it is true the three views start fully
        // transparent and stay hidden until startLogoAnimation fades them in; when it is false
        // they are shown at full opacity right away.
        showLogoAnimation = getActivity().getIntent().getBooleanExtra(EXTRA_SHOW_LOGO_ANIMATION, true);

        mCorpLogo.setAlpha(showLogoAnimation ? 0f : 1f);
        mCorpName.setAlpha(showLogoAnimation ? 0f : 1f);
        mDivider.setAlpha(showLogoAnimation ? 0f : 1f);

        final String logoUrl = EnterpriseManager.getCurrentCorpLogo();
        final String corpName = EnterpriseManager.getCurrentFullName();

        mCorpLogo.setImage(logoUrl, R.drawable.splash_logo, true);
        if (!TextUtils.isEmpty(logoUrl)) {
            // Scales the logo only when a logo URL exists. For example, a density of 3.0 gives a
            // scale of 1.0, while 2.0 gives about 0.67.
            final float d = AppUtils.getDensity() / 3f;
            mCorpLogo.setScaleX(d);
            mCorpLogo.setScaleY(d);
        }
        // Uses the app's launcher name when the enterprise name is null or empty.
        if (TextUtils.isEmpty(corpName)) {
            mCorpName.setText(R.string.app_name_launcher);
        } else {
            mCorpName.setText(corpName);
        }

        if (!AppConfig.customWatermarkEnabled) {

        }
        mWeworkWatermark.setImageResource(R.drawable.launch_rtx_logo);
    }

    /**
     * Set by setupLogoViews and cleared by startLogoAnimation, so the fade runs at most once per
     * fragment.
     */
    private boolean showLogoAnimation = false;

    /**
     * Returns true only when splashInfo exists and its file decodes to a bitmap. Any Throwable
     * thrown by the decode is logged and treated as a null bitmap. On failure the container is
     * made INVISIBLE rather than GONE.
     */
    private boolean loadSplashBitmap() {
        boolean bIsLoadSplashSuccess = true;
        if (null != splashInfo) {
            Bitmap bitmap = null;
            try {
                bitmap = ImageDrawableUtil.decodeFile(splashInfo.filename, 8294400);
            } catch (Throwable e) {
                LogUtil.e(TAG, "LoginWxAuthActivity.refreshView", e);
            }
            if (null != bitmap) {
                mSplashContainer.setVisibility(View.VISIBLE);
                mSplash.setImageBitmap(bitmap);
            } else {
                LogUtil.w(TAG, "LoginWxAuthActivity.refreshView", "bitmap is null");
                bIsLoadSplashSuccess = false;
                mSplashContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            bIsLoadSplashSuccess = false;
            mSplashContainer.setVisibility(View.INVISIBLE);
        }
        return bIsLoadSplashSuccess;
    }

    // 自定义闪屏页跳转射区域响应函数
    @OnClick({R.id.custom_splash})
    void jumpUrl() {
        // Does nothing when there is no splash or when the jump URL is null or only whitespace, so
        // taps on a plain image are ignored.
        if (null == splashInfo || null == splashInfo.jumpUrl || splashInfo.jumpUrl.trim().equals("")) {
            return;
        }
        LogUtil.v(TAG, "LoginWxAuthActivity.onClick", "jump url");
        // Setting this flag stops both the delayed finish in initView and the onAnimationEnd
        // finish, so the splash closes only through the 1500 ms post below.
        jumpClicked = true;
        JsWebFragment.WebPageOptions webPageOptions = new JsWebFragment.WebPageOptions();
        webPageOptions.subtitle = splashInfo.jumpUrl;
        webPageOptions.closeOnFinish = true;
        Intent webActivityIntent = JsWebActivity.startWebActivityWithParams(getActivity(), webPageOptions);
        AppUtils.startActivitySafely(getActivity(),webActivityIntent);
        postDelayedIfVisible(new Runnable() {
            @Override
            public void run() {
                finishSplash();
            }
        }, 1500L);
    }

    private boolean jumpClicked = false;

    private void finishSplash() {
        LogUtil.log(Log.INFO, TAG, "finishSplash");
        // Only sends code 102 to the host through dispatchCallback; the fragment itself does not
        // close anything.
        dispatchCallback(MSG_FINISH_SPLASH,0,0,null,null);
    }

    private static final int MSG_FINISH_SPLASH = 102;

    /**
     * This is not an override, so the host activity has to forward focus changes to it. Immersive
     * mode is applied again on each focus gain, but startLogoAnimation returns early after its
     * first run.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            DensityUtil.applyImmersive(getActivity());

            // start by logo animation
            if (PermissionHelper.hasRequiredPermissions(getActivity())) {
                startLogoAnimation();
            }
        }
    }

    private void startLogoAnimation() {
        if (!showLogoAnimation) {
            return;
        }
        // Cleared before the animation starts, so later focus gains cannot start a second fade.
        showLogoAnimation = false;

        final int duration = animationDuration;

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        mAnimatorSet.setDuration(duration);
        // All three views fade together over the same duration with a linear interpolator.
        mAnimatorSet.playTogether(
                createFadeAnimator(mCorpLogo, duration),
                createFadeAnimator(mCorpName, duration),
                createFadeAnimator(mDivider, duration));
        mAnimatorSet.addListener(animatorListener);
        mAnimatorSet.start();
    }

    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            Log.d(TAG, "onAnimationStart");
            // Ignores callbacks from any animator other than the set stored in mAnimatorSet.
            if (mAnimatorSet != animation) {
                return;
            }

            mCorpLogo.setVisibility(View.VISIBLE);
            mCorpName.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (mAnimatorSet != animation) {
                return;
            }

            // Finishes the splash when the fade ends, unless a tap on the splash image has already
            // scheduled its own finish.
            if (!jumpClicked)
                finishSplash();
        }
    };

    private Animator createFadeAnimator(View view, int duration) {
        // Animates the view's alpha property from 0 to 1 by reflection on the name "alpha".
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    private static final String EXTRA_SHOW_LOGO_ANIMATION = "extra_show_logo_animation";
}
