/*
 * Previews a chosen enterprise logo with a fade-in animation and returns RESULT_OK when the user
 * confirms. initData reads the logo Uri and enterprise name from the intent and makes the auth
 * button, icon and name transparent; initView decodes the Uri into the icon, sets the name, builds
 * the animators and starts logoAnimatorSet. The top bar back button finishes with no result, and
 * the OK button (id 8) sets RESULT_OK first.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class PreviewEnterpriseLogoActivity extends SuperActivity implements
        TopBarView.OnButtonClickedListener {
    private final String TAG = "PreviewEnterpriseLogoActivity";

    private TopBarView mTopBarView = null;

    private View corpInfoLine = null;
    private EnterpriseImageView corpIconView = null;
    private TextView corpNameView = null;
    private TextView authButton = null;
    private ImageView launchRtxLogoView = null;

    private Uri logoUri = null;

    private String enterpriseName = null;

    private AnimatorSet logoAnimatorSet = null;

    @Override
    public View initLayout(final LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        setContentView(R.layout.sdk_preview_enterprise_logo_animation_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

        corpInfoLine = findViewById(R.id.corp_info_line);
        corpIconView = (EnterpriseImageView) findViewById(R.id.corp_icon);
        corpNameView = (TextView) findViewById(R.id.corp_name);
        authButton = (TextView) findViewById(R.id.auth_btn);
        // The auth button is only shown by the animation and does not take clicks.
        authButton.setClickable(false);
        launchRtxLogoView = (ImageView) findViewById(R.id.launch_rtx_logo);

    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        logoUri = getIntent().getParcelableExtra(
                "extra_key_enterprise_logo_uri");
        enterpriseName = getIntent().getStringExtra(
                "extra_key_enterprise_name");

        // Alpha is zeroed before initView so the fade-ins start from invisible; this uses views
        // from bindView, so that must already have run.
        resetViewsAlpha();
    }

    private void resetViewsAlpha() {
        authButton.setAlpha(0);
        corpIconView.setAlpha(0);
        corpNameView.setAlpha(0);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();

        InputStream logoStream = null;
        // Any Throwable from opening or decoding is swallowed and the page carries on; if
        // decodeStream returns null, null is set on the icon. The finally block closes the stream
        // whenever it was opened.
        try {
            logoStream = getContentResolver().openInputStream(logoUri);
            Bitmap bitmap = BitmapFactory.decodeStream(logoStream);
            corpIconView.setImageBitmap(bitmap);
        } catch (Throwable e) {
            // nothing
        } finally {
            if (logoStream != null) {
                try {
                    logoStream.close();
                } catch (IOException e) {
                    // nothing
                }
            }
        }
        corpNameView.setText(enterpriseName);

        playEntranceAnimation();

        // logoAnimatorSet exists only after playEntranceAnimation, so that call must come first.
        logoAnimatorSet.start();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal,
                0);

        mTopBarView.setButton(2, 0,
                getString(R.string.preview_enterprise_logo_str));

        mTopBarView.setButton(8, 0,
                AppUtils.getString(R.string.common_ok));

        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(final View btn, final int btnId) {
        switch (btnId) {
            case 1:
                onBackClicked();
                break;
            case 8:
                onConfirmClicked();
                break;
            default:
                break;
        }
    }

    private void onBackClicked() {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        finish();
    }

    private void onConfirmClicked() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Animates the alpha property from 0 to 1 over the given milliseconds, slowing toward the end.
     */
    private Animator createFadeInAnimator(View target, int duration) {
        Animator animator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * The start position is read when the animator is built, not when it runs. Forward moves from
     * the current position to org plus offset; backward moves from org plus offset back to org.
     * Example: Y at 300 with offset -40 goes 300 to 260 forward, and 260 to 300 backward.
     */
    private Animator createSlideAnimator(View target, boolean isVertical,
            float offset, boolean isBackward) {
        Animator animator = null;
        float orgXY = isVertical ? target.getY() : target.getX();

        if (isBackward) {
            animator = isVertical ? ObjectAnimator.ofFloat(target, "Y",
                    orgXY + offset, orgXY) : ObjectAnimator.ofFloat(target,
                    "X", orgXY + offset, orgXY);
        } else {
            animator = isVertical ? ObjectAnimator.ofFloat(target, "Y",
                    orgXY + offset) : ObjectAnimator.ofFloat(target, "X", orgXY
                    + offset);
        }

        return animator;
    }

    private void playEntranceAnimation() {
        // corp info line scaleX animation
        AnimatorSet lineAnimatorSet = new AnimatorSet();
        lineAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        lineAnimatorSet.setDuration(1000);
        // The line is scaled to the ratio of the info width over the divider start width; for
        // example 300 px over 100 px gives scaleX 3.
        float ratio = (float) AppUtils
                .getDimensionPixelSize2(R.dimen.launch_page_corp_info_width)
                / AppUtils
                .getDimensionPixelSize2(R.dimen.launch_page_corp_divider_start_width);
        lineAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(corpInfoLine, "scaleX", ratio),
                createFadeInAnimator(corpInfoLine, 1000));

        // corp info line, icon and name fade-in animation
        AnimatorSet fadeInAnimatorSet = new AnimatorSet();
        fadeInAnimatorSet.setInterpolator(new DecelerateInterpolator());
        fadeInAnimatorSet.setDuration(1000);
        float logoHeightOne = AppUtils
                .getDimensionPixelSize2(R.dimen.launch_page_corp_info_anim_height_one);
        fadeInAnimatorSet.playTogether(createFadeInAnimator(corpInfoLine, 1000),
                createFadeInAnimator(corpIconView, 1000),
                createFadeInAnimator(corpNameView, 1000));

        // slide animation
        AnimatorSet slideAnimatorSet = new AnimatorSet();
        float height = AppUtils
                .getDimensionPixelSize2(R.dimen.launch_page_corp_info_anim_height);
        slideAnimatorSet.setInterpolator(new DecelerateInterpolator());
        slideAnimatorSet.setDuration(1000);
        slideAnimatorSet.playTogether(createSlideAnimator(corpIconView, true, -height,
                false),
                createSlideAnimator(corpInfoLine,true, -height, false),
                createSlideAnimator(corpNameView,true, -height, false),
                createFadeInAnimator(authButton, 1000));
        slideAnimatorSet.setStartDelay(500);

        logoAnimatorSet = new AnimatorSet();
        // Runs the 1000 ms fade-in of line, icon and name, then a separate 1000 ms fade-in of the
        // auth button, for about 2000 ms in all.
        logoAnimatorSet.playSequentially(fadeInAnimatorSet,
                createFadeInAnimator(authButton, 1000));
    }

}
