/*
 * Shows a tip row with an icon and wording about a light, hidden until asked for. setLightOn swaps
 * icon and text: turning on cancels any pending hide and shows the row at once, while turning off
 * schedules a fade-out after one second through mHandler. show fades the row in only when it was
 * not already marked shown, and isShow records that so repeated calls do not replay the fade.
 */
package com.tencent.wework.common.views.namecard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.android.support.ui_foundation.R;

/**
 * 名片打开遮罩开光灯的提示View
 */
public class NameCardLightTip extends LinearLayout {

    private boolean isShow = false;
    private boolean isLightOn = false;

    private LinearLayout mRoot;
    private ImageView iconView;
    private TextView mText;

    /**
     * Bound to the looper of the thread that creates the view, so hideRunnable runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Clears isShow so a later show(true) fades in again.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            isShow = false;
            fadeOut();
        }
    };

    public NameCardLightTip(Context context) {
        this(context, null);
    }

    public NameCardLightTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.name_card_light_tip_view, this);
        mRoot = (LinearLayout) findViewById(R.id.root);
        iconView = (ImageView) findViewById(R.id.light_icon);
        mText = (TextView) findViewById(R.id.light_wording);

        // Starts hidden.
        mRoot.setVisibility(GONE);
    }

    /**
     * 设置是否开光灯，修改图标和文字
     * @param isLightOn
     */
    public void setLightOn(boolean isLightOn) {
        this.isLightOn = isLightOn;
        if (isLightOn) {
            // 开灯
            iconView.setImageResource(R.drawable.nc_light_highlight);
            mText.setText(R.string.nc_light_tips_off);
            // clearAnimation removes a kept fade-out, which would otherwise leave the row
            // transparent despite being visible.
            cancelHide();
            this.mRoot.clearAnimation();
            this.mRoot.setVisibility(VISIBLE);
        } else {
            iconView.setImageResource(R.drawable.nc_light_normal);
            mText.setText(R.string.nc_light_tips_on);
            // 关灯后延时淡出
            scheduleHide();
        }
    }

    public boolean isLightOn() {
        return isLightOn;
    }

    /**
     * 显示/隐藏光灯View
     * @param isShow 是否显示
     */
    public void show(boolean isShow) {
        mRoot.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            // Fades in only on the change from hidden to shown.
            if (!this.isShow) {
                this.isShow = true;
                fadeIn();
            }
        } else {
            this.isShow = false;
            fadeOut();
        }
    }

    private void fadeIn() {
        if (mRoot != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(400);
            alphaAnimation.setFillAfter(true);
            mRoot.startAnimation(alphaAnimation);
        }
    }

    private void fadeOut() {
        if (mRoot != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            // With scheduleHide the fade starts 2000 ms after the light turns off and ends at 2400
            // ms; fillAfter keeps it transparent while visibility stays unchanged.
            alphaAnimation.setStartOffset(1000);
            alphaAnimation.setDuration(400);
            alphaAnimation.setFillAfter(true);
            mRoot.startAnimation(alphaAnimation);
        }
    }

    private void scheduleHide() {
        // Removing first means repeated calls restart the one-second delay instead of queuing
        // several hides.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 1000);
    }

    private void cancelHide() {
        mHandler.removeCallbacks(hideRunnable);
    }

}
